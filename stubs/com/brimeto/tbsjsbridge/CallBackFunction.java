// Stand-in for the outside library com.brimeto.tbsjsbridge (not available here): the reply channel
// of one page call.
package com.brimeto.tbsjsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
