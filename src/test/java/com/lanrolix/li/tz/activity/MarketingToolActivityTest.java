/*
 * Tests that the marketing tool screen's four tabs open only when the stored user has the matching
 * permission, and that otherwise a notice dialog is shown instead. open returns either "dialog" or
 * the title plus the current page's texts, so one string captures both outcomes.
 */
package com.lanrolix.li.tz.activity;

import static org.junit.Assert.assertEquals;

import com.lanrolix.li.tz.AppTest;

import org.junit.Test;

public class MarketingToolActivityTest extends AppTest {

    @Test
    public void opensWithFourTabsAndAsksForPermissions() {
        MarketingToolActivity activity = start(MarketingToolActivity.class);
        assertEquals("营销工具", activity.navTitleTv.getText().toString());
        assertEquals("店铺红包|平台红包|发起团装|发起活动|", texts(activity.indicator));
        // Without signIn the notice shows as soon as the screen opens.
        assertEquals("权限说明|当前账号暂无该功能权限，请升级套餐后使用|我知道了|", dialogs());
    }

    /** Taps the tab and answers the page then shown, or the permission dialog. */
    private static String open(MarketingToolActivity activity, String tab) {
        tap(activity, tab);
        String dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            // Dismissing the notice keeps later taps and dialogs() calls from seeing it.
            tap(activity, "我知道了");
            return "dialog";
        }
        return activity.navTitleTv.getText() + "/" + texts(activity.categoryFragments.get(activity.viewPager.getCurrentItem()).getView());
    }

    @Test
    public void tabsOpenOnlyWithTheirPermission() {
        signIn("{\"auth_status\":2,\"permissions\":[\"GroupLoadingPassengerSource\"]}");
        MarketingToolActivity activity = start(MarketingToolActivity.class);
        assertEquals("", dialogs());
        assertEquals("平台红包/平台红包|", open(activity, "平台红包"));
        assertEquals("发起团装/发起团装|", open(activity, "发起团装"));
        assertEquals("dialog", open(activity, "发起活动"));
        // A refused tab leaves the pager on the page that was shown before, index 2.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("店铺红包/店铺红包|", open(activity, "店铺红包"));

        // Storing another user and starting again replaces the first case; with only
        // ActivitySource the pager stays on page 0.
        signIn("{\"auth_status\":2,\"permissions\":[\"ActivitySource\"]}");
        activity = start(MarketingToolActivity.class);
        assertEquals("dialog", open(activity, "发起团装"));
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("发起活动/发起活动|", open(activity, "发起活动"));
    }
}
