// Stand-in for the outside library com.brimeto.tbsjsbridge (not available here): a handler that
// native code registers on BridgeWebView under a name the page calls.
package com.brimeto.tbsjsbridge;

public interface BridgeHandler {
    /**
     * Handles one call from the page; data is the page's message, function sends the reply back.
     */
    void handler(String data, CallBackFunction function);
}
