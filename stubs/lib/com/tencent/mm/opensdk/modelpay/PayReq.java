/* Stand-in for WeChat's PayReq (see WXAPIFactory): never takes money. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The SDK's PayReq also carries partnerId, nonceStr, timeStamp, packageValue and sign.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String prepayId;
}
