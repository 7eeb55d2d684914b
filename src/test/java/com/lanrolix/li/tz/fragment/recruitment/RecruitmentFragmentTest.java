/*
 * Tests the merchant sign-up form inside RecruitmentActivity: service types, package cards and a
 * permission table that must stay in step, tags, logo upload, the address and speciality pickers,
 * the order of validation on submit, and free versus paid packages. open starts the activity and
 * takes the form from its container, and the helpers then read the fragment's fields directly.
 * Server calls such as Facilitator/getTag, Facilitator/addFacilitator and Payment/createOrder are
 * checked through what the server received.
 */
package com.lanrolix.li.tz.fragment.recruitment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lanrolix.li.tz.AppTest;
import com.lanrolix.li.tz.activity.ProtocolActivity;
import com.lanrolix.li.tz.activity.RecruitmentActivity;
import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RecruitmentFragmentTest extends AppTest {
    private RecruitmentActivity activity;
    private RecruitmentFragment form;

    private void open() {
        activity = start(RecruitmentActivity.class);
        form = (RecruitmentFragment) activity.getSupportFragmentManager().findFragmentById(com.lanrolix.li.tz.R.id.container);
    }

    private View column(int position) {
        // Holders exist only once they are bound, and the table is not scrolled here, so only
        // columns already laid out can be read.
        return form.storePermissionView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String cards() {
        ViewPager pager = (ViewPager) form.costSlideView.getChildAt(0);
        // Gives the card count and the first two prices, for example 3:0.00,1980.00 for the first
        // type.
        return pager.getAdapter().getCount() + ":" + form.costDatas.get(0).getPrice() + "," + form.costDatas.get(1).getPrice();
    }

    @Test
    public void opensWithTypesPackagesTableAndTags() {
        // auth_status 1 with check_in "1" makes reviewInLl visible; without signIn it is GONE, as
        // the next test shows.
        signIn("{\"auth_status\":1,\"check_in\":\"1\"}");
        open();
        assertEquals("商家入驻|", texts(activity.findViewById(com.lanrolix.li.tz.R.id.tv_nav_title)));
        assertEquals("装修公司|建材家居|设计工作室|", texts(form.serviceTypeView));
        assertTrue(form.serviceTypeView.getChildAt(0).isSelected());
        assertEquals("3:0.00,1980.00", cards());
        // Column 0 holds the row labels, and each later column is one package.
        assertEquals("功能特权|品牌展示|预约线索|推送线索|团装线索|活动线索|主动抢单|红包线索|电话展示|", texts(column(0)));
        assertEquals("免费入驻|√|×|×|×|×|×|×|×|", texts(column(1))); // its list has no power 11
        assertEquals("预约套餐|√|√|√|×|√|×|√|×|", texts(column(2)));
        // Three cards and a label column make four items, so column index = card index + 1.
        assertEquals(4, form.storePermissionAdapter.getItemCount());
        // The free column starts selected, matching the first card.
        assertTrue(column(1).isSelected() && !column(2).isSelected());
        assertEquals(6, form.goodFieldDatas.size());
        assertEquals(View.VISIBLE, form.reviewInLl.getVisibility());
    }

    @Test
    public void typeCardAndColumnStayInStep() {
        open();
        assertEquals(View.GONE, form.reviewInLl.getVisibility());
        tap(activity, "建材家居");
        assertTrue(form.serviceTypeView.getChildAt(1).isSelected());
        assertEquals("3:0.00,980.00", cards());
        assertEquals("4", form.storePermissionAdapter.getSelectId());
        // The second getTag request is the one sent after the type switch, and it carries the new
        // type's cat_id.
        assertEquals("13", server.received("Facilitator/getTag").get(1).get("cat_id"));
        assertEquals(4, form.goodFieldDatas.size());
        form.costSlideView.setCurrentItem(2, false);
        settle();
        // Moving the card pager to index 2 selects id 6 and column 3, one past the card index.
        assertEquals("6", form.storePermissionAdapter.getSelectId());
        assertTrue(column(3).isSelected());
        column(2).performClick();
        settle();
        // Clicking column 2 moves the card pager back to index 1, so the link works in both
        // directions.
        assertEquals(1, form.costSlideView.getCurrentItem());
        tap(activity, "《店铺协议》");
        Intent protocol = nextStarted();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(4004, protocol.getIntExtra("protocol_type", 0));
    }

    @Test
    public void logoNeedsStorageThenUploads() throws Exception {
        open();
        // Without storage permissions the click shows a notice, and dismissing it leaves a toast.
        form.logoImgIv.performClick();
        settle();
        tap(activity, "我知道了");
        assertEquals("请授权后使用访问", toast());

        // Granting both storage permissions lets the second click open the picture picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.logoImgIv.performClick();
        settle();
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File image = new File(activity.getCacheDir(), "logo.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // The picker's result is fed straight to onActivityResult with one local file. The upload
        // runs off the looper, so await polls until logoUrl is set.
        form.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        await(() -> form.logoUrl != null);
        // logoUrl is the server url, a slash, then the object key. The key is a 32-hex-digit name
        // that keeps the .png extension, and the stored bytes must equal the file.
        String key = form.logoUrl.substring(server.url().length() + 1);
        assertTrue(key, key.matches("tiezhu2022/Uploads/Images/[0-9a-f]{32}\\.png"));
        assertArrayEquals(new byte[]{1, 2, 3}, server.object(key));
    }

    /**
     * Clicks every entry in the latest dialog's list whose label equals item, then settles; a
     * missing label clicks nothing.
     */
    private static void pick(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
            }
        }
        settle();
    }

    @Test
    public void addressPickerAndGoodFieldDialog() {
        open();
        form.addressTv.performClick();
        settle();
        // Each pick opens the next dialog, so province, city and district are chosen in three
        // steps.
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        assertEquals("广东省深圳市南山区", form.addressTv.getText().toString());
        assertEquals("深圳市|南山区", form.cityName + "|" + form.areaName);
        form.goodFieldTv.performClick();
        settle();
        tap(activity, "新中式");
        tap(activity, "现代简约");
        tap(activity, "确定");
        assertEquals(" 新中式   现代简约  ", form.goodFieldTv.getText().toString());
        // The ids follow the order of the picks: 新中式 then 现代简约 gives "3,1".
        assertEquals("3,1", form.goodFieldIds);
        // the picks are dropped when another type's tags arrive
        form.goodFieldTv.performClick();
        settle();
        tap(activity, "工业风");
        tap(activity, "确定");
        // Switching type loads that type's tags, which clears both the shown picks and the ids.
        tap(activity, "建材家居");
        assertEquals("", form.goodFieldTv.getText().toString());
        form.goodFieldTv.performClick();
        settle();
        tap(activity, "性价比");
        tap(activity, "确定");
        // After the switch, picks come from the new type's tags.
        assertEquals("10", form.goodFieldIds);
    }

    /**
     * Each press of 立即入驻 must toast the next missing field, in this order, before that field is
     * filled. After seven fills, the eighth press submits.
     */
    private void fillAndSubmit() {
        String[] toasts = {"请选择头像", "请输入服务商名称", "请输入电话号码", "请选择擅长领域", "请选择公司地址", "请输入服务商简介", "请同意《店铺协议》"};
        Runnable[] fills = {() -> form.logoUrl = server.url() + "/tiezhu2022/logo.png", () -> form.nameEt.setText("测试装饰"),
                () -> form.telEt.setText("13800000000"), () -> form.goodFieldIds = "1,2",
                () -> form.areaName = (form.cityName = "深圳市") == null ? null : "南山区", () -> form.remarkEt.setText("专注家装"),
                () -> form.agreementCb.setChecked(true)};
        for (int i = 0; i < toasts.length; i++) {
            tap(activity, "立即入驻");
            assertEquals(toasts[i], toast());
            fills[i].run();
        }
        tap(activity, "立即入驻");
    }

    @Test
    public void freePackageSubmitsAndCloses() {
        open();
        fillAndSubmit();
        // The request carries the filled fields, and area_name holds only the district.
        assertEquals("测试装饰|13800000000|1,2|南山区", server.received("Facilitator/addFacilitator").get(0).get("name") + "|"
                + server.received("Facilitator/addFacilitator").get(0).get("telephone") + "|"
                + server.received("Facilitator/addFacilitator").get(0).get("tag_id") + "|"
                + server.received("Facilitator/addFacilitator").get(0).get("area_name"));
        // Even the free package creates an order, with from_id "1".
        assertEquals("1", server.received("Payment/createOrder").get(0).get("from_id"));
        assertEquals("提交成功", toast());
        await(activity::isFinishing);
    }

    @Test
    public void pricedPackageClosesOnlyWhenPaid() {
        open();
        // Card index 1 is the priced package, so submitting opens the payment dialog instead of
        // closing.
        form.costSlideView.setCurrentItem(1, false);
        settle();
        fillAndSubmit();
        assertTrue(dialogs(), dialogs().startsWith("装修公司入驻|¥1980.00|微信支付|支付宝支付|"));
        tap(activity, "立即支付");
        // Without PayTask's test flag the payment is reported as unfinished, and the form and its
        // pay dialog stay open.
        await(() -> "支付未完成".equals(toast()));
        assertFalse(activity.isFinishing());
        assertTrue(dialogs().startsWith("装修公司入驻|"));

        PayTask.setPaidForTest(true);
        try {
            tap(activity, "支付宝支付");
            tap(activity, "立即支付");
            await(activity::isFinishing);
            assertEquals("提交成功", toast());
        } finally {
            // PayTask.setPaidForTest is a static switch, so the finally block resets it even when
            // an assertion fails, and later tests start unpaid.
            PayTask.setPaidForTest(false);
        }
    }
}
