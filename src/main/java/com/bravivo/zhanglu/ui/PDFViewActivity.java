/*
 * Shows a PDF from external storage, downloading it first when no local copy exists. startThis
 * passes a title and a download URL as extras. initView reads them and replaces the default
 * toolbar title, and initData then loads the file. The file path is fixed, so a file already at
 * that path is shown whatever URL was passed.
 */
package com.bravivo.zhanglu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.utils.DownloadUtil;

import java.io.File;

/**
 * 文 件 名: PDFViewActivity
 * 描  述: 安全白皮书展示界面
 */

public class PDFViewActivity extends BaseActivity {

    @BindView(R.id.pdf_view)
    PDFView mPDFView;

    /**
     * Set in initView from the url extra; stays null if the activity was started without extras.
     */
    private String mUrl;

    /**
     * Fills the title and url extras that initView reads back.
     */
    public static void startThis(Context context, String title, String url){
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected String setToolBarTitle() {
        return "协议";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            mUrl = bundle.getString("url");
            // Replaces the default title from setToolBarTitle(); a missing title extra passes
            // null.
            setToolBarTitle(title);
        }
    }

    @Override
    protected void initData() {
        // Only this fixed path is checked, so the download below must produce a file with exactly
        // this name for it to be shown.
        File downloadFile = new File(Environment.getExternalStorageDirectory() + "/runone_safe_pdf/掌路安全白皮书.pdf");

        if (downloadFile.exists()) {
            mPDFView.fromFile(downloadFile).load();
        } else {
            // Downloads into the runone_safe_pdf folder, the same folder as the path checked
            // above. Progress is ignored.
            DownloadUtil.get().download(mUrl, "runone_safe_pdf", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // Loading is moved onto the UI thread. The file is checked again because a
                    // successful download does not prove a file exists under this name.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            File downloadFile = new File(Environment.getExternalStorageDirectory() + "/runone_safe_pdf/掌路安全白皮书.pdf");
                            if (downloadFile.exists()) {
                                mPDFView.fromFile(downloadFile).load();
                            } else {
                                ToastUtils.showShortToast("请重新打开界面尝试！");
                            }
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    // On failure only a toast is shown; nothing is retried here and the PDF view
                    // stays empty.
                    ToastUtils.showShortToast("请重新打开界面尝试！");
                }
            });
        }
    }
}
