// Stand-in for the XPopup library's cancel listener (com.lxj:xpopup, not served).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
