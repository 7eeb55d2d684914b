/* Stand-in for WeChat's BaseReq (see WXAPIFactory): never takes money. */
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here, though the WeChat SDK's BaseReq carries transaction and openId fields.
 */
public abstract class BaseReq {
}
