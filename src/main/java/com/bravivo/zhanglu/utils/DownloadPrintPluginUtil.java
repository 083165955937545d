/*
 * Lazily created singleton that passes every download straight to DownloadUtil's shared instance;
 * its listener type only extends DownloadUtil's, so the same callbacks and threading apply.
 */
package com.bravivo.zhanglu.utils;

/**
 * 下载打印插件安装包，下载方式同 DownloadUtil
 */
public class DownloadPrintPluginUtil {

    private static DownloadPrintPluginUtil sInstance;

    public interface OnDownloadListener extends DownloadUtil.OnDownloadListener {
    }

    public static DownloadPrintPluginUtil get() {
        if (sInstance == null) {
            sInstance = new DownloadPrintPluginUtil();
        }
        return sInstance;
    }

    public void download(String url, String saveDir, OnDownloadListener listener) {
        DownloadUtil.get().download(url, saveDir, listener);
    }
}
