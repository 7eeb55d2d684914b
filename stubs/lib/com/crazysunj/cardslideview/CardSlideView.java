/*
 * Stand-in for CardSlideView (com.crazysunj.cardslideview), not served: cards in an androidx
 * ViewPager whose pages are narrower than the view, so the neighbouring cards peek in.
 */
package com.crazysunj.cardslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CardSlideView<T> extends FrameLayout {
    private final ViewPager pager;
    private boolean looper;
    private OnPageChangeListener listener;

    public CardSlideView(Context context) {
        this(context, null);
    }

    public CardSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        int peek = (int) (30 * getResources().getDisplayMetrics().density);
        pager.setPadding(peek, 0, peek, 0);
        pager.setClipToPadding(false);
        pager.setPageMargin(peek / 3);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Only false (no looping) is supported. */
    public void setLooper(boolean looper) {
        // With true the library loops the cards, but here the flag is stored and never read, so
        // paging still stops at the first and last card.
        this.looper = looper;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Replaces all cards with a copy of data and shows the first. */
    public void bind(List<T> data, CardHolder<T> holder) {
        List<T> cards = new ArrayList<>(data);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return cards.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = holder.onCreateView(LayoutInflater.from(getContext()), container);
                holder.onBindView(new CardViewHolder(view), cards.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }
}
