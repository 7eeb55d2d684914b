/*
 * Tests the address picker: its loading and failure rows, nearby places around the location fix,
 * keyword search, and returning a picked place as the activity result. Clearing amap.location
 * before start keeps the screen on its loading row, and the test then feeds a failed search
 * directly to onPoiSearched. list reads the recycler's visible texts.
 */
package com.lanrolix.li.tz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanrolix.li.tz.AppTest;

import org.junit.Test;

public class MapAddressActivityTest extends AppTest {

    private static String list(MapAddressActivity activity) {
        return texts(activity.recyclerView);
    }

    @Test
    public void opensLoadingThenListsNearbyPois() {
        System.clearProperty("amap.location");
        MapAddressActivity activity = start(MapAddressActivity.class);
        assertEquals("选择地址", activity.navTitleTv.getText().toString());
        assertEquals("加载中...|", list(activity));
        activity.onPoiSearched(null, 1804); // a failed search brings no result
        settle();
        assertEquals("加载失败|", list(activity));
        // The property is restored so that the second start gets a location fix and a nearby
        // search.
        System.setProperty("amap.location", "39.9087,116.3975,北京市,北京市,东城区,010");
        activity = start(MapAddressActivity.class);
        String list = list(activity);
        // Only the first row's name is fixed; the other four names may appear in any order, with
        // five rows in all.
        assertTrue(list, list.startsWith("中山公园|"));
        for (String near : new String[]{"中国国家博物馆|", "天安门广场|", "人民大会堂|", "故宫博物院|"}) {
            assertTrue(list.contains(near));
        }
        assertEquals(5, activity.adapter.getData().size());
    }

    @Test
    public void keywordSearchInLocatedCity() {
        MapAddressActivity activity = start(MapAddressActivity.class);
        tap(activity, "搜索");
        // An empty keyword only shows a toast.
        assertEquals("请输入搜索关键字", toast());
        // Spaces around the keyword still give the two matching places.
        activity.searchEt.setText(" 博物 ");
        tap(activity, "搜索");
        String list = list(activity);
        assertTrue(list, list.contains("中国国家博物馆|") && list.contains("故宫博物院|"));
        assertEquals(2, activity.adapter.getData().size());
        activity.searchEt.setText("天安门");
        // performClick is called directly instead of tap, so nothing settles and the old results
        // are still on screen for the next line.
        activity.findViewById(com.lanrolix.li.tz.R.id.bt_search).performClick();
        activity.recyclerView.getChildAt(1).performClick(); // an old row, tapped before the results come
        assertFalse(activity.isFinishing());
        settle();
        assertEquals("天安门广场|东长安街|", list(activity));
        activity.searchEt.setText("没有这个地方");
        tap(activity, "搜索");
        assertEquals("暂无数据|", list(activity));
    }

    @Test
    public void pickedPoiIsReturned() {
        MapAddressActivity activity = start(MapAddressActivity.class);
        tap(activity, "天安门广场");
        // Picking a row finishes with RESULT_OK. province, city, area, address, lat and lng come
        // back as string extras, and lat and lng are compared only by prefix.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("北京市|北京市|东城区|天安门广场", result.getStringExtra("province") + "|" + result.getStringExtra("city")
                + "|" + result.getStringExtra("area") + "|" + result.getStringExtra("address"));
        assertTrue(result.getStringExtra("lat").startsWith("39.90") && result.getStringExtra("lng").startsWith("116.39"));
    }
}
