/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: a row of titles from
 * CommonNavigatorAdapter (sharing the width in adjust mode, else scrolling sideways), with an
 * optional indicator drawn over them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean skimOver;
    private LinearLayout titles;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.setNavigator(this);
        notifyDataSetChanged();
    }

    /** Takes effect at the next rebuild (setAdapter or notifyDataSetChanged). */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setSkimOver(boolean skimOver) {
        // Stored but never read here, while in MagicIndicator it decides whether titles passed
        // over in a fast scroll get enter and leave events.
        this.skimOver = skimOver;
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        Context context = getContext();
        int count = adapter.getCount();
        titles = new LinearLayout(context);
        for (int i = 0; i < count; i++) {
            titles.addView((View) adapter.getTitleView(context, i), adjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(titles, MATCH, MATCH);
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            indicator.setTitles(titles);
            content.addView((View) indicator, MATCH, MATCH);
        }
        if (adjustMode) {
            addView(content, MATCH, MATCH);
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(content, WRAP, MATCH);
            addView(scroll, MATCH, MATCH);
        }
        onPageSelected(selected < count ? selected : 0);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Titles hear nothing while a page scrolls, and in scroll mode the row is not moved to
        // keep the selected title in view, whereas MagicIndicator's navigator does both.
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
