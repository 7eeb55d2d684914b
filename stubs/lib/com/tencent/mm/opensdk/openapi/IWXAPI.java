/* Stand-in for WeChat's IWXAPI (see WXAPIFactory): never takes money. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The SDK's IWXAPI also has registerApp and handleIntent.
 */
public interface IWXAPI {
    boolean sendReq(BaseReq req);
}
