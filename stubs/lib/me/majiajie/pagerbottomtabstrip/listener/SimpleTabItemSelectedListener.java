/* Stand-in for pager-bottom-tab-strip (me.majiajie.pagerbottomtabstrip), not served. */
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
