/*
 * Uploads one local file to the configured OSS bucket under the bean's ossKey and reports progress
 * as a percentage. It finishes with a map keyed by that ossKey, holding a public URL on success or
 * an error message on failure. Both result maps travel with a single-item list holding the local
 * path.
 */
package com.lanrolix.li.tz.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanrolix.li.tz.MyApp;
import com.lanrolix.li.tz.bean.UploadFileBean;
import com.lanrolix.li.tz.callback.IOssCallBack;
import com.lanrolix.li.tz.constant.Constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阿里云 OSS 上传。系统属性 api.base 设置时以它为 endpoint
 */
public class Oss2Utils {
    private static final Oss2Utils INSTANCE = new Oss2Utils();

    public static Oss2Utils getInstance() {
        return INSTANCE;
    }

    /**
     * 异步上传，回调不在主线程
     */
    public void uploadDatas(UploadFileBean fileBean, IOssCallBack callBack) {
        String base = System.getProperty("api.base");
        // A new client is built for every upload, so a changed api.base takes effect on the next
        // call.
        OSSClient client = new OSSClient(MyApp.getAppContext(), StringUtils.isEmpty(base) ? Constants.OSS_END_POINT : base,
                new OSSPlainTextAKSKCredentialProvider(Constants.OSS_KEY_ID, Constants.OSS_KEY_SECRET));
        PutObjectRequest request = new PutObjectRequest(Constants.OSS_BUCKET, fileBean.getOssKey(), fileBean.getPicPath());
        // The arithmetic is done in long before the cast: 512 of 2048 bytes gives 25. max(total,
        // 1) keeps a zero total from dividing by zero.
        request.setProgressCallback((req, current, total) -> callBack.progress((int) (current * 100 / Math.max(total, 1))));
        List<String> images = Collections.singletonList(fileBean.getPicPath());
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                Map<String, Object> urls = new HashMap<>();
                // presignPublicObjectURL builds the object's public address from bucket and key.
                urls.put(fileBean.getOssKey(), client.presignPublicObjectURL(Constants.OSS_BUCKET, fileBean.getOssKey()));
                callBack.success(urls, images);
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                Map<String, Object> errors = new HashMap<>();
                // The client-side message wins; the service message is used only when no client
                // exception was passed.
                errors.put(fileBean.getOssKey(), clientException != null ? clientException.getMessage() : serviceException.getRawMessage());
                callBack.failure(errors, images);
            }
        });
    }
}
