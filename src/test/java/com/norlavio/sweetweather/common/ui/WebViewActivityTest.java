/*
 * Opens WebViewActivity with a url extra and checks the loaded url and the user agent suffix.
 * callFromPage then acts as the page script: it calls the native bridge interface and polls the
 * evaluated scripts for the reply. An unknown jump type gets a failure reply and a toast, and the
 * page stays open. Between the messages, launch is checked for carrying its uri.
 * FunctionManagement with managerType 0 gets a success reply and finishes the activity.
 */
package com.norlavio.sweetweather.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brimeto.tbsjsbridge.BridgeWebView;
import com.norlavio.sweetweather.common.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page loads its url extra and answers the page's bridge messages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "https://static.example/weather/privacypolicy.html";

    /** Sends a message as the page script would and returns the script that carries the reply back. */
    private static String callFromPage(BridgeWebView web, String handler, String data, String callbackId)
            throws InterruptedException {
        // ShadowWebView keeps the registered JavaScript interfaces and the last evaluated script,
        // which is where the reply appears.
        ShadowWebView page = shadowOf(web);
        ((BridgeWebView.NativeSide) page.getJavascriptInterface(BridgeWebView.NATIVE_NAME))
                .send(handler, data, callbackId);
        long end = System.currentTimeMillis() + 5000;
        // Matches the quoted id, e.g. cb_1 is searched as "cb_1" with its quotes, so a script for
        // cb_10 does not count as its reply.
        while (page.getLastEvaluatedJavascript() == null
                || !page.getLastEvaluatedJavascript().contains(JSONObject.quote(callbackId))) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the wait after 5 seconds.
                fail("no reply to " + handler);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return page.getLastEvaluatedJavascript();
    }

    @Test
    public void pageMessagesAreAnsweredThroughTheBridge() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", URL);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        BridgeWebView web = activity.findViewById(R.id.web_view);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The activity appends " DDG" to the WebView's user agent.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" DDG"));

        String reply = callFromPage(web, "JumpManagement", "{\"jumpType\":7}", "cb_1");
        // The reply object travels inside the script as a JSON string, so the expected text is
        // escaped with JSONObject.quote before searching.
        assertTrue(reply, reply.contains(JSONObject.quote("{\"success\":false,\"msg\":\"未知的跳转类型[7]\"}")));
        assertEquals("该消息不支持，请先升级App!", ShadowToast.getTextOfLatestToast());
        // An unknown jump type leaves the page open.
        assertFalse(activity.isFinishing());

        // a uri given to launch travels with the new page, and the current page's intent keeps its own
        Uri uri = Uri.parse("wakeuptheddg://com.norlavio.sweetweather/push");
        WebViewActivity.Companion.launch(URL, uri);
        assertEquals(uri, shadowOf(activity).getNextStartedActivity().getData());
        // The uri given to launch does not change the current activity's intent.
        assertNull(activity.getIntent().getData());

        reply = callFromPage(web, "FunctionManagement", "{\"managerType\":0}", "cb_2");
        assertTrue(reply, reply.contains(JSONObject.quote("{\"success\":true,\"msg\":\"成功\"}")));
        // managerType 0 finishes the page after replying.
        assertTrue(activity.isFinishing());
    }
}
