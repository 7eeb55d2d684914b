/*
 * Shows a list of decoration merchants with an advert banner, a top row of provider categories,
 * and three filter groups (type, area, heat sort) whose tags appear in one shared tag row. Startup
 * runs three requests side by side: location, the category list and the banner. Category success
 * picks the first category and loads its service tags, and that success calls requestData, which
 * clears the list and loads page one through getListDatas. A location result feeds getCityDatas,
 * which calls getAllAreas to fill the area tags. Every list request reads the filter fields, and
 * tagSelectIndexs keeps each group's chosen tag so the highlight returns when the user switches
 * groups.
 */
package com.lanrolix.li.tz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.base.BaseActivity;
import com.lanrolix.li.tz.bean.AdvertBean;
import com.lanrolix.li.tz.bean.AreaBean;
import com.lanrolix.li.tz.bean.BaseResponseBean;
import com.lanrolix.li.tz.bean.CityBean;
import com.lanrolix.li.tz.bean.GeneralItemBean;
import com.lanrolix.li.tz.bean.LocationBean;
import com.lanrolix.li.tz.bean.ProvinceBean;
import com.lanrolix.li.tz.bean.ServiceProviderBean;
import com.lanrolix.li.tz.bean.ServiceProviderTypeBean;
import com.lanrolix.li.tz.bean.ServiceTypeBean;
import com.lanrolix.li.tz.callback.JsonCallback;
import com.lanrolix.li.tz.decoration.RecycleViewDivider;
import com.lanrolix.li.tz.utils.DensityUtils;
import com.lanrolix.li.tz.utils.ImageLoaderUtils;
import com.lanrolix.li.tz.utils.MyUtils;
import com.lanrolix.li.tz.utils.OkGoUtils;
import com.lanrolix.li.tz.utils.StringUtils;
import com.lanrolix.li.tz.view.BannerView.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DecorateMerchantActivity extends BaseActivity {
    @BindView(R.id.bv_banner)
    BannerView bannerView;
    @BindView(R.id.mi_menu_category)
    MagicIndicator menuIndicator;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_listView)
    RecyclerView recyclerView;
    @BindView(R.id.mi_category)
    MagicIndicator categoryIndicator;
    @BindView(R.id.mi_tag_category)
    MagicIndicator tagIndicator;
    @BindView(R.id.bt_recruitment)
    FloatingActionButton recruitmentBtn;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    /**
     * Each navigator is kept with its adapter so that notifyDataSetChanged can rebuild the title
     * views after the backing list changes.
     */
    CommonNavigator menuCommonNavigator;
    CommonNavigatorAdapter menuNavigatorAdapter;
    CommonNavigator categoryCommonNavigator;
    CommonNavigatorAdapter categoryNavigatorAdapter;
    CommonNavigator tagCommonNavigator;
    CommonNavigatorAdapter tagNavigatorAdapter;

    /**
     * Source lists for the three filter groups. The service and area lists are rebuilt by network
     * callbacks and start with an entry of id 0. The heat list is filled once in initData.
     */
    List<GeneralItemBean> serviceTagDatas = new ArrayList<>();
    List<GeneralItemBean> areaTagDatas = new ArrayList<>();
    List<GeneralItemBean> hotSortTagDatas = new ArrayList<>();
    /**
     * Top-row provider categories, replaced as a whole by getServiceProviderType.
     */
    List<ServiceProviderTypeBean> menuTagDatas = new ArrayList<>();
    /**
     * Holds three fixed group titles. Only their positions matter: 0 is type, 1 is area and 2 is
     * heat, in both click switches.
     */
    List<GeneralItemBean> categoryTagDatas = new ArrayList<>();
    /**
     * Copy of whichever group list is on screen. The tag adapter counts and titles from this list,
     * so it must be refilled before notifyDataSetChanged.
     */
    List<GeneralItemBean> tagDatas = new ArrayList<>();
    List<AdvertBean> bannerDatas = new ArrayList<>();
    /**
     * Backing list handed to the list adapter. adapter.addData appends into this list, and
     * requestData clears it to start over.
     */
    List<ServiceProviderBean> merchantDatas = new ArrayList<>();

    /**
     * Position of the filter group now showing; it starts at 0, the type group.
     */
    int categorySelectIndex;
    /**
     * One saved tag position per filter group, indexed by categorySelectIndex. All three reset to
     * 0 when a different provider category is picked.
     */
    int[] tagSelectIndexs = new int[3];

    /**
     * Filter values sent with every list request. serviceProviderId is set from the first category
     * once the category list arrives. cityName and areaName come from the location lookup or an
     * area tag.
     */
    String cityId, areaId, cityName, areaName, serviceId, sortId, serviceProviderId;
    BaseQuickAdapter adapter;

    /**
     * initViews must run before initData, because initData notifies the adapters it creates, and
     * network callbacks started there touch those adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate_merchant);
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        // Builds one rounded ImageView per advert. A tap opens the web page only when the advert
        // has a non-empty url; otherwise the tap does nothing.
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(AdvertBean item, int position, ViewGroup container) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, item.getFile_path(), 10,
                        R.mipmap.img_default_banner, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(item.getUrl())) {
                            Intent intent = new Intent(DecorateMerchantActivity.this, WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });

                return view;
            }
        });

        // Adjust mode spreads the category titles across the full width. getIndicator returns
        // null, so only the text colour marks the selection.
        menuCommonNavigator = new CommonNavigator(this);
        menuCommonNavigator.setAdjustMode(true);
        menuCommonNavigator.setAdapter(menuNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return menuTagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(menuTagDatas.get(index).getCat_name());
                colorTransitionPagerTitleView.setTextSize(13);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_1));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                // Glide loads the icon asynchronously. When it arrives it becomes the top compound
                // drawable; setBounds gives it a 45dp square, because setCompoundDrawables draws
                // using the bounds already on the drawable.
                ImageLoaderUtils.loadImage2(DecorateMerchantActivity.this, menuTagDatas.get(index).getImg(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                        int iconSize = DensityUtils.dp2px(DecorateMerchantActivity.this, 45);
                        drawable.setBounds(0, 0, iconSize, iconSize);
                        colorTransitionPagerTitleView.setCompoundDrawables(null, drawable, null, null);
                    }
                });

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No ViewPager is attached, so the highlight is moved by hand:
                        // onPageSelected marks the title and onPageScrolled with zero offset
                        // settles it in place.
                        menuIndicator.onPageSelected(index);
                        menuIndicator.onPageScrolled(index, 0, 0);
                        // Runs only when the category actually changes. It moves the tag row to
                        // its first tag, clears the service, sort and area filters, resets all
                        // three saved positions, then reloads the service tags, whose success
                        // calls requestData.
                        if (!serviceProviderId.equals(menuTagDatas.get(index).getId())) {
                            tagCommonNavigator.onPageSelected(0);
                            tagCommonNavigator.onPageScrolled(0, 0, 0);
                            serviceId = "";
                            sortId = "";
                            areaId = "";
                            areaName = "";
                            tagSelectIndexs[0] = 0;
                            tagSelectIndexs[1] = 0;
                            tagSelectIndexs[2] = 0;
                            serviceProviderId = menuTagDatas.get(index).getId();
                            getServiceTags();
                        }
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        menuIndicator.setNavigator(menuCommonNavigator);

        categoryCommonNavigator = new CommonNavigator(this);
        categoryCommonNavigator.setAdjustMode(true);
        // Group row with the three filter titles, bold, underlined by a line indicator.
        categoryCommonNavigator.setAdapter(categoryNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryTagDatas.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_3));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        categoryIndicator.onPageSelected(index);
                        categoryIndicator.onPageScrolled(index, 0, 0);
                        // The group is recorded first, so the saved tag position for that group is
                        // restored before the tag data is swapped. For example, choosing area
                        // after picking its third tag moves the highlight to position 2.
                        categorySelectIndex = index;

                        tagCommonNavigator.onPageSelected(tagSelectIndexs[categorySelectIndex]);
                        tagCommonNavigator.onPageScrolled(tagSelectIndexs[categorySelectIndex], 0, 0);
                        // tagDatas is emptied before the switch. A group whose source list is
                        // still empty therefore shows no tags until its request fills it.
                        tagDatas.clear();
                        switch (index) {
                            case 0:
                                // An empty service list triggers a reload. Its success copies into
                                // tagDatas while group 0 is showing and also reloads the merchant
                                // list.
                                if (serviceTagDatas.isEmpty()) {
                                    getServiceTags();
                                } else {
                                    tagDatas.addAll(serviceTagDatas);
                                }
                                break;
                            case 1:
                                tagDatas.addAll(areaTagDatas);
                                // Empty area tags restart location. That leads through
                                // getCityDatas to getAllAreas, which fills tagDatas only if group
                                // 1 is still the one showing.
                                if (areaTagDatas.isEmpty()) {
                                    startLocation();
                                }
                                break;
                            case 2:
                                tagDatas.addAll(hotSortTagDatas);
                                break;
                            default:
                                break;
                        }
                        // Redraws the tag row from the new tagDatas; a group still loading shows
                        // an empty row.
                        tagNavigatorAdapter.notifyDataSetChanged();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });

        categoryIndicator.setNavigator(categoryCommonNavigator);

        tagCommonNavigator = new CommonNavigator(this);
        // Not in adjust mode, so each tag keeps its natural width. It has no indicator; colour
        // alone shows the selection.
        tagCommonNavigator.setAdapter(tagNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tagDatas.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_5));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tagCommonNavigator.onPageSelected(index);
                        tagCommonNavigator.onPageScrolled(index, 0, 0);
                        // Saves the tapped position for the current group, then writes that tag's
                        // id into the group's filter field and reloads page one. For example, in
                        // the area group tapping position 3 sets tagSelectIndexs[1]=3 and sets
                        // areaId and areaName from tagDatas[3].
                        tagSelectIndexs[categorySelectIndex] = index;
                        switch (categorySelectIndex) {
                            case 0:
                                // An "all" tag carries id 0, so it sets serviceId to "0", not an
                                // empty string.
                                serviceId = String.valueOf(tagDatas.get(index).getId());
                                break;
                            case 1:
                                areaId = String.valueOf(tagDatas.get(index).getId());
                                // The area name is stored as well as the id, because getListDatas
                                // sends area_name rather than areaId.
                                areaName = tagDatas.get(index).getTitle();
                                break;
                            case 2:
                                sortId = String.valueOf(tagDatas.get(index).getId());
                                break;
                            default:
                                break;
                        }

                        requestData();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        tagIndicator.setNavigator(tagCommonNavigator);

        // Vertical list with a 10dp divider between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                DensityUtils.dp2px(this, 10), ContextCompat.getColor(this, R.color.color_line_2)));

        // Binds one merchant row. Every row view is set again on each bind, because rows are
        // recycled.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ServiceProviderBean, BaseViewHolder>(R.layout.item_decorate_mechant, merchantDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceProviderBean item) {
                ImageLoaderUtils.loadCircleImage(DecorateMerchantActivity.this, item.getLogo(), R.mipmap.img_default_logo,
                        helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_anli_num, item.getCase_num());
                helper.setText(R.id.tv_gonglue_num, item.getStrategy_num());
                // Joins the address and distance with a unit suffix, e.g. an address and 2.5
                // become "<address> | 2.5KM".
                helper.setText(R.id.tv_address, item.getAddress() + " | " + item.getDistance() + "KM");
                // The stick flag is parsed as an integer; any non-zero value shows the top badge.
                helper.setVisible(R.id.iv_top, Integer.valueOf(item.getIs_stick()) != 0);
                MyUtils.setCertificationStatus(DecorateMerchantActivity.this, Integer.valueOf(item.getAuth_status()), helper.getView(R.id.tv_name));

                LinearLayout linearLayout = helper.getView(R.id.ll_good_field);
                // Recycled rows still hold tag views from their previous item, so they are removed
                // before new ones are added.
                linearLayout.removeAllViews();
                // Splitting an empty tag string gives one empty element, which shows one empty
                // label.
                String[] goodFields = item.getTag().split(",");
                String goodFieldName;
                // Shows the first four tags, then a single "more" label
                for (int j = 0; j < goodFields.length; j++) {
                    // Positions 0 to 3 show real tags. At position 4 the label is replaced and the
                    // loop breaks after adding it, so 6 tags give 5 views and 4 tags give 4.
                    if (j > 3) {
                        goodFieldName = "更多";
                    } else {
                        goodFieldName = goodFields[j];
                    }

                    TextView goodFieldTv = new TextView(DecorateMerchantActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margin and padding are raw pixels, not dp, so their visual size depends on
                    // screen density.
                    params.leftMargin = 10;
                    goodFieldTv.setLayoutParams(params);
                    goodFieldTv.setPadding(20, 5, 20, 5);
                    goodFieldTv.setTextColor(getResources().getColor(R.color.color_text_7));
                    goodFieldTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    goodFieldTv.setText(goodFieldName);
                    goodFieldTv.setBackground(getResources().getDrawable(R.drawable.shape_corner_bg_text));
                    goodFieldTv.setGravity(Gravity.CENTER);
                    linearLayout.addView(goodFieldTv);
                    if (j > 3) {
                        break;
                    }
                }

                // Clears all three images first, so a recycled row never shows the previous item's
                // pictures when this item has fewer than three.
                helper.setImageResource(R.id.iv_img1, 0);
                helper.setImageResource(R.id.iv_img2, 0);
                helper.setImageResource(R.id.iv_img3, 0);
                // The selected category id "13" chooses the goods list for the images; any other
                // id uses the case list. setGone with true shows the image strip and false hides
                // it.
                if (serviceProviderId.equals("13")) {
                    if (item.getGoods() != null && !item.getGoods().isEmpty()) {
                        helper.setGone(R.id.ll_example_layout, true);
                        if (item.getGoods().size() >= 1) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getGoods().get(0).getFiles().getImg()),
                                    5, R.mipmap.img_default_h_example, helper.getView(R.id.iv_img1));
                            // Registers the image as a child-click target, so a tap reaches
                            // onItemChildClick instead of the row click.
                            helper.addOnClickListener(R.id.iv_img1);
                        }
                        if (item.getGoods().size() >= 2) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getGoods().get(1).getFiles().getImg()),
                                    5, R.mipmap.img_default_h_example, helper.getView(R.id.iv_img2));
                            helper.addOnClickListener(R.id.iv_img2);
                        }
                        if (item.getGoods().size() >= 3) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getGoods().get(2).getFiles().getImg()),
                                    5, R.mipmap.img_default_h_example, helper.getView(R.id.iv_img3));
                            helper.addOnClickListener(R.id.iv_img3);
                        }
                    } else {
                        helper.setGone(R.id.ll_example_layout, false);
                    }
                } else {
                    if (item.getCaseX() != null && !item.getCaseX().isEmpty()) {
                        helper.setGone(R.id.ll_example_layout, true);
                        if (item.getCaseX().size() >= 1) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getCaseX().get(0).getFiles().getImg()),
                                    5, R.mipmap.img_default_h_example, helper.getView(R.id.iv_img1));
                            helper.addOnClickListener(R.id.iv_img1);
                        }
                        if (item.getCaseX().size() >= 2) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getCaseX().get(1).getFiles().getImg()),
                                    5, R.mipmap.img_default_h_example, helper.getView(R.id.iv_img2));
                            helper.addOnClickListener(R.id.iv_img2);
                        }
                        if (item.getCaseX().size() >= 3) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getCaseX().get(2).getFiles().getImg()),
                                    5, R.mipmap.img_default_h_example, helper.getView(R.id.iv_img3));
                            helper.addOnClickListener(R.id.iv_img3);
                        }
                    } else {
                        helper.setGone(R.id.ll_example_layout, false);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DecorateMerchantActivity.this, ServiceHomeActivity.class);
                // position indexes merchantDatas directly; the adapter shows that same list with
                // no header.
                intent.putExtra("user_id", merchantDatas.get(position).getUser_id());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the tapped image to 0, 1 or 2. The same "13" check as in convert picks
                // goods or cases, and the size check skips a tap on an image slot beyond the list.
                int imageIndex = 0;
                switch (view.getId()) {
                    case R.id.iv_img1:
                        imageIndex = 0;
                        break;
                    case R.id.iv_img2:
                        imageIndex = 1;
                        break;
                    case R.id.iv_img3:
                        imageIndex = 2;
                        break;
                }
                if (serviceProviderId.equals("13")) {
                    if (imageIndex < merchantDatas.get(position).getGoods().size()) {
                        Intent intent = new Intent(DecorateMerchantActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("detail_id", merchantDatas.get(position).getGoods().get(imageIndex).getId());
                        startActivity(intent);
                    }
                } else {
                    if (imageIndex < merchantDatas.get(position).getCaseX().size()) {
                        Intent intent = new Intent(DecorateMerchantActivity.this, ExampleDetailActivity.class);
                        intent.putExtra("detail_id",
                                merchantDatas.get(position).getCaseX().get(imageIndex).getId());
                        startActivity(intent);
                    }
                }
            }
        });

        // Pull-to-refresh reloads the banner and restarts the list at page one; getListDatas's
        // callbacks finish the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBannerAdvert();
                requestData();
            }
        });

        // Load-more starts when the list is 4 items from its end. The page counter goes up first,
        // and the error path in getListDatas rolls it back.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                getListDatas();
            }
        }, recyclerView);
    }

    @OnClick({R.id.bt_recruitment})
    public void onClickView(View view) {
        // When checkNeedPersonAuth returns true, the click stops there. Otherwise a facilitator id
        // that is empty or "0" opens the recruitment form; any other id opens the edit screen.
        if (checkNeedPersonAuth()) {
            return;
        }
        if (StringUtils.isEmpty(getUserInfo().getFacilitator_id()) || getUserInfo().getFacilitator_id().equals("0")) {
            startActivity(new Intent(this, RecruitmentActivity.class));
        } else {
            startActivity(new Intent(this, RecruitmentEditActivity.class));
        }
    }

    private void initData() {
        navTitleTv.setText("装修商家");
        // The banner is bound to bannerDatas here and shows nothing until getBannerAdvert refills
        // that same list and calls start.
        bannerView.setDataList(bannerDatas);
        startLocation();
        getServiceProviderType();
        getBannerAdvert();

        // All three group entries carry id 1; only their positions are read by the click switches.
        categoryTagDatas.add(new GeneralItemBean(1, "类型"));
        categoryTagDatas.add(new GeneralItemBean(1, "区域"));
        categoryTagDatas.add(new GeneralItemBean(1, "热度"));
        categoryNavigatorAdapter.notifyDataSetChanged();

        // The sort ids 0 to 6 are sent as the order parameter when tapped; id 0 is the "all"
        // option.
        hotSortTagDatas.add(new GeneralItemBean(0, "全部"));
        hotSortTagDatas.add(new GeneralItemBean(1, "预约数量"));
        hotSortTagDatas.add(new GeneralItemBean(2, "案例数量"));
        hotSortTagDatas.add(new GeneralItemBean(3, "粉丝数量"));
        hotSortTagDatas.add(new GeneralItemBean(4, "收藏量"));
        hotSortTagDatas.add(new GeneralItemBean(5, "攻略数量"));
        hotSortTagDatas.add(new GeneralItemBean(6, "日记数量"));
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // A null location is ignored. Otherwise the located city name starts the city and area
        // lookup.
        if (locationBean != null) {
            getCityDatas(locationBean.getCity());
        }
    }

    /**
     * Clears the rows and shows the loading view as the empty view. It also puts load-more into
     * its loading state, so the callbacks settle the footer for page one just as for later pages.
     */
    private void requestData() {
        merchantDatas.clear();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        adapter.notifyLoadMoreToLoading();
        pageIndex = 1;
        getListDatas();
    }

    /**
     * On success the category list is replaced and the first category becomes the selection, which
     * loads its service tags. An empty list leaves serviceProviderId unset and sends no list
     * request.
     */
    private void getServiceProviderType() {
        String url = "https://api.example/index.php?s=/ApiV2/Facilitator/getCat";
        Map<String, String> jsonMap = new HashMap<>();

        OkGoUtils.postRequest(url, this, jsonMap, new JsonCallback<BaseResponseBean<List<ServiceProviderTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onSuccess(response);
                menuTagDatas.clear();
                List<ServiceProviderTypeBean> datas = response.body().list;
                menuTagDatas.addAll(datas);
                menuNavigatorAdapter.notifyDataSetChanged();
                if (!menuTagDatas.isEmpty()) {
                    serviceProviderId = String.valueOf(menuTagDatas.get(0).getId());
                    getServiceTags();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Loads the service tags for the selected category. The list is rebuilt with an "all" entry of
     * id 0 first, then one entry per service with its id parsed as an int. The tag row is
     * refreshed only while group 0 is showing. requestData runs after every successful load.
     */
    private void getServiceTags() {
        String url = "https://api.example/index.php?s=/ApiV2/Facilitator/getService";
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("cat_id", serviceProviderId);

        OkGoUtils.postRequest(url, this, jsonMap, new JsonCallback<BaseResponseBean<List<ServiceTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceTypeBean>>> response) {
                super.onSuccess(response);
                serviceTagDatas.clear();
                GeneralItemBean item = new GeneralItemBean(0, "全部");
                serviceTagDatas.add(item);
                List<ServiceTypeBean> datas = response.body().list;
                for (ServiceTypeBean bean : datas) {
                    item = new GeneralItemBean(Integer.parseInt(bean.getId()), bean.getService_name());
                    serviceTagDatas.add(item);
                }
                if (categorySelectIndex == 0) {
                    tagDatas.clear();
                    tagDatas.addAll(serviceTagDatas);
                    tagNavigatorAdapter.notifyDataSetChanged();
                }

                requestData();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServiceTypeBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Returns at once for an empty name. The parameter shadows the cityName field, so the field is
     * written through DecorateMerchantActivity.this.
     */
    private void getCityDatas(String cityName) {
        if (StringUtils.isEmpty(cityName)) {
            return;
        }
        String url = "https://api.example/index.php?s=/ApiV2/Default/getRegionByname";
        Map<String, String> jsonMap = new HashMap<>();
        // Drops the trailing character of the located city name
        cityName = cityName.substring(0, cityName.length() - 1);
        jsonMap.put("region_name", cityName);
        jsonMap.put("level", "2");

        OkGoUtils.postRequest(url, this, jsonMap, new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                // Takes the first province, its first city and that city's first area. It stores
                // their ids and names, so the next list request uses that city and area.
                List<ProvinceBean> provinceBeans = response.body().list;
                if (provinceBeans != null && provinceBeans.size() > 0) {
                    ProvinceBean province = provinceBeans.get(0);
                    if (province.getCity().size() > 0) {
                        CityBean city = province.getCity().get(0);
                        cityId = city.getId();
                        DecorateMerchantActivity.this.cityName = city.getName();
                        if (city.getArea().size() > 0) {
                            AreaBean area = city.getArea().get(0);
                            areaId = area.getId();
                            areaName = area.getName();
                        }
                    }
                    // cityId is a field and can still hold a value from an earlier lookup. The
                    // province id is used only when no city id is set.
                    if (!StringUtils.isEmpty(cityId)) {
                        getAllAreas(cityId);
                    } else {
                        getAllAreas(province.getId());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Rebuilds the area tags for the given id: an "all" entry of id 0, then one per area. It
     * refreshes the tag row only while group 1 is showing and does not reload the list.
     */
    private void getAllAreas(String cityId) {
        String url = "https://api.example/index.php?s=/ApiV2/Default/getregion";
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("area_id", cityId);

        OkGoUtils.postRequest(url, this, jsonMap, new JsonCallback<BaseResponseBean<List<AreaBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AreaBean>>> response) {
                super.onSuccess(response);
                areaTagDatas.clear();
                GeneralItemBean item = new GeneralItemBean(0, "全部");
                areaTagDatas.add(item);
                List<AreaBean> datas = response.body().list;
                for (AreaBean bean : datas) {
                    item = new GeneralItemBean(Integer.parseInt(bean.getId()), bean.getName());
                    areaTagDatas.add(item);
                }
                if (1 == categorySelectIndex) {
                    tagDatas.clear();
                    tagDatas.addAll(areaTagDatas);
                    tagNavigatorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AreaBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Sends the page, the page size and every filter field. lng and lat are always sent empty, so
     * filtering rests on the city and area names.
     */
    private void getListDatas() {
        String url = "https://api.example/index.php?s=/ApiV2/Facilitator/getlist";
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("lng", "");
        jsonMap.put("lat", "");
        jsonMap.put("page", String.valueOf(pageIndex));
        jsonMap.put("limit", String.valueOf(pageSize));
        jsonMap.put("city_name", cityName);
        jsonMap.put("area_name", areaName);
        jsonMap.put("cat_id", serviceProviderId);
        jsonMap.put("service_id", serviceId);
        jsonMap.put("order", sortId);

        OkGoUtils.postRequest(url, this, jsonMap, new JsonCallback<BaseResponseBean<List<ServiceProviderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceProviderBean>>> response) {
                super.onSuccess(response);

                List<ServiceProviderBean> datas = response.body().list;
                // addData appends to merchantDatas, so requestData has to clear it for a fresh
                // list rather than an appended one.
                adapter.addData(datas);
                // The empty view changes from loading to empty only when no rows exist at all
                // after this page.
                if (merchantDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // A page shorter than pageSize ends load-more, and a full page lets it continue.
                // For example, with pageSize 10, a page of 7 rows ends it.
                if (adapter.isLoading()) {
                    if (datas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServiceProviderBean>>> response) {
                super.onError(response);
                // With no rows, the error view replaces the loading view. Rows already shown stay
                // in place.
                if (merchantDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // Rolls back the page counter raised by load-more, so a retry asks for the
                    // same page again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }

    /**
     * Asks for the adverts under this key for the located city, or for an empty city when there is
     * no location yet.
     */
    private void getBannerAdvert() {
        String url = "https://api.example/index.php?s=/ApiV2/Advert/getAdvert";
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("en_name", "BusinessTopCarousel");
        jsonMap.put("city_name", location != null ? location.getCity() : "");

        OkGoUtils.postRequest(url, this, jsonMap, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                bannerDatas.clear();
                List<AdvertBean> datas = response.body().list;
                // Refills the same list given to setDataList, then starts the banner so it picks
                // up the new items.
                bannerDatas.addAll(datas);
                bannerView.start();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void initListeners() {

    }
}
