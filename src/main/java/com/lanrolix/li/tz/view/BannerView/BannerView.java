/*
 * Auto-rotating ViewPager wrapper. start() snapshots the data list into a fresh adapter whose
 * pages come from the ViewFactory, then schedules turnTask on this view to advance one page every
 * INTERVAL. The task reschedules itself until start() runs again or the view is detached.
 */
package com.lanrolix.li.tz.view.BannerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：start() 按数据列表当前内容生成页面，每 3 秒翻到下一页
 */
public class BannerView<T> extends FrameLayout {
    private static final long INTERVAL = 3000;

    public interface ViewFactory<T> {
        View create(T item, int position, ViewGroup container);
    }

    private final ViewPager viewPager;
    private ViewFactory<T> viewFactory;
    private List<T> dataList;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page: with 3 pages, item 2 goes to (2 + 1) % 3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
            // Reposting itself keeps the rotation going without a separate timer.
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setViewFactory(ViewFactory<T> viewFactory) {
        this.viewFactory = viewFactory;
    }

    /**
     * 列表对象被保留，调用方之后重新填充它再调用 start()
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void start() {
        // Cancels any earlier schedule, so repeated start() calls never stack two rotations.
        removeCallbacks(turnTask);
        // The copy fixes the pages, so edits to dataList appear only after the next start();
        // dataList and viewFactory must be set before this call.
        List<T> items = new ArrayList<>(dataList);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewFactory.create(items.get(position), position, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // With 0 or 1 page nothing rotates, which also keeps turnTask from taking a modulo by
        // zero.
        if (items.size() > 1) {
            postDelayed(turnTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the rotation, which resumes only when start() is called again.
        removeCallbacks(turnTask);
    }
}
