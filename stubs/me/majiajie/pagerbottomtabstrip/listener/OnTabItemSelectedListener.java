// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), not served by Maven Central:
// told when a tab is selected, or selected again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    void onRepeat(int index);
}
