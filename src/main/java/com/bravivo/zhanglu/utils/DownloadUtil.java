/*
 * Streams an HTTP response body into a file under external storage through one shared OkHttp
 * client. A request is queued and the call returns at once; the callback later reports failure,
 * progress percentages while bytes are copied, or success once the file is closed.
 */
package com.bravivo.zhanglu.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载到外部存储的指定目录；回调在下载线程上执行
 */
public class DownloadUtil {

    private static DownloadUtil sDownloadUtil;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static DownloadUtil get() {
        if (sDownloadUtil == null) {
            sDownloadUtil = new DownloadUtil();
        }
        return sDownloadUtil;
    }

    /**
     * 文件名取自 url 的最后一段
     */
    public void download(String url, String saveDir, OnDownloadListener listener) {
        // The name is everything after the last '/': "a/b/c.pdf" gives "c.pdf", and a URL with no
        // '/' is used whole because lastIndexOf returns -1.
        downloadPdf(url, saveDir, url.substring(url.lastIndexOf('/') + 1), listener);
    }

    /**
     * 保存为 外部存储/saveDir/fileName
     */
    public void downloadPdf(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        mOkHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // On a non-2xx status the response is closed to free the connection, and no file
                // is created.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                File file = new File(dir, fileName);
                byte[] buf = new byte[2048];
                // contentLength is -1 when the server sends no length; the total > 0 check below
                // then suppresses progress reports.
                long total = response.body().contentLength();
                long sum = 0;
                try (InputStream is = response.body().byteStream()) {
                    // If the directory cannot be created, the FileOutputStream constructor throws
                    // and the catch below reports failure.
                    dir.mkdirs();
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Multiplying before dividing keeps whole percents in long
                                // arithmetic: 6144 of 8192 bytes gives 75. This runs once per
                                // chunk of up to 2048 bytes, so the same value can repeat.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                        fos.flush();
                    }
                } catch (IOException e) {
                    // A partially written file is removed before failure is reported.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess();
            }
        });
    }
}
