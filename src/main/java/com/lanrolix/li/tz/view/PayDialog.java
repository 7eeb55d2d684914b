/*
 * Shows an order's name and price with a WeChat or Alipay choice. Tapping pay runs the chosen SDK
 * call on a new thread and reports its boolean result through callback.onClickConfirm on the UI
 * thread. The pay_params argument supplies title, price and order id, and channel holds the
 * current radio choice.
 */
package com.lanrolix.li.tz.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.bean.PayParams;
import com.lanrolix.li.tz.constant.Constants;
import com.lanrolix.li.tz.constant.PayConstants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

/**
 * 支付弹框：选择微信或支付宝，支付结果以 onClickConfirm(Boolean) 回调
 */
public class PayDialog extends BaseDialog {
    /**
     * Selected channel; it starts on WeChat and then follows the radio group.
     */
    private int channel = PayConstants.PAY_CHANNEL_WX;

    public static PayDialog newInstance(PayParams payParams) {
        PayDialog dialog = new PayDialog();
        Bundle args = new Bundle();
        args.putSerializable("pay_params", payParams);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        PayParams params = (PayParams) requireArguments().getSerializable("pay_params");
        // Locale.US forces a dot separator and two decimals, so 12.5 becomes "12.50" in both the
        // label and the Alipay order string.
        String price = String.format(Locale.US, "%.2f", params.getOrderPrice());
        setText(view, R.id.tv_dialog_title, params.getPayName());
        setText(view, R.id.tv_dialog_content, "¥" + price);
        // 渠道常量直接用作单选按钮的 id
        RadioGroup group = new RadioGroup(view.getContext());
        addChannel(group, "微信支付", PayConstants.PAY_CHANNEL_WX);
        addChannel(group, "支付宝支付", PayConstants.PAY_CHANNEL_ALI);
        // This works only because addChannel gave each button its channel constant as the id.
        group.check(channel);
        group.setOnCheckedChangeListener((g, checkedId) -> channel = checkedId);
        ((LinearLayout) view.findViewById(R.id.ll_dialog_body)).addView(group);
        setText(view, R.id.bt_dialog_confirm, "立即支付").setOnClickListener(v -> pay(v, params, price));
    }

    private void addChannel(RadioGroup group, String name, int id) {
        RadioButton button = new RadioButton(group.getContext());
        button.setId(id);
        button.setText(name);
        group.addView(button);
    }

    /**
     * 支付 SDK 会阻塞，放到后台线程，结果回到主线程
     */
    private void pay(View button, PayParams params, String price) {
        Activity activity = requireActivity();
        // Snapshot of the choice at tap time, which the background thread reads.
        int payChannel = channel;
        // Stays disabled until the result returns, so one tap starts one payment.
        button.setEnabled(false);
        new Thread(() -> {
            boolean paid;
            if (payChannel == PayConstants.PAY_CHANNEL_WX) {
                PayReq req = new PayReq();
                req.appId = Constants.WX_APPID;
                req.prepayId = params.getOrderId();
                // For WeChat, paid is the boolean that sendReq returns.
                paid = WXAPIFactory.createWXAPI(activity, Constants.WX_APPID).sendReq(req);
            } else {
                // Example: order id A1 and price 12.50 give out_trade_no=A1&total_amount=12.50.
                String orderInfo = "out_trade_no=" + params.getOrderId() + "&total_amount=" + price;
                // Only a resultStatus of "9000" counts as paid; any other or missing value gives
                // false.
                paid = "9000".equals(new PayTask(activity).payV2(orderInfo, true).get("resultStatus"));
            }
            // Back on the UI thread the button is re-enabled, and the callback runs for both
            // outcomes.
            activity.runOnUiThread(() -> {
                button.setEnabled(true);
                if (!paid) {
                    Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
                }
                callback.onClickConfirm(paid);
            });
        }).start();
    }
}
