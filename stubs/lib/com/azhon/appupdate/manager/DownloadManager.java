/* Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate): downloads the apk with OkHttp into
   the cache dir and reports to the listener on the main looper. Installing is out of scope. */
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        // A new manager is returned on every call, unlike AppUpdate, whose getInstance hands back
        // one shared manager.
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** No notification is shown here, so the icon is not used. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        OnDownloadListener listener = configuration.getOnDownloadListener();
        Handler main = new Handler(Looper.getMainLooper());
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        new Thread(() -> {
            main.post(listener::start);
            try (Response response = CLIENT.newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                int max = (int) body.contentLength();
                int progress = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        int done = progress += n;
                        main.post(() -> listener.downloading(max, done));
                    }
                }
                // Here the flag only adds a log line with the file path. AppUpdate opens the
                // system install screen when it is set.
                if (configuration.isJumpInstallPage()) Log.i(TAG, "下载完成，安装页面不在此打开: " + apk);
                main.post(() -> listener.done(apk));
            } catch (Exception e) {
                if (configuration.isEnableLog()) Log.e(TAG, "下载失败", e);
                main.post(() -> listener.error(e));
            }
        }).start();
    }
}
