/*
 * Runs a service-provider sign-up screen: the user picks a service type, one of its paid packages,
 * a logo image, contact details, expertise tags and an address, then submits and pays. Loading is
 * a chain: initData fetches the types, the chosen type fetches its packages and tags, and each
 * package fetches its powers, whose replies are merged into one comparison table once three have
 * arrived. The package slider and the table rows share costId and select each other, while
 * costPrice, packageType and protocolType follow the chosen package. Submitting checks the form,
 * posts the registration, then creates an order that either completes at once or opens a payment
 * dialog, and success closes the screen after a short delay.
 */
package com.lanrolix.li.tz.fragment.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.CardViewHolder;
import com.crazysunj.cardslideview.OnPageChangeListener;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.activity.ProtocolActivity;
import com.lanrolix.li.tz.activity.RecruitmentActivity;
import com.lanrolix.li.tz.adapter.StorePermissionAdapter;
import com.lanrolix.li.tz.base.BaseFragment;
import com.lanrolix.li.tz.bean.AddressResultBean;
import com.lanrolix.li.tz.bean.BaseResponseBean;
import com.lanrolix.li.tz.bean.CostBean;
import com.lanrolix.li.tz.bean.CreateOrderBean;
import com.lanrolix.li.tz.bean.CustomServicePowerBean;
import com.lanrolix.li.tz.bean.GeneralItemBean;
import com.lanrolix.li.tz.bean.GoodFieldTagBean;
import com.lanrolix.li.tz.bean.PayParams;
import com.lanrolix.li.tz.bean.ServicePowerBean;
import com.lanrolix.li.tz.bean.ServiceProviderTypeBean;
import com.lanrolix.li.tz.bean.UploadFileBean;
import com.lanrolix.li.tz.callback.DialogActionCallback;
import com.lanrolix.li.tz.callback.DialogCallback;
import com.lanrolix.li.tz.callback.DialogEncryptCallback;
import com.lanrolix.li.tz.callback.IOssCallBack;
import com.lanrolix.li.tz.callback.JsonCallback;
import com.lanrolix.li.tz.callback.PickerActionCallback;
import com.lanrolix.li.tz.constant.Constants;
import com.lanrolix.li.tz.constant.HttpStatus;
import com.lanrolix.li.tz.constant.OSSFilePath;
import com.lanrolix.li.tz.constant.PayConstants;
import com.lanrolix.li.tz.permission.system.SystemPermissionTip;
import com.lanrolix.li.tz.utils.DensityUtils;
import com.lanrolix.li.tz.utils.FileUtils;
import com.lanrolix.li.tz.utils.GlideEngine;
import com.lanrolix.li.tz.utils.ImageLoaderUtils;
import com.lanrolix.li.tz.utils.MyActivityManager;
import com.lanrolix.li.tz.utils.MyUtils;
import com.lanrolix.li.tz.utils.OkGoUtils;
import com.lanrolix.li.tz.utils.Oss2Utils;
import com.lanrolix.li.tz.utils.PickerUtils;
import com.lanrolix.li.tz.utils.StringUtils;
import com.lanrolix.li.tz.view.MultipleTextDialog;
import com.lanrolix.li.tz.view.PayDialog;
import com.lanrolix.li.tz.view.TagTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Form state lives in package-private fields that the view callbacks and network callbacks read
 * and write in turn. Each network success handler first returns when context is null, so a reply
 * that arrives with no context changes nothing.
 */
public class RecruitmentFragment extends BaseFragment {

    @BindView(R.id.id_service_type)
    TagFlowLayout serviceTypeView;

    @BindView(R.id.cs_slide_view)
    CardSlideView costSlideView;

    @BindView(R.id.rv_store_permission_view)
    RecyclerView storePermissionView;

    @BindView(R.id.iv_logo)
    ImageView logoImgIv;

    @BindView(R.id.et_name)
    EditText nameEt;

    @BindView(R.id.et_tel)
    EditText telEt;

    @BindView(R.id.tv_address)
    TextView addressTv;

    @BindView(R.id.et_remark)
    EditText remarkEt;

    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;

    @BindView(R.id.bt_enter)
    Button enterBtn;

    @BindView(R.id.bt_check_protocol)
    Button protocolBtn;

    @BindView(R.id.tv_good_field)
    TagTextView goodFieldTv;

    @BindView(R.id.ll_in_review)
    LinearLayout reviewInLl;


    /**
     * Filled once by getServiceProviderType; tag positions from the flow layout index straight
     * into this list.
     */
    List<ServiceProviderTypeBean> serviceProviderTypeDatas = new ArrayList<>();
    /**
     * Packages of the current service type, in server order; slider page positions and the table
     * row order both follow this list.
     */
    List<CostBean> costDatas = new ArrayList<>();
    /**
     * Rows of the comparison table: index 0 is the header row (item type 1), then one row per
     * package (item type 2). Rebuilt from scratch each time the table is generated.
     */
    List<CustomServicePowerBean> vipPrivilegeDatas = new ArrayList<>();
    /**
     * Maps a package id to its eight looked-up powers, in header-column order. Cleared with each
     * new package list so its size counts only the current type's replies.
     */
    Map<String, List<ServicePowerBean>> costPowerMap = new HashMap<>();

    String serviceTypeName = "";
    String serviceTypeId = "";
    String serviceType = "";
    /**
     * Id of the selected package; empty until packages load, and cleared when another service type
     * is tapped.
     */
    String costId = "";

    StorePermissionAdapter storePermissionAdapter;

    TagAdapter serviceTypeTagAdapter;

    /**
     * Numeric string read by changeProtocolType; it is set from a CostBean before each call there.
     */
    String packageType = "0";
    /**
     * Price string of the selected package, sent as both order_price and payment and parsed to a
     * double for the pay dialog.
     */
    String costPrice = "";
    /**
     * Request code matched in onActivityResult to read an address picked in another activity.
     */
    public static final int CHOOSE_ADDRESS = 1010;
    /**
     * Passed to ProtocolActivity; it holds the int default 0 until changeProtocolType sees package
     * type 1, 2 or 3.
     */
    int protocolType;

    List<GeneralItemBean> goodFieldDatas = new ArrayList<>();
    /**
     * Positions into goodFieldDatas, not tag ids. It is replaced by the set the dialog returns on
     * confirm and reset to empty when tags reload.
     */
    Set<Integer> goodFieldIndexs = new LinkedHashSet<>(); //标签索引

    @Override
    protected int initLayout() {
        return R.layout.fragment_recrutiment;
    }

    @Override
    protected void initView(View view) {
        // Captured for the adapter below, whose getView inflates one tag view per service type.
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The adapter reads serviceProviderTypeDatas, which starts empty; getServiceProviderType
        // fills it and calls notifyDataChanged.
        serviceTypeTagAdapter = new TagAdapter<ServiceProviderTypeBean>(serviceProviderTypeDatas) {
            @Override
            public View getView(FlowLayout parent, int position, ServiceProviderTypeBean serviceProviderTypeBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_service_type_view, serviceTypeView, false);
                // The icon loads asynchronously, so the label is shown first and the image is
                // attached above it when the bitmap arrives.
                ImageLoaderUtils.loadImage2(context, serviceProviderTypeBean.getImg(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                        // For example, on a screen with density 3.0 this gives 45 × 3 = 135 px, so
                        // the icon is drawn 135 px square.
                        int size = DensityUtils.dp2px(context, 45);
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // must be set first or the icon would not show at the intended size.
                        drawable.setBounds(0, 0, size, size);
                        tv.setCompoundDrawables(null, drawable, null, null);
                    }
                });

                tv.setText(serviceProviderTypeBean.getCat_name());
                return tv;
            }
        };

        //设置adapter
        serviceTypeView.setAdapter(serviceTypeTagAdapter);
        serviceTypeView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Copies the tapped type into the shared fields and clears the package selection;
                // packageType stays empty until the new package list arrives and sets it again.
                serviceTypeName = serviceProviderTypeDatas.get(position).getCat_name();
                serviceTypeId = serviceProviderTypeDatas.get(position).getId();
                serviceType = serviceProviderTypeDatas.get(position).getType();
                costId = "";
                costPrice = "";
                packageType = "";

                // Asks OkGoUtils to cancel this fragment's pending requests before the new type's
                // requests go out, so that replies for the previous type do not refill the lists.
                OkGoUtils.cancel(RecruitmentFragment.this);

                getCostDatas();
                // 获取擅长领域
                getGoodFieldTags();
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });


        // Looping is turned off, so the slider's pages map one to one onto positions in costDatas.
        costSlideView.setLooper(false);
        costSlideView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping to a package makes it the selection: id, price and package type are
                // copied, then the protocol label and the table's highlighted row follow it.
                CostBean costBean = costDatas.get(position);
                packageType = costBean.getPackage_type();

                costId = costBean.getId();
                costPrice = costBean.getPrice();

                changeProtocolType();

                // The table is refreshed only when its highlighted row differs, which avoids a
                // redundant redraw when the page change was itself caused by a row tap.
                if (!costId.equals(storePermissionAdapter.getSelectId())) {
                    storePermissionAdapter.setClickId(costId);
                    storePermissionAdapter.notifyDataSetChanged();
                }


            }
        });

        // Four columns, laid out vertically; gap handling is turned off so items are not moved
        // between spans to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        storePermissionView.setLayoutManager(manager);
        storePermissionAdapter = new StorePermissionAdapter(context, vipPrivilegeDatas);
        storePermissionView.setAdapter(storePermissionAdapter);

        storePermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the header row, which stands for no package, so taps on it are
                // ignored.
                if (position == 0) return;
                // Highlights the tapped package row, then finds the package with the same id in
                // costDatas and scrolls the slider to its page. For example, a tap on row 2 stands
                // for costDatas index 1.
                storePermissionAdapter.setClickId(vipPrivilegeDatas.get(position).getCostId());
                storePermissionAdapter.notifyDataSetChanged();

                for (int i = 0; i < costDatas.size(); i++) {
                    CostBean costBean = costDatas.get(i);
                    if (vipPrivilegeDatas.get(position).getCostId().equals(costBean.getId())) {
                        costSlideView.setCurrentItem(i, true);
                        break;
                    }
                }
            }
        });
    }

    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.bt_check_protocol, R.id.iv_logo, R.id.bt_enter, R.id.tv_address, R.id.tv_good_field})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_check_protocol:
                Intent intent = new Intent(context, ProtocolActivity.class);
                // Opens the agreement text that matches the package type chosen most recently.
                intent.putExtra("protocol_type", protocolType);
                startActivity(intent);

                break;
            case R.id.iv_logo:
                // The gallery opens only when every requested storage permission is granted; a
                // partial grant does nothing, and a denial shows a toast.
                SystemPermissionTip.getInstance().showStoragePermission(getActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            showMediaSelector();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showToast("请授权后使用访问");
                    }
                });

                break;
            case R.id.bt_enter:
                prepareIn();
                break;

            case R.id.tv_address:
                showCityPicker();

                break;
            case R.id.tv_good_field:
                showGoodFieldDialog();

                break;
            default:
                break;
        }
    }


    /**
     * Checks run in a fixed order and the first failure shows its toast and stops, so only one
     * message appears per tap. The form values are copied into fields here because startIn reads
     * them from there.
     */
    private void prepareIn() {
        // A service type and a package with a price must be selected; these are empty before the
        // package list arrives or after another type is tapped.
        if (StringUtils.isEmpty(serviceTypeId) || StringUtils.isEmpty(costPrice) || StringUtils.isEmpty(costId)) {

            showToast("无法入驻");
            return;
        }
        name = nameEt.getText().toString().trim();
        tel = telEt.getText().toString().trim();
        remark = remarkEt.getText().toString().trim();
        // logoUrl is set only once the upload reports success, so a picked image that is still
        // uploading also fails this check.
        if (StringUtils.isEmpty(logoUrl)) {
            showToast("请选择头像");
            return;
        }

        if (StringUtils.isEmpty(name)) {
            showToast("请输入服务商名称");
            return;
        }

        if (StringUtils.isEmpty(tel)) {
            showToast("请输入电话号码");
            return;
        }

        if (StringUtils.isEmpty(goodFieldIds)) {
            showToast("请选择擅长领域");
            return;
        }

        // Both the city picker and the address activity fill cityName and areaName, so either path
        // satisfies this check.
        if (StringUtils.isEmpty(cityName) || StringUtils.isEmpty(areaName)) {
            showToast("请选择公司地址");
            return;
        }

        if (StringUtils.isEmpty(remark)) {
            showToast("请输入服务商简介");
            return;
        }

        if (!agreementCb.isChecked()) {
            showToast("请同意《店铺协议》");
            return;
        }

        startIn();
    }

    /**
     * Maps the package type to the agreement shown by the protocol button. For example, "2" gives
     * PROTOCOL_TYPE_YUYUE; any value other than 1, 2 or 3 leaves protocolType and the button text
     * as they were.
     */
    private void changeProtocolType() {
        switch (Integer.valueOf(packageType)) {
            case 1:
                protocolBtn.setText("《店铺协议》");
                protocolType = Constants.PROTOCOL_TYPE_MEIFEI;

                break;
            case 2:
                protocolBtn.setText("《店铺协议》");
                protocolType = Constants.PROTOCOL_TYPE_YUYUE;

                break;
            case 3:
                protocolBtn.setText("《店铺协议》");
                protocolType = Constants.PROTOCOL_TYPE_TUIKE;

                break;
        }
    }

    private void showMediaSelector() {
        // Single-image pick with the camera allowed, a fixed 1:1 crop and compression, so the logo
        // arrives square and reduced in size.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single-selection mode, so the first entry is the chosen image.
                        LocalMedia localMedia = result.get(0);
                        String path;
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else if (localMedia.getPath().contains("content://")) {
                            path = localMedia.getAndroidQToPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        Log.i("打印", path);

                        // Shows the local image at once as a circular preview while the upload
                        // runs in the background.
                        ImageLoaderUtils.loadCircleImage(context, path, logoImgIv);

                        uploadLogo(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showGoodFieldDialog() {
        // Tags load asynchronously after the type is chosen; if none are there yet, a new fetch
        // starts and the user has to tap again once it finishes.
        if (goodFieldDatas.isEmpty()) {
            showToast("请稍候，正在获取..");
            getGoodFieldTags();
            return;
        }

        MultipleTextDialog dialog = new MultipleTextDialog();
        dialog.setItemBeans(goodFieldDatas);
        // Reopens the dialog with the previous picks still ticked.
        dialog.setDefaultSelectIndex(goodFieldIndexs);
        dialog.setDialogCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                // The dialog returns the picked positions. For example, positions {0, 2} whose
                // items have ids 5 and 9 show those two titles as tags and give goodFieldIds
                // "5,9".
                goodFieldIndexs = (Set<Integer>) o;
                List<String> tagList = new ArrayList<>();
                List<String> checkList = new ArrayList<>();
                for (Integer selectIndex : goodFieldIndexs) {
                    tagList.add(goodFieldDatas.get(selectIndex).getTitle());
                    checkList.add(String.valueOf(goodFieldDatas.get(selectIndex).getId()));
                }
                goodFieldTv.setMultiTagAndContent(tagList, "");
                goodFieldIds = TextUtils.join(",", checkList);

            }

            @Override
            public void onClickCancel() {

            }
        });

        dialog.show(getChildFragmentManager());


    }

    private void showCityPicker() {
        PickerUtils<AddressResultBean> pickerUtils = new PickerUtils(getActivity(), new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                // The picker supplies names only, so the coordinates are cleared and the address
                // is built from the names joined with no separator, such as province + city +
                // area.
                AddressResultBean addressResultBean = (AddressResultBean) o;
                lat = "";
                lng = "";
                String province = addressResultBean.getpName();
                cityName = addressResultBean.getcName();
                areaName = addressResultBean.getaName();

                address = province + cityName + areaName;

                addressTv.setText(address);
            }

        });
        pickerUtils.showAddressPicker();
    }


    private void showPayDialog() {
        // Needs orderBean from createOrder and a costPrice that parses as a double; for example,
        // "199.00" becomes 199.0.
        PayParams payParams = new PayParams();
        payParams.setPayName(serviceTypeName + "入驻");
        payParams.setOrderId(orderBean.getOrderid());
        payParams.setOrderPrice(Double.valueOf(costPrice));

        PayDialog payDialog = PayDialog.newInstance(payParams);
        payDialog.setDialogCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object event) {
                // The dialog reports true for a finished payment; any other result leaves the
                // dialog open and the screen in place.
                if ((Boolean) event) {
                    showToast("提交成功");
                    payDialog.dismiss();
                    // The 500 ms delay lets the toast appear before the sign-up activity and the
                    // host activity are closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                            getActivity().finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getChildFragmentManager());
    }

    /**
     * Comma-joined ids of the chosen expertise tags; null until the user confirms and again after
     * every tag reload.
     */
    String goodFieldIds;    //擅长领域ids
    /**
     * Coordinates come only from the CHOOSE_ADDRESS result; the city picker sets them to empty
     * strings.
     */
    String lat;
    String lng;     //坐标
    String cityName;    //市
    String areaName;
    /**
     * With the city picker this holds the full joined place names; with the address activity it
     * holds only that activity's "address" extra.
     */
    String address;
    String name;
    String tel;
    String remark;
    /**
     * Remote path returned by the logo upload; startIn sends it as the logo parameter.
     */
    String logoUrl;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Images picked through the activity-result route use the raw path, with no
                    // choice between cropped or compressed copies.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = selectList.get(0);
                    String imgPath = localMedia.getPath();

                    ImageLoaderUtils.loadCircleImage(context, imgPath, logoImgIv);
                    uploadLogo(imgPath);
                    break;
                case CHOOSE_ADDRESS:
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    cityName = data.getStringExtra("city");
                    areaName = data.getStringExtra("area");
                    address = data.getStringExtra("address");
                    String provinceName = data.getStringExtra("province");

                    // The label joins province, city, area and street; only the street part is
                    // kept in address for the submit.
                    addressTv.setText(provinceName + cityName + areaName + address);

                    break;
            }
        }
    }

    private void uploadLogo(String logoImgPath) {
        // The remote key is a general folder prefix plus an object name that MyUtils derives from
        // the local path.
        String ossPath = OSSFilePath.FILE_PATH_GENERAL + MyUtils.getOSSObjectName(logoImgPath);
        String fileName = FileUtils.getFileName(logoImgPath);
        UploadFileBean fileBean = new UploadFileBean();
        fileBean.setOssKey(ossPath);
        fileBean.setPicName(fileName);
        fileBean.setPicPath(logoImgPath);

        // logoUrl is set only on upload success. Until then prepareIn refuses entry, and a failed
        // upload clears any earlier logoUrl, since the new image is the one shown.
        Oss2Utils.getInstance().uploadDatas(fileBean, new IOssCallBack() {
            @Override
            public void success(Map<String, Object> result, List<String> images) {
                if (context == null) return;
                // The assignment runs on the main thread, the same thread as prepareIn and
                // startIn, which read logoUrl.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each value in the result map is taken in turn, so with several entries
                        // the last one in iteration order wins; one file is sent, so one entry is
                        // expected.
                        for (String key : result.keySet()) {
                            String resultPath = (String) result.get(key);
                            logoUrl = resultPath;
                            Log.i("上传", resultPath);
                        }
                    }
                });

            }

            @Override
            public void failure(Map<String, Object> errors, List<String> images) {
                if (context == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoUrl = null;
                        showToast("头像上传失败，请重新选择");
                    }
                });
            }

            @Override
            public void progress(int progress) {

            }
        });
    }


    /**
     * Set by createOrder's reply and read by showPayDialog for the order id.
     */
    CreateOrderBean orderBean;


    /**
     * 创建订单
     */
    protected void createOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("order_price", costPrice);
        params.put("payment", costPrice);
        params.put("type", String.valueOf(PayConstants.PAY_TYPE_BUSINESS_IN));
        params.put("from_id", costId);

        // Creates the payment order for the selected package after registration has succeeded.
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Payment/createOrder", context, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                if (context == null) return;

                // Stored before the switch because the payment dialog opened below reads the order
                // id from it.
                orderBean = response.body().list;
                int code = response.body().code;
                switch (code) {
                    // HTTP_PAY_0 means the order needs no payment step, so the screen closes as
                    // after a paid order; any other code opens the payment dialog.
                    case HttpStatus.HTTP_PAY_0:
                        showToast("提交成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                                getActivity().finish();
                            }
                        }, 500);
                        break;
                    default:
                        showPayDialog();

                        break;
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    /**
     * 提交入驻信息
     */
    protected void startIn() {
        // Every form value was read and checked in prepareIn; service_id is always sent empty.
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", serviceTypeId);
        params.put("city_name", cityName);
        params.put("area_name", areaName);
        params.put("tag_id", goodFieldIds);
        params.put("logo", logoUrl);
        params.put("service_id", "");
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("name", name);
        params.put("telephone", tel);
        params.put("address", address);
        params.put("remark", remark);

        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Facilitator/addFacilitator", this, params, new DialogCallback<BaseResponseBean<Void>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                if (context == null) return;


                // Registration comes first and the order is created only after it succeeds, so a
                // failed registration never creates an order.
                createOrder();
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    @Override
    protected void initData(Context context) {
        // check_in is parsed only when it is not empty; the value 1 reveals the in-review banner,
        // and the type list loads either way.
        if (!StringUtils.isEmpty(getUserInfo().getCheck_in()) && Integer.valueOf(getUserInfo().getCheck_in()) == 1) {
            reviewInLl.setVisibility(View.VISIBLE);
        }

        getServiceProviderType();
    }


    /**
     * 获取服务商类型
     */
    private void getServiceProviderType() {

        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Facilitator/getCat", this, params, new JsonCallback<BaseResponseBean<List<ServiceProviderTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onSuccess(response);
                if (context == null) return;
                List<ServiceProviderTypeBean> list = response.body().list;
                // Appended without a clear, so the list grows on each call; initData is the only
                // caller, once per data load.
                serviceProviderTypeDatas.addAll(list);
                if (!serviceProviderTypeDatas.isEmpty()) {
                    serviceTypeTagAdapter.notifyDataChanged();
                    // Preselects the first type and mirrors what a tap on it would set, then
                    // starts the package and tag fetches for it.
                    serviceTypeTagAdapter.setSelectedList(0);
                    serviceTypeId = serviceProviderTypeDatas.get(0).getId();
                    serviceTypeName = serviceProviderTypeDatas.get(0).getCat_name();
                    serviceType = serviceProviderTypeDatas.get(0).getType();
                    getCostDatas();

                    // 获取擅长领域
                    getGoodFieldTags();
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
     * 获取套餐信息
     */
    private void getCostDatas() {
        Map<String, String> params = new HashMap<>();
        // cost_type is fixed at "1" and the packages are filtered by the chosen service type.
        params.put("p_cat_id", serviceTypeId);
        params.put("cost_type", "1");

        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Cost/getCostList", this, params, new DialogCallback<BaseResponseBean<List<CostBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onSuccess(response);
                if (context == null) return;

                // Both collections are cleared so that the table built later counts and lists only
                // this type's packages.
                costDatas.clear();
                costPowerMap.clear();
                List<CostBean> list = response.body().list;
                costDatas.addAll(list);
                if (!costDatas.isEmpty()) {
                    // 绑定视图
                    if (costSlideView != null)
                        costSlideView.bind(costDatas, new MyCardHolder());

                    // The first package becomes the default selection, matching the slider's first
                    // page.
                    CostBean costBean = list.get(0);
                    packageType = costBean.getPackage_type();

                    costId = costBean.getId();
                    costPrice = costBean.getPrice();
                    changeProtocolType();

                    // One power request per package; they run concurrently and can return in any
                    // order, so the replies are gathered in costPowerMap by package id.
                    for (int i = 0; i < costDatas.size(); i++) {
                        getPermissionDatas(costDatas.get(i).getId());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    private void getPermissionDatas(String cId) {
        Map<String, String> params = new HashMap<>();
        params.put("cost_id", cId);

        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Power/getPowerList", this, params, new JsonCallback<BaseResponseBean<List<ServicePowerBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServicePowerBean>>> response) {
                super.onSuccess(response);
                if (context == null) return;

                // Each reply clears the table rows, and rows are added back only when the map
                // reaches three packages.
                vipPrivilegeDatas.clear();
                List<ServicePowerBean> datas = response.body().list;
                List<ServicePowerBean> powerBeans = new ArrayList<>();

                // Looks up eight powers in a fixed id order, one per header column after "功能特权";
                // an id missing from the reply adds null and stays in its slot.
                powerBeans.add(getPowerBeanById(datas, "1"));
                powerBeans.add(getPowerBeanById(datas, "6"));
                powerBeans.add(getPowerBeanById(datas, "7"));
                powerBeans.add(getPowerBeanById(datas, "9"));
                powerBeans.add(getPowerBeanById(datas, "10"));
                powerBeans.add(getPowerBeanById(datas, "8"));
                powerBeans.add(getPowerBeanById(datas, "11"));
                powerBeans.add(getPowerBeanById(datas, "12"));


                costPowerMap.put(cId, powerBeans);

                // 三个套餐的权限都返回后再生成表格
                if (costPowerMap.size() == 3) {
                    CustomServicePowerBean customServicePowerBean = new CustomServicePowerBean();
                    customServicePowerBean.setItemType(1);
                    List<String> headerTitles = new ArrayList<>();
                    headerTitles.add("功能特权");
                    headerTitles.add("品牌展示");
                    headerTitles.add("预约线索");
                    headerTitles.add("推送线索");
                    headerTitles.add("团装线索");
                    headerTitles.add("活动线索");
                    headerTitles.add("主动抢单");
                    headerTitles.add("红包线索");
                    headerTitles.add("电话展示");
                    customServicePowerBean.setTitles(headerTitles);
                    vipPrivilegeDatas.add(customServicePowerBean);

                    // Rows follow costDatas order, not reply order, so row k + 1 stands for slider
                    // page k.
                    for (CostBean costBean : costDatas) {
                        List<String> rowTitles = new ArrayList<>();
                        if (costPowerMap.containsKey(costBean.getId())) {
                            rowTitles.add(costBean.getName());
                            List<ServicePowerBean> packagePowers = costPowerMap.get(costBean.getId());
                            for (ServicePowerBean powerBean : packagePowers) {
                                // Each package row is the package name plus one flag per looked-up
                                // power. Eight powers give nine cells, the same count as the nine
                                // header titles. A power missing from the response counts as not
                                // held.
                                rowTitles.add(powerBean == null ? "0" : String.valueOf(powerBean.getFlag()));
                            }
                        }

                        CustomServicePowerBean packagePowerBean = new CustomServicePowerBean();
                        packagePowerBean.setItemType(2);
                        packagePowerBean.setTitles(rowTitles);
                        // The row keeps its package id so that row taps and slider swipes can find
                        // each other.
                        packagePowerBean.setCostId(costBean.getId());
                        vipPrivilegeDatas.add(packagePowerBean);

                        Log.i("名称前", "-" + rowTitles.toString());
                    }
                    // Highlights the row of the current package, which is the first package unless
                    // the user has already swiped.
                    storePermissionAdapter.setClickId(costId);
                    storePermissionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServicePowerBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });

    }

    /**
     * Returns the first bean whose id matches, or null when none does. The null is still added to
     * the list by the caller, and its cell shows the power as not held.
     */
    private ServicePowerBean getPowerBeanById(List<ServicePowerBean> powerBeans, String id) {
        for (ServicePowerBean powerBean : powerBeans) {
            if (powerBean.getId().equals(id)) {
                return powerBean;
            }
        }
        return null;
    }


    /**
     * Binds one package per slider page: its name, its price and a background chosen by position.
     */
    static class MyCardHolder implements CardHolder<CostBean> {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_in_cost, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, CostBean data, int position) {
            ImageView image = (ImageView) holder.getView(R.id.image);
            TextView titleTv = (TextView) holder.getView(R.id.tv_title);
            TextView priceTv = (TextView) holder.getView(R.id.tv_price);
            // Only the first three pages get a background; a page at any later position keeps
            // whatever image the view already had.
            switch (position) {
                case 0:
                    image.setImageResource(R.mipmap.img_taocan_bg_normal);
                    break;
                case 1:
                    image.setImageResource(R.mipmap.img_taocan_bg_yuyue);
                    break;
                case 2:
                    image.setImageResource(R.mipmap.img_taocan_bg_tuike);
                    break;
            }
            titleTv.setText(data.getName());
            priceTv.setText(data.getPrice());
            holder.itemView.setOnClickListener(v -> {

            });
        }
    }

    /**
     * 获取擅长领域
     */
    private void getGoodFieldTags() {
        Map<String, String> params = new HashMap<>();
        // Tags depend on the chosen service type, so this runs again on each type change.
        params.put("cat_id", serviceTypeId);

        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Facilitator/getTag", this, params, new JsonCallback<BaseResponseBean<List<GoodFieldTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodFieldTagBean>>> response) {
                super.onSuccess(response);
                if (context == null) return;

                goodFieldDatas.clear();
                // Tags picked from the previous list point into it, so the picks are dropped.
                goodFieldIndexs = new LinkedHashSet<>();
                goodFieldIds = null;
                goodFieldTv.setMultiTagAndContent(new ArrayList<>(), "");

                List<GoodFieldTagBean> list = response.body().list;

                for (GoodFieldTagBean goodFieldTagBean : list) {
                    // Tag ids arrive as strings and are parsed to int for the dialog items; the
                    // later join turns them back into strings.
                    GeneralItemBean generalItemBean = new GeneralItemBean(Integer.parseInt(goodFieldTagBean.getId()), goodFieldTagBean.getTag_name());
                    goodFieldDatas.add(generalItemBean);
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodFieldTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
