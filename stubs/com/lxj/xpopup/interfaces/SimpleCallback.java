// Stand-in for the XPopup library's popup callback (com.lxj:xpopup, not served): called members only.
package com.lxj.xpopup.interfaces;

/**
 * Popup events; override the ones needed.
 */
public class SimpleCallback {

    /** Called after the popup has been taken off the screen. */
    public void onDismiss() {
    }

    /** Back pressed while the popup shows; true consumes it (the popup stays). */
    public boolean onBackPressed() {
        return false;
    }
}
