/*
 * Shared base for activities. Each instance is registered with MyActivityManager on create and
 * bound by ButterKnife whenever a layout is set. On destroy it unregisters, passes itself to
 * OkGoUtils.cancel, releases the location client and unbinds views. Subclasses also get fragment
 * switching within one container, error toasts built from OkGo responses, the stored user with a
 * real-name check, and a one-shot AMap location whose result reaches two overridable
 * onLocationResult hooks.
 */
package com.lanrolix.li.tz.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lanrolix.li.tz.Singleton.Singleton;
import com.lanrolix.li.tz.bean.LocationBean;
import com.lanrolix.li.tz.bean.UserInfoBean;
import com.lanrolix.li.tz.constant.UserPermission;
import com.lanrolix.li.tz.utils.MyActivityManager;
import com.lanrolix.li.tz.utils.OkGoUtils;
import com.lanrolix.li.tz.utils.StringUtils;
import com.lanrolix.li.tz.view.PermissionTipDialog;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseActivity extends AppCompatActivity {
    /**
     * Paging state for list screens, starting at page 1 with 10 items per page.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    /**
     * 最近一次定位结果
     */
    protected LocationBean location;
    /**
     * Created lazily by startLocation, reused by later calls and released in onDestroy.
     */
    private AMapLocationClient locationClient;
    /**
     * Stays null until setContentView runs, which is why onDestroy checks it before unbinding.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after inflation means any subclass that calls setContentView has its annotated
        // views bound with no further code, because the ids now exist.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager.getInstance().removeActivity(this);
        OkGoUtils.cancel(this);
        // Only a client that startLocation actually created is destroyed.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在容器中显示该类的 fragment（每个类只创建一次），隐藏容器中的其他 fragment
     */
    protected void addFragment(FragmentManager manager, Class<? extends Fragment> clazz, int containerId, Bundle args) {
        // The class name doubles as the fragment tag, so each class has one instance that is found
        // again and reused.
        String tag = clazz.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        // Only fragments in the same container are hidden; fragments in other containers are left
        // as they are.
        for (Fragment other : manager.getFragments()) {
            if (other != fragment && other.getId() == containerId) {
                transaction.hide(other);
            }
        }
        if (fragment == null) {
            // Built by class name through the FragmentFactory, so the class needs a public
            // no-argument constructor.
            fragment = manager.getFragmentFactory().instantiate(getClassLoader(), tag);
            // Arguments apply only on first creation; on later calls args is ignored and the
            // existing fragment keeps its old arguments.
            fragment.setArguments(args);
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Commits even after state has been saved, at the cost of losing this change if the
        // activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    public void handleError(Response<?> response) {
        showToast(errorMessage(response));
    }

    /**
     * Static so BaseFragment builds exactly the same text.
     */
    public static String errorMessage(Response<?> response) {
        Throwable e = response.getException();
        // A missing exception, an IOException or an empty message all become the generic
        // network-error text; otherwise the exception's message is shown, which for JsonCallback
        // is the server's msg.
        if (e == null || e instanceof IOException || StringUtils.isEmpty(e.getMessage())) {
            return "网络异常，请稍后重试";
        }
        return e.getMessage();
    }

    protected UserInfoBean getUserInfo() {
        return Singleton.getInstance().getUserInfo();
    }

    /**
     * 未实名认证（含未登录）时提示并返回 true
     */
    protected boolean checkNeedPersonAuth() {
        // A logged-out user comes back from Singleton as an empty UserInfoBean, never null, so it
        // is checked on the same field as a logged-in one.
        if (getUserInfo().getAuth_status() == UserPermission.AUTH_STATES_NONE) {
            showToast("请先完成实名认证");
            return true;
        }
        return false;
    }

    protected void showPermissionDialog() {
        new PermissionTipDialog().setContent("当前账号暂无该功能权限，请升级套餐后使用").show(getSupportFragmentManager());
    }

    /**
     * 单次定位，结果交给两个 onLocationResult
     */
    protected void startLocation() {
        // The client and its listener are set up once; later calls only start a new fix on the
        // same client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            // One-shot mode, so each startLocation call yields a single result.
            locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
            locationClient.setLocationListener(aMapLocation -> {
                // AMap reports success with error code 0; a null result or any other code counts
                // as failure.
                boolean located = aMapLocation != null && aMapLocation.getErrorCode() == 0;
                if (located) {
                    // Only the city is kept, and on failure the previous location stays in the
                    // field.
                    location = new LocationBean(aMapLocation.getCity());
                }
                // Both hooks fire on every result, the raw one first and then the LocationBean. On
                // failure each receives null, even though the field may still hold an older
                // location.
                onLocationResult(located ? aMapLocation : null);
                onLocationResult(located ? location : null);
            });
        }
        locationClient.startLocation();
    }

    /**
     * Empty by default; override it to read the raw AMap result, which is null on failure.
     */
    protected void onLocationResult(AMapLocation aMapLocation) {
    }

    protected void onLocationResult(LocationBean locationBean) {
    }
}
