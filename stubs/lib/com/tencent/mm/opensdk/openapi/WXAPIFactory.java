/* Stand-in for WeChat's WXAPIFactory: billing is not rebuilt and it never takes money. sendReq answers
   false (unpaid) unless a test called setPaidForTest(true). */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    private static volatile boolean paid;

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // context and appId go unused, unlike in the SDK.
        return req -> paid;
    }
}
