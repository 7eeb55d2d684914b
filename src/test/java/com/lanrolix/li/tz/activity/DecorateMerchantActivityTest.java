/*
 * Drives the decorate-merchant list screen against the scripted server. It covers the banner, the
 * three indicator rows, paging of Facilitator/getlist, pull-to-refresh, filter taps and row taps
 * that start other screens. The tests read activity fields directly and check both what is shown
 * and the parameters of the last list request. lastList and assertStarted always take the most
 * recent request or the next started intent, so each check has to follow the action it is about.
 */
package com.lanrolix.li.tz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.lanrolix.li.tz.AppTest;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.bean.ServiceProviderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

public class DecorateMerchantActivityTest extends AppTest {

    /**
     * Scrolling and settling first makes sure the holder is bound; for an off-screen row
     * findViewHolderForAdapterPosition would return null.
     */
    private static View row(DecorateMerchantActivity activity, int position) {
        activity.recyclerView.scrollToPosition(position);
        settle();
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String ids(DecorateMerchantActivity activity) {
        StringBuilder out = new StringBuilder();
        for (ServiceProviderBean merchant : activity.merchantDatas) {
            out.append(merchant.getUser_id()).append(',');
        }
        return out.toString();
    }

    /**
     * Returns the parameters of the latest getlist request; if none was sent, get(-1) throws.
     */
    private Map<String, String> lastList() {
        List<Map<String, String>> requests = server.received("Facilitator/getlist");
        return requests.get(requests.size() - 1);
    }

    /**
     * Each call consumes the next started intent, so calls must come in the order in which the
     * screens were started.
     */
    private static Intent assertStarted(Class<?> screen, String key, String value) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
        return intent;
    }

    @Test
    public void opensWithBannerTypesAndFirstPage() {
        DecorateMerchantActivity activity = start(DecorateMerchantActivity.class);
        assertEquals("装修商家", activity.navTitleTv.getText().toString());
        // The banner's first child is its ViewPager, and its adapter is expected to hold two
        // pages.
        assertEquals(2, ((ViewPager) activity.bannerView.getChildAt(0)).getAdapter().getCount());
        assertEquals("装修公司|建材家居|设计工作室|", texts(activity.menuIndicator));
        assertEquals("类型|区域|热度|", texts(activity.categoryIndicator));
        assertEquals("全部|全包|半包|旧房翻新|", texts(activity.tagIndicator));
        // ids lists user_id values in the order the list holds them, each followed by a comma.
        assertEquals("105,109,101,102,103,104,106,107,108,110,", ids(activity));
        View stuck = row(activity, 0);
        // Row texts keep the spaces inside the labels, so the spacing in the expected string has
        // to match exactly.
        assertEquals("北京华庭装饰|案例 |26|  攻略 |1|北京市东城区东直门南大街5号 | 3.4KM|北欧|新中式|欧式|美式|", texts(stuck));
        assertEquals(View.VISIBLE, stuck.findViewById(R.id.iv_top).getVisibility());
        View sixTags = row(activity, 2);
        assertTrue(texts(sixTags).endsWith("|现代简约|北欧|新中式|欧式|更多|"));
        // Row 0 shows its iv_top marker, while row 2 hides it as INVISIBLE, which still keeps its
        // space.
        assertEquals(View.INVISIBLE, sixTags.findViewById(R.id.iv_top).getVisibility());
        assertEquals(View.VISIBLE, sixTags.findViewById(R.id.ll_example_layout).getVisibility());
        // Row 2 shows the example-image block and row 5 has it GONE, so the block depends on each
        // merchant's data.
        assertEquals(View.GONE, row(activity, 5).findViewById(R.id.ll_example_layout).getVisibility());
        // Choosing another menu reloads the list from the first page; here it holds three
        // merchants.
        tap(activity, "建材家居");
        assertEquals("131,132,133,", ids(activity));
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.ll_example_layout).getVisibility());
        // left before the first replies arrive: they are cancelled, so none reaches the unbound views
        Robolectric.buildActivity(DecorateMerchantActivity.class).setup().pause().stop().destroy();
        settle();
    }

    @Test
    public void pagingRefreshEmptyAndError() {
        DecorateMerchantActivity activity = start(DecorateMerchantActivity.class);
        // The next getlist replies fail with this message; after fail with null the retry below
        // succeeds.
        server.fail("Facilitator/getlist", "服务器繁忙");
        // Scrolling to row 10, just past the first page of ten, triggers loading page 2, which
        // fails and leaves the retry footer at the end.
        row(activity, 10);
        assertTrue(texts(activity.recyclerView).endsWith("加载失败，点击重试|"));
        server.fail("Facilitator/getlist", null);
        tap(activity, "加载失败，点击重试");
        // The retry asks for page 2 again rather than page 1, and the list grows from 10 to 12
        // rows.
        assertEquals("2", lastList().get("page"));
        assertEquals(12, activity.merchantDatas.size());
        // The request count is taken before scrolling to the end. Page 2 returned only two rows,
        // so reaching row 12 must send no further request and shows the no-more footer.
        int requests = server.received("Facilitator/getlist").size();
        row(activity, 12);
        assertEquals(requests, server.received("Facilitator/getlist").size());
        assertTrue(texts(activity.recyclerView).endsWith("没有更多了|"));

        row(activity, 0);
        long time = SystemClock.uptimeMillis();
        // A hand-built drag from y 20 to y 900 in steps of 40, all with the same event time, pulls
        // the refresh layout far enough to trigger it.
        activity.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 20, 0));
        for (int y = 40; y <= 900; y += 40) {
            activity.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        activity.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 200, 900, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 1080, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 8; frame++) {
            // the spinner's animation ends, and the refresh starts, in a drawn frame
            ReflectionHelpers.setField(ReflectionHelpers.getField(activity.refreshLayout, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            activity.refreshLayout.draw(canvas);
            settle();
        }
        // A refresh reloads the banner as well, so Advert/getAdvert is received a second time, and
        // the list starts again at page 1 with ten rows.
        assertEquals(2, server.received("Advert/getAdvert").size());
        assertEquals("1", lastList().get("page"));
        assertEquals(10, activity.merchantDatas.size());
        assertTrue(!activity.refreshLayout.isRefreshing());

        tap(activity, "旧房翻新");
        // 旧房翻新 sends service_id 3, while area_name keeps the district from the location fix.
        assertEquals("3|东城区", lastList().get("service_id") + "|" + lastList().get("area_name"));
        // An empty reply leaves only the 暂无数据 row.
        assertEquals("暂无数据|", texts(activity.recyclerView));

        server.fail("Facilitator/getlist", "服务器繁忙");
        tap(activity, "全包");
        // A failure on page 1 replaces the whole list with 加载失败 and toasts the server message,
        // unlike the retry footer of a later page.
        assertEquals("加载失败|", texts(activity.recyclerView));
        assertEquals("服务器繁忙", toast());
    }

    @Test
    public void filtersReloadTheList() {
        DecorateMerchantActivity activity = start(DecorateMerchantActivity.class);
        tap(activity, "半包");
        // 半包 sends cat_id 1 and service_id 2 with the located district; order is sent as an empty
        // string, so the expected text ends with a bar.
        assertEquals("1|2|东城区|", lastList().get("cat_id") + "|" + lastList().get("service_id") + "|"
                + lastList().get("area_name") + "|" + lastList().get("order"));
        tap(activity, "区域");
        // 区域 switches the tag row to the district choices.
        assertEquals("全部|东城区|西城区|朝阳区|海淀区|", texts(activity.tagIndicator));
        tap(activity, "朝阳区");
        assertEquals("115,", ids(activity));
        tap(activity, "热度");
        tap(activity, "案例数量");
        // 热度 then 案例数量 sets order 2, and the type and district picks made earlier stay in the
        // request.
        assertEquals("2|2|朝阳区", lastList().get("order") + "|" + lastList().get("service_id") + "|" + lastList().get("area_name"));
        tap(activity, "类型");
        assertEquals("全部|全包|半包|旧房翻新|", texts(activity.tagIndicator));
        // Going back to 类型 restores the earlier 半包 selection instead of resetting it.
        assertTrue(find(activity.tagIndicator, "半包").isSelected());
        tap(activity, "设计工作室");
        // A new menu sends its own cat_id and clears service_id, area_name and order, and the tag
        // row falls back to 全部.
        assertEquals("5|||", lastList().get("cat_id") + "|" + lastList().get("service_id") + "|"
                + lastList().get("area_name") + "|" + lastList().get("order"));
        assertEquals("151,152,", ids(activity));
        assertTrue(find(activity.tagIndicator, "全部").isSelected());
    }

    @Test
    public void tapsOpenDetails() {
        DecorateMerchantActivity activity = start(DecorateMerchantActivity.class);
        // Tapping a row opens the merchant's home page with its user_id, and tapping its second
        // image opens that example's detail.
        row(activity, 0).performClick();
        assertStarted(ServiceHomeActivity.class, "user_id", "105");
        row(activity, 0).findViewById(R.id.iv_img2).performClick();
        assertStarted(ExampleDetailActivity.class, "detail_id", "1008");
        ((ViewPager) activity.bannerView.getChildAt(0)).getChildAt(0).performClick();
        Intent banner = assertStarted(WapHtmlActivity.class, "external_url", "https://www.example.com/activity");
        // The banner intent is started here to check that the WebView loads the external_url it
        // carries.
        WapHtmlActivity page = start(WapHtmlActivity.class, banner);
        assertEquals("https://www.example.com/activity", shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        tap(activity, "建材家居");
        // Under 建材家居 the row images open a goods detail instead of an example detail.
        row(activity, 1).findViewById(R.id.iv_img3).performClick();
        assertStarted(GoodsDetailActivity.class, "detail_id", "2004");
    }

    @Test
    public void recruitButtonChecksTheUser() {
        DecorateMerchantActivity activity = start(DecorateMerchantActivity.class);
        // performClick does not settle by itself, so each click is followed by an explicit settle.
        activity.recruitmentBtn.performClick();
        settle();
        assertEquals("请先完成实名认证", toast());
        assertNull(nextStarted());
        // auth_status 1 with facilitator_id "0" opens RecruitmentActivity, while auth_status 2
        // with facilitator_id "12" opens RecruitmentEditActivity.
        signIn("{\"auth_status\":1,\"facilitator_id\":\"0\"}");
        activity.recruitmentBtn.performClick();
        settle();
        assertEquals(RecruitmentActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("{\"auth_status\":2,\"facilitator_id\":\"12\"}");
        activity.recruitmentBtn.performClick();
        settle();
        assertEquals(RecruitmentEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
