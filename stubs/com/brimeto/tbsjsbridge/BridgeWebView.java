// Stand-in for the outside library com.brimeto.tbsjsbridge (not available here): an android.webkit
// WebView that carries messages between the page's script and native handlers registered by name.
// The page calls window.WebViewJavascriptBridge.callHandler(name, data, callback); the message goes
// to the native object NATIVE_NAME, the handler registered under name runs on the main thread, and
// its reply is handed back to the page's callback.
package com.brimeto.tbsjsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    /** Name of the native object the page script posts its messages to. */
    public static final String NATIVE_NAME = "TbsJsBridgeNative";

    /** Page side of the bridge, installed after each page load. */
    static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id=null;"
            + "if(callback){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "if(typeof data!=='string'){data=JSON.stringify(data);}"
            + NATIVE_NAME + ".send(name,data,id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(PAGE_SCRIPT, null);
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /** Runs the handler registered under name; a name nobody registered gets no reply. */
    void dispatch(String name, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String reply) {
                respond(callbackId, reply);
            }
        });
    }

    /** Hands the reply to the page callback of that call; a call without callback gets none. */
    void respond(String callbackId, String data) {
        if (callbackId == null) {
            return;
        }
        final String script = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleResponse("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(data == null ? "" : data) + ");";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /** The object the page script calls; JavaScript calls arrive on a WebView thread. */
    public class NativeSide {
        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(name, data, callbackId);
                }
            });
        }
    }
}
