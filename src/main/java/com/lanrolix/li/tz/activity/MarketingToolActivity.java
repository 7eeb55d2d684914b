/*
 * The marketing tools screen shows four pages in a NoScrollViewPager, with a MagicIndicator title
 * strip above them. Tapping a title switches to that page only if isHavePermission allows it;
 * otherwise a permission dialog is shown. The navigation title follows the selected page.
 * categoryFragments, categoryTitles and permissionFlags are all indexed by page position, so they
 * must keep the same length and order.
 */
package com.lanrolix.li.tz.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.Singleton.Singleton;
import com.lanrolix.li.tz.adapter.MyFragmentPagerAdapter;
import com.lanrolix.li.tz.constant.UserPermission;
import com.lanrolix.li.tz.fragment.makeTool.IssueActivitiesFragment;
import com.lanrolix.li.tz.fragment.makeTool.IssueGroupActivitiesFragment;
import com.lanrolix.li.tz.fragment.makeTool.RedEnvelopeFragment;
import com.lanrolix.li.tz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 营销工具
 */
public class MarketingToolActivity extends PagerBaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.indicator_order)
    MagicIndicator indicator;
    @BindView(R.id.vp_viewpager)
    NoScrollViewPager viewPager;
    /**
     * Pages are added in initView in the same order as categoryTitles.
     */
    List<Fragment> categoryFragments = new ArrayList<>();
    String[] categoryTitles = {"店铺红包", "平台红包", "发起团装", "发起活动"};
    /**
     * Holds the permission each page requires, by page index; an empty string means no specific
     * permission is required. It is filled in initData, which runs during onCreate, so it is
     * complete before any title can be tapped.
     */
    List<String> permissionFlags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_tool);
        navTitleTv.setText("营销工具");
        // initView must run first, because it attaches the adapter and the indicator that the page
        // listener and the title clicks rely on.
        initView();
        initListeners();
        initData();
    }

    private void initView() {

        // The first two pages are both RedEnvelopeFragment and differ only in the argument passed:
        // 2 for index 0 and 1 for index 1.
        categoryFragments.add(RedEnvelopeFragment.newInstance(2));
        categoryFragments.add(RedEnvelopeFragment.newInstance(1));
        categoryFragments.add(new IssueGroupActivitiesFragment());
        categoryFragments.add(new IssueActivitiesFragment());
        MyFragmentPagerAdapter categoryFragmentAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), MarketingToolActivity.this, categoryFragments);
        viewPager.setAdapter(categoryFragmentAdapter);
        /**
         * 指示器
         */
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categoryTitles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that fails the permission check leaves the current page in place,
                        // and the check itself shows the dialog.
                        if (isHavePermission(index)) {
                            viewPager.setCurrentItem(index);
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 25 dp width set below, rather than
                // matching the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // title and the underline follow the current page.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Replaces the generic screen title set in onCreate with the name of the page that
                // was just selected.
                navTitleTv.setText(categoryTitles[position]);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // Pages 0 and 1 need no specific permission, but isHavePermission still refuses them when
        // the user's permission list is empty.
        permissionFlags.add("");
        permissionFlags.add("");
        permissionFlags.add(UserPermission.PERSONAL_GROUP_ACTIVITY_SOURCE);
        permissionFlags.add(UserPermission.PERSONAL_ACTIVITY_SOURCE);
        // The result is ignored; this call only makes the permission dialog appear at startup when
        // the user lacks access to the first page.
        isHavePermission(0);
    }

    /**
     * Access is granted only when the user has at least one permission and the page's flag is
     * either empty or in that list. For example, with permissions [PERSONAL_ACTIVITY_SOURCE],
     * index 3 returns true, while index 2 shows the dialog and returns false. An empty list shows
     * the dialog for every index.
     */
    private boolean isHavePermission(int index) {
        List<String> permissions = Singleton.getInstance().getPermissions();
        if (!permissions.isEmpty()) {
            if (permissionFlags.get(index).isEmpty() || permissions.contains(permissionFlags.get(index))) {
                return true;
            } else {
                showPermissionDialog();
            }
        } else {
            showPermissionDialog();
        }
        return false;
    }
}
