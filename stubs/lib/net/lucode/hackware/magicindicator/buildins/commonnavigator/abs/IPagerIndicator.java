/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: the mark CommonNavigator draws over its titles. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The row holding the title views, in page order; the mark is placed by their bounds. */
    void setTitles(ViewGroup titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
