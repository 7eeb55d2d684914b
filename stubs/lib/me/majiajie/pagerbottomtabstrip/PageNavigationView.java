/*
 * Stand-in for pager-bottom-tab-strip (me.majiajie.pagerbottomtabstrip), not served: a bottom bar of tabs
 * in one row of equal width; a tap selects the tab.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends FrameLayout {
    public PageNavigationView(Context context) {
        super(context);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        /** Lays the tabs out and checks the first one, without calling listeners. */
        public NavigationController build() {
            NavigationController controller = new NavigationController(items);
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < items.size(); i++) {
                int index = i;
                BaseTabItem item = items.get(i);
                item.setOnClickListener(v -> controller.setSelect(index));
                row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            removeAllViews();
            addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return controller;
        }
    }
}
