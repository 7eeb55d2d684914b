/*
 * The app's main screen: it builds a bottom tab bar and swaps the page for each tab into
 * R.id.container through addFragment. The layout of the tab bar depends on
 * AppStoreUtils.isReview(). In review mode it has three plain tabs. Otherwise it has five, and the
 * middle round tab opens a publish menu dialog instead of switching pages. onCreate also starts
 * three independent POST requests for the version check, the system settings and the
 * privacy-protocol version. Their callbacks may show dialogs in any order. The back key needs two
 * presses within two seconds to end the app.
 */
package com.lanrolix.li.tz.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.lzy.okgo.model.Response;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.Singleton.Singleton;
import com.lanrolix.li.tz.base.BaseActivity;
import com.lanrolix.li.tz.bean.BaseResponseBean;
import com.lanrolix.li.tz.bean.VersionUpdateBean;
import com.lanrolix.li.tz.callback.DialogActionCallback;
import com.lanrolix.li.tz.callback.JsonCallback;
import com.lanrolix.li.tz.fragment.main.MainActivityFragment;
import com.lanrolix.li.tz.fragment.main.MainExampleFragment;
import com.lanrolix.li.tz.fragment.main.MainHomeFragment;
import com.lanrolix.li.tz.fragment.main.MainPersonFragment;
import com.lanrolix.li.tz.permission.system.SystemPermission;
import com.lanrolix.li.tz.utils.AppStoreUtils;
import com.lanrolix.li.tz.utils.DeviceUtils;
import com.lanrolix.li.tz.utils.MyActivityManager;
import com.lanrolix.li.tz.utils.OkGoUtils;
import com.lanrolix.li.tz.view.IssueEntranceDialog;
import com.lanrolix.li.tz.view.PermissionTipDialog;
import com.lanrolix.li.tz.view.PrivacyAgreementDialog;
import com.lanrolix.li.tz.view.TabBarItem;
import com.lanrolix.li.tz.view.TabBarRoundItem;
import com.lanrolix.li.tz.view.VersionUpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Assigned by MainActivity_ViewBinding from the R.id.tab view; initView dereferences it
     * immediately, so the binding must already be in place when onCreate reaches initView.
     */
    @BindView(R.id.tab)
    PageNavigationView tab;
    /**
     * 各个fragment
     */
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the tab bar and the R.id.container
        // target come from it.
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initListeners();
        // The three requests below do not wait for each other; each callback acts on its own
        // response only.
        updateVersion();
        getConfigs();
        checkProtocolVersion();
        // The tip is shown on every launch until the confirm button is tapped, because only that
        // listener stores the flag as true.
        if (!SystemPermission.getInstance().getPermissionTipFlag()) {
            PermissionTipDialog tipDialog = new PermissionTipDialog();
            tipDialog.setContent("您在使用示例应用时，最小必要权限为：使用手机存储权限、相机权限，如不提供以上权限，将无法使用相关功能。您可自行手动设置权限管理关闭，您在登陆后点击右上角设置-权限设置中开启和关闭权限。").setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemPermission.getInstance().savePermissionTipFlag(true);
                }
            }).show(getSupportFragmentManager());
        }

    }

    private void initView() {
        /**
         * 判断去上架
         */
        if (AppStoreUtils.isReview()) {
            tab.custom().addItem(newItem(R.mipmap.tab_home, R.mipmap.tab, "首页"))
                    .addItem(newItem(R.mipmap.tab_anli, R.mipmap.tab_anli_pre, "案例"))
                    .addItem(newItem(R.mipmap.tab_pc, R.mipmap.tab_pc_pre, "我的"))
                    .build()
                    .addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
                        @Override
                        public void onSelected(int index, int old) {
                            switch (index) {
                                case 0:
                                    addFragment(getSupportFragmentManager(), MainHomeFragment.class, R.id.container, null);
                                    break;
                                case 1:
                                        addFragment(getSupportFragmentManager(), MainExampleFragment.class, R.id.container, null);
                                    break;
                                case 2:
                                        addFragment(getSupportFragmentManager(), MainPersonFragment.class, R.id.container, null);
                                    break;
                            }
                        }
                    });
        } else {
            // In the full layout index 2 is the round publish button, so the page indices skip 2:
            // 3 is the activity page and 4 is the person page.
            NavigationController navigationController = tab.custom()
                    .addItem(newItem(R.mipmap.tab_home, R.mipmap.tab, "首页"))
                    .addItem(newItem(R.mipmap.tab_anli, R.mipmap.tab_anli_pre, "案例"))
                    .addItem(newRoundItem(R.mipmap.icon_tab_issue, R.mipmap.icon_tab_issue, "发布"))
                    .addItem(newItem(R.mipmap.tab_huodong, R.mipmap.tab_huodong_pre, "活动"))
                    .addItem(newItem(R.mipmap.tab_pc, R.mipmap.tab_pc_pre, "我的"))
                    .build();
            navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
                @Override
                public void onSelected(int index, int old) {
                    // The publish tab has no page of its own, so the selection is moved back to
                    // the previous tab. For example, tapping publish while on tab 1 restores the
                    // highlight on tab 1 and then opens the menu dialog.
                    if (index == 2) {
                        navigationController.setSelect(old);
                        showIssueMenus();
                        return;
                    }
                    switch (index) {
                        case 0:
                                addFragment(getSupportFragmentManager(), MainHomeFragment.class, R.id.container, null);
                            break;
                        case 1:
                                addFragment(getSupportFragmentManager(), MainExampleFragment.class, R.id.container, null);
                            break;
                        case 3:
                                addFragment(getSupportFragmentManager(), MainActivityFragment.class, R.id.container, null);
                            break;
                        case 4:
                                addFragment(getSupportFragmentManager(), MainPersonFragment.class, R.id.container, null);
                            break;
                    }
                }
            });
        }
        // Both layouts start on the home page, which is index 0 in each of them.
        addFragment(getSupportFragmentManager(), MainHomeFragment.class, R.id.container, null);
    }


    /**
     * Builds a normal tab whose label is opaque dark grey when unselected and opaque blue when
     * selected.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        TabBarItem mainTab = new TabBarItem(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(0xFF323232);
        mainTab.setTextCheckedColor(0xFF0D61D0);
        return mainTab;
    }

    /**
     * Builds the round tab. It receives the same colour for both states and callers pass the same
     * drawable twice, so its look does not change when selected.
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        TabBarRoundItem mainTab = new TabBarRoundItem(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(0xFF323232);
        mainTab.setTextCheckedColor(0xFF323232);
        return mainTab;
    }

    private void initData() {

    }

    private void initListeners() {

    }

    /**
     * 展示发布菜单弹框
     */
    private void showIssueMenus() {
        // Opens the publish menu as a dialog on top of the current page; the selection reverted in
        // initView stays unchanged.
        IssueEntranceDialog issueEntranceDialog = new IssueEntranceDialog();
        issueEntranceDialog.setDialogCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {

            }

            @Override
            public void onClickCancel() {

            }
        });
        issueEntranceDialog.show(getSupportFragmentManager());
    }


    /**
     * 获取系统设置
     */
    private void getConfigs(){
        // Requests the single setting named is_login.
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("key","is_login");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", this, paramsMap, new JsonCallback<BaseResponseBean<Map<String,Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Map<String, Integer>>> response) {
                super.onSuccess(response);
                // Any non-zero value turns forced login on; for example 1 gives true and 0 gives
                // false. The result is stored in the Singleton for other screens to read.
                int isForcedLogin=response.body().list.get("value");
                Singleton.getInstance().setForcedLogin(isForcedLogin != 0);
            }

            @Override
            public void onError(Response<BaseResponseBean<Map<String, Integer>>> response) {
                super.onError(response);
            }
        });
    }

    private void checkProtocolVersion() {
        // Both stored values are read before the request, so the callback compares against the
        // state at call time.
        boolean isAgreePrivacy=SystemPermission.getInstance().getPrivacyAnyXyFlag();
        int localCode=SystemPermission.getInstance().getPrivacyVersion();
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/common/checkPrivacyModifyCode", this, new HashMap(), new JsonCallback<BaseResponseBean<VersionUpdateBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onSuccess(response);
                int code=response.body().list.getCode();
                // If the user has never agreed, the agreement flag and the server's current code
                // are recorded without a dialog, giving later launches a baseline to compare
                // against.
                if(!isAgreePrivacy){
                    SystemPermission.getInstance().savePrivacyAnyXyFlag(true);
                    SystemPermission.getInstance().savePrivacyVersion(code);
                }else{
                    Log.i("协议版本号",code+"--"+localCode);
                    // The dialog appears only for a strictly newer server code. For example, local
                    // 3 and server 4 shows it; confirm saves 4, while cancel saves nothing, so the
                    // dialog returns on the next launch.
                    if(localCode<code){
                        PrivacyAgreementDialog privacyAgreementDialog=new PrivacyAgreementDialog();
                        privacyAgreementDialog.setUpdate(true);
                        privacyAgreementDialog.setDialogCallback(new DialogActionCallback() {
                            @Override
                            public void onClickConfirm(Object object) {
                                SystemPermission.getInstance().savePrivacyVersion(code);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        privacyAgreementDialog.show(getSupportFragmentManager());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onError(response);
            }
        });
    }


    /**
     * 检查版本更新
     */
    private void updateVersion() {
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getVersion", this, new HashMap(), new JsonCallback<BaseResponseBean<VersionUpdateBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onSuccess(response);
                VersionUpdateBean versionUpdateBean = response.body().list;
                // An update is offered only when the installed version code is strictly lower than
                // the server's code.
                if (DeviceUtils.getVersionCode(MainActivity.this) < versionUpdateBean.getCode()) {
                    VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog();
                    versionUpdateDialog.setContent(versionUpdateBean.getContent());
                    versionUpdateDialog.setVersion(versionUpdateBean.getVersion());
                    versionUpdateDialog.setDialogCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object object) {
                            // The download listener below maps each download event onto the
                            // dialog's progress state.
                            UpdateConfiguration configuration = new UpdateConfiguration()
                                    //输出错误日志
                                    .setEnableLog(true)
                                    //下载完成自动跳动安装页面
                                    .setJumpInstallPage(true)
                                    .setOnDownloadListener(new OnDownloadListener() {
                                        @Override
                                        public void start() {
                                            versionUpdateDialog.updateDownState(0, VersionUpdateDialog.DOWN_STATE_START);
                                        }

                                        @Override
                                        public void downloading(int max, int progress) {
                                            Log.i("进度-最大", max + "");
                                            Log.i("进度-", progress + "");
                                            // The cast to double keeps integer division from
                                            // truncating to 0. For example, 512 of 2048 gives 0.25
                                            // × 100 = 25.
                                            versionUpdateDialog.updateDownState((int) ((double) progress / max * 100), VersionUpdateDialog.DOWN_STATE_DOING);
                                        }

                                        @Override
                                        public void done(File apk) {
                                            versionUpdateDialog.updateDownState(100, VersionUpdateDialog.DOWN_STATE_DONE);
                                        }

                                        @Override
                                        public void cancel() {
                                            // Both cancel and error reset the progress to 0 and
                                            // show the failed state.
                                            versionUpdateDialog.updateDownState(0, VersionUpdateDialog.DOWN_STATE_FAIL);
                                        }

                                        @Override
                                        public void error(Exception e) {
                                            versionUpdateDialog.updateDownState(0, VersionUpdateDialog.DOWN_STATE_FAIL);
                                        }
                                    });
                            // The APK is saved under a fixed name and fetched from the path the
                            // server returned.
                            DownloadManager.getInstance(MainActivity.this)
                                    .setApkName("示例应用.apk")
                                    .setApkUrl(versionUpdateBean.getPath())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setConfiguration(configuration)
                                    .download();

                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    versionUpdateDialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press, with no auto-repeat, goes through exit; repeated
        // events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Starts at 0, so the first back press always exceeds the 2000 ms window and only shows the
     * toast.
     */
    long mExitTime;

    public void exit() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is
        // within 1500 ms and exits. A press at 12500 would show the toast again and restart the
        // window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();

        } else {
            // Every activity tracked by MyActivityManager is finished before the process is
            // terminated.
            MyActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }
}
