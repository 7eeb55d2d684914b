/* Stand-in for CardSlideView (com.crazysunj.cardslideview), not served. */
package com.crazysunj.cardslideview;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
