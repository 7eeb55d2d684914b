/*
 * Upload listener: success and failure each receive a result map plus the image list, and progress
 * reports an int while the upload runs.
 */
package com.lanrolix.li.tz.callback;

import java.util.List;
import java.util.Map;

/**
 * OSS上传回调，结果为 ossKey -> 文件地址
 */
public interface IOssCallBack {
    void success(Map<String, Object> result, List<String> images);

    void failure(Map<String, Object> errors, List<String> images);

    void progress(int progress);
}
