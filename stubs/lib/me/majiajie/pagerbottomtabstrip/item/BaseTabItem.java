/* Stand-in for pager-bottom-tab-strip (me.majiajie.pagerbottomtabstrip), not served: one tab of PageNavigationView. */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The library's BaseTabItem also declares setMessageNumber and setHasMessage.
 */
public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    public abstract String getTitle();
}
