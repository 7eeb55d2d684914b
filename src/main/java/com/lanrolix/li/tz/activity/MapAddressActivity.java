/*
 * Lets the user pick an address on a map screen and returns it to the caller as the activity
 * result. When onLocationResult delivers a fix, a nearby POI search around it fills the list. The
 * search button runs a keyword search in the fix's city, and its results replace the list. Both
 * searches report to onPoiSearched, which appends results to the adapter built on addressDatas.
 * Tapping a row returns that POI's coordinates and names with RESULT_OK and closes the screen. The
 * map view is fed the activity lifecycle calls it needs.
 */
package com.lanrolix.li.tz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrolix.li.tz.MyApp;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.base.BaseActivity;
import com.lanrolix.li.tz.decoration.RecycleViewDivider;
import com.lanrolix.li.tz.utils.DensityUtils;
import com.lanrolix.li.tz.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MapAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {


    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.mv_map_view)
    MapView mMapView;
    @BindView(R.id.rv_address_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search_text)
    EditText searchEt;
    /**
     * Map controller, taken from mMapView once in initViews and used to configure the location
     * layer.
     */
    AMap aMap;
    /**
     * Backing list handed to the adapter; the click handler and the empty check in onPoiSearched
     * read positions and size from it, so it must stay the list the adapter was built on.
     */
    List<PoiItem> addressDatas = new ArrayList<>();
    BaseQuickAdapter adapter;
    /**
     * Latest fix from onLocationResult, possibly null; keyword searches take their city code from
     * it.
     */
    AMapLocation aMapLocation;

    @Override
    protected void onLocationResult(AMapLocation aMapLocation) {
        // Stored before the null check, so a null result also clears the city code a later keyword
        // search would use.
        this.aMapLocation = aMapLocation;
        if(aMapLocation != null) {
            // Each non-null fix starts a nearby search that uses the city name as keyword, limited
            // to the fix's city code and a 1000 m radius.
            getBoundPoiData(aMapLocation.getLatitude(),aMapLocation.getLongitude(),aMapLocation.getCityCode(),aMapLocation.getCity());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_address);
        // The saved state is forwarded to the map view here, matching what onSaveInstanceState
        // stores.
        mMapView.onCreate(savedInstanceState);
        // Privacy consent for the AMap services is recorded before initData starts location, and
        // so before any PoiSearch is built.
        ServiceSettings.updatePrivacyShow(MyApp.getAppContext(),true,true);
        ServiceSettings.updatePrivacyAgree(MyApp.getAppContext(),true);
        initViews();
        initData();
    }

    private void initViews() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The interval is in milliseconds, so the location layer refreshes every 2 seconds.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows are separated by a 1 dp line in color_line_2.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 1.0F), ContextCompat.getColor(this, R.color.color_line_2)));
        adapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_address_list, addressDatas) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, PoiItem poiItem) {
                baseViewHolder.setText(R.id.tv_title, poiItem.getTitle());
                baseViewHolder.setText(R.id.tv_detail, poiItem.getSnippet());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes addressDatas, the same list the adapter displays.
                PoiItem item = addressDatas.get(position);
                Intent mapIntent = new Intent();
                // Coordinates go back as strings under lat and lng; area carries getAdName and
                // address the POI title.
                mapIntent.putExtra("lat", String.valueOf(item.getLatLonPoint().getLatitude()));
                mapIntent.putExtra("lng", String.valueOf(item.getLatLonPoint().getLongitude()));
                mapIntent.putExtra("province", item.getProvinceName());
                mapIntent.putExtra("city", item.getCityName());
                mapIntent.putExtra("area", item.getAdName());
                mapIntent.putExtra("address", item.getTitle());
                setResult(RESULT_OK,mapIntent);
                finish();
            }
        });
    }

    @OnClick({R.id.bt_search})
    public  void onClickView(View view){
        int viewId = view.getId() ;
        if(viewId == R.id.bt_search) {
            String searchKey = searchEt.getText().toString().trim() ;
            // Input is trimmed first, so a blank or whitespace-only entry shows a toast and starts
            // no search.
            if(StringUtils.isEmpty(searchKey)){
                showToast("请输入搜索关键字");
                return;
            }
            getKeyWordPoiData(searchKey);
        }
    }


    private void initData() {
        navTitleTv.setText("选择地址");
        // The loading view stands in as the empty view until a search reply swaps it for the error
        // or empty view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        startLocation();
    }

    private void getKeyWordPoiData(String searchKey) {
        // Clearing first makes keyword results replace the nearby list, instead of being appended
        // to it by onPoiSearched.
        addressDatas.clear();
        adapter.notifyDataSetChanged();
        String searchArea = "" ;
        // Without a fix, or without a city code in it, the query is built with no city code.
        if(aMapLocation != null && aMapLocation.getCityCode() != null){
            searchArea = aMapLocation.getCityCode() ;
        }
        PoiSearch.Query query = new PoiSearch.Query(searchKey, "", searchArea);
        // Only the first page of up to 20 results is fetched, and this class requests no later
        // pages.
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
        }
    }

    private void getBoundPoiData(double latitude,double longitude,String cityCode,String cityName) {
        // The city name serves as keyword and the city code as area, and the bound below narrows
        // the search further.
        PoiSearch.Query query = new PoiSearch.Query(cityName, "", cityCode);
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));//设置周边搜索的中心点以及半径
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            Log.i("检索异常", e.toString());
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // The nearby and keyword searches share this callback, and both append their results. A
        // failed search (any code but 1000) brings no result and shows the error view.
        if (resultCode != 1000 || poiResult == null) {
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
            return;
        }
        ArrayList<PoiItem> datas = poiResult.getPois();
        adapter.addData(datas);
        // This runs after appending, so the empty view appears only when the list was empty and
        // this reply added nothing.
        if(addressDatas.size() == 0){
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view gets each lifecycle call the activity receives, so it can pause, resume and
        // release its resources with the screen.
        mMapView.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The map state is saved into the same bundle that mMapView.onCreate reads back on
        // recreation.
        mMapView.onSaveInstanceState(bundle);
    }
}
