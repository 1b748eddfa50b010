/*
 * Builds a real Activity, requests an express ad for one ad sense id and width, and records every
 * listener callback in call order. The assertion follows the call with no looper idle, so the
 * failure must be delivered synchronously inside loadNativeExpressAd.
 */
package com.norlavio.mob.shell.business.express;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** With no plug-in an express ad request ends in its failure callback, once. */
@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdTest {

    @Test
    public void requestWithoutPluginFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        ExpressRequestParams params = new ExpressRequestParams.Builder()
                .setAdSenseId("10008").setExpressViewAcceptedWidth(320f).build();
        new NativeExpressAd(activity).loadNativeExpressAd(params, new INativeExpressListener<INativeExpressAdData>() {
            @Override
            public void onExpressAdLoaded(INativeExpressAdData data) {
                calls.add("loaded");
            }

            @Override
            public void onExpressAdFailed(String msg) {
                calls.add(msg);
            }

            @Override
            public void onExpressAdShow() {
                calls.add("show");
            }

            @Override
            public void onExpressAdClick() {
                calls.add("click");
            }

            @Override
            public void onExpressAdClose() {
                calls.add("close");
            }
        });
        // Comparing with a one-element list proves that the failure was the only callback; any
        // loaded, show, click or close call would add an entry.
        assertEquals(java.util.Collections.singletonList("sdk is not ready"), calls);
    }
}
