/*
 * Downloads a PDF named by the url extra, shows it in a PDFView, and offers three actions: open it
 * in another app, share it to contacts, or print it. initStart reads the title and url extras,
 * then starts the download. The success callback sets mFilePath, and the open and print actions
 * refuse to run until it is set. Sharing depends on mShareInfo, which only the sticky
 * CompensateShareInfo subscriber fills. Printing checks the API level and, below API 26, whether a
 * print plugin package is installed, offering to download and install an APK when it is not;
 * otherwise the inner adapter streams the stored file to the print system.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.CompensateShareInfo;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.utils.DownloadPrintPluginUtil;
import com.bravivo.zhanglu.utils.DownloadUtil;
import com.bravivo.zhanglu.utils.SkinUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class CommonPdfPreviewActivity extends BaseActivity {

    /**
     * mTitle serves as the toolbar text, the local file name (title plus ".pdf") and the print job
     * and document name.
     */
    private String mTitle, mUrl;
    /**
     * Absolute path of the downloaded file; stays null until a download succeeds and the file is
     * found on disk.
     */
    private String mFilePath;
    /**
     * Set only by the sticky event subscriber; while null, the share button shows a failure toast
     * instead of sharing.
     */
    private CompensateShareInfo mShareInfo;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tvBLine1)
    TextView tvBLine1;
    @BindView(R.id.tvShare)
    TextView tvShare;

    public static void startThis(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonPdfPreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The flag is stored under "isShare", but a true value hides the share button and its divider,
     * so true means sharing is turned off.
     */
    public static void startThis(Context context, String title, String url, boolean isGoneShare) {
        Intent intent = new Intent(context, CommonPdfPreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShare", isGoneShare);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_book_preview;
    }

    @Override
    protected String setToolBarTitle() {
        return "勘验笔录预览";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mUrl = bundle.getString("url");
            // Defaults to false, so the three-argument startThis leaves the share button visible.
            boolean isGoneShare = bundle.getBoolean("isShare", false);
            if (isGoneShare) {
                tvBLine1.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);
            }
            tvToolBarTitle.setText(mTitle);
        }
        // Called after the extras are read because the download uses both mUrl and mTitle.
        downloadPdf();
    }

    private void downloadPdf() {
        // An empty url ends here with a toast and no download, so mFilePath stays null and open
        // and print stay unavailable.
        if (mUrl.isEmpty()) {
            ToastUtils.showShortToast("无预览链接");
            return;
        }
        // The file is requested as mTitle plus ".pdf" in the "runone_safe_pdf" folder; the success
        // callback rebuilds that path under the external storage root, so folder and name must
        // match on both sides. For example, title "A" is looked for at <external
        // storage>/runone_safe_pdf/A.pdf.
        DownloadUtil.get().downloadPdf(mUrl, "runone_safe_pdf", mTitle + ".pdf", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // The callback is moved onto the UI thread before touching pdfView.
                CommonPdfPreviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(Environment.getExternalStorageDirectory() + "/runone_safe_pdf/" + mTitle + ".pdf");
                        if (file.exists()) {
                            pdfView.fromFile(file).load();
                            // Set only when the file is found, which is what allows the open and
                            // print actions to proceed.
                            mFilePath = file.getAbsolutePath();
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
                ToastUtils.showShortToast("请重新打开界面尝试！");
            }
        });
    }

    @OnClick(R.id.tvOtherOpen)
    public void tvOtherOpenClick() {
        try {
            if (TextUtils.isEmpty(mFilePath)) {
                ToastUtils.showShortToast("文件尚未下载完成");
                return;
            }
            File file = new File(mFilePath);
            android.content.Intent intent = new android.content.Intent();
            // From API 24, another app is handed a content Uri from the FileProvider with a read
            // grant, because a file Uri cannot be shared there; older versions pass the file Uri
            // directly.
            if (Build.VERSION.SDK_INT >= 24) {
                // getUriForFile throws if the authority or file location is not covered by a
                // registered provider; the catch below turns that into a toast.
                Uri contentUri = FileProvider.getUriForFile(mContext, "com.bravivo.zhanglu.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/pdf");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            }
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("无相关应用");
        }
    }

    @OnClick(R.id.tvShare)
    public void tvShareClick() {
        if (mShareInfo != null) {
            // The share message is built from the stored info and posted before the contacts
            // screen is opened.
            EventUtil.postStickyEvent(SharedEventMessage.sharedPdfPreview(mShareInfo.getUid(), mShareInfo.getCompensateName(), mShareInfo.getTypeName()));
            openActivity(ChooseShareContactsActivity.class);
        } else {
            ToastUtils.showShortToast("分享失败");
        }
    }

    @OnClick(R.id.tvPrint)
    public void tvPrintClick() {
        // PrintManager and the adapter below both need API 19, so earlier versions stop here with
        // a toast.
        if (Build.VERSION.SDK_INT < 19) {
            ToastUtils.showShortToast("仅支持安卓系统版本4.4及以上");
            return;
        }

        // From API 26 the plugin check is skipped; below it, printing needs the package looked for
        // by isInstallPrintPlugin, else the download dialog is offered and printing stops.
        if (Build.VERSION.SDK_INT < 26 && !isInstallPrintPlugin()) {
            showDownloadDialog();
            return;
        }

        if (TextUtils.isEmpty(mFilePath)) {
            ToastUtils.showShortToast("找不到文件");
            return;
        }
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // getSystemService may return null, in which case the click does nothing further.
        if (null != printManager) {
            PrintDocumentAdapter adapter = new MyPrintPdfAdapter(mFilePath);
            // Passing null attributes lets the print dialog start with its own defaults.
            printManager.print(mTitle, adapter, null);
        }
    }

    /**
     * 提示下载打印插件
     */
    private void showDownloadDialog() {
        // Only the positive button has an action; the negative button just dismisses the dialog.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("当前系统没有打印服务，需要下载安装后才能打印")
                .negativeColor(getResources().getColor(R.color.third_text_color))
                .negativeText("取消")
                .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                .positiveText("下载")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        downloadPrintApk();
                    }
                })
                .build()
                .show();
    }

    /**
     * 下载打印插件
     */
    private void downloadPrintApk() {
        // Determinate progress dialog with a maximum of 100; onDownloading passes its values
        // straight through, so they are expected in the 0 to 100 range.
        final MaterialDialog dialog = SkinUtils.getDialogBuilder(mContext)
                .title("正在下载").progress(false, 100).build();
        dialog.show();
        DownloadPrintPluginUtil.get().download("http://www.appvendor.example:8090/apk/print.apk", "zhanglu_print_service", new DownloadPrintPluginUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                CommonPdfPreviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This path must match the folder passed to download above plus the file
                        // name "print.apk", or installAPK finds no file and returns silently.
                        String filePath = Environment.getExternalStorageDirectory() + "/zhanglu_print_service/print.apk";
                        CommonPdfPreviewActivity.this.installAPK(filePath);
                        // The dialog is dismissed after installAPK returns, whether it started an
                        // installer, opened settings, or did nothing.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                CommonPdfPreviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                CommonPdfPreviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastUtils.showShortToast("下载失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Because the subscription is sticky, an info object posted before this activity registered is
     * still delivered; each delivery replaces the previous value.
     */
    @Subscribe(sticky = true)
    public void onSharedEvent(CompensateShareInfo info) {
        mShareInfo = info;
    }

    /**
     * 跳转页面，安装应用
     *
     * @param path 应用下载路径
     */
    private void installAPK(String path) {
        File apkFile = new File(path);
        // A missing APK returns without any message to the user.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all flags with the read grant, letting the installer read the
                // content Uri.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                // From API 26, installing needs the unknown-sources permission; without it the
                // user is sent to settings and the install is not retried automatically.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        startInstallPermissionSettingActivity();
                        return;
                    }
                }
            } else {
                contentUri = Uri.fromFile(apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The installer is started only if some activity resolves the intent, so a missing
            // handler is skipped instead of throwing.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, 0);
            if (resInfoList.size() > 0) {
                mContext.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startInstallPermissionSettingActivity() {
        // Opens the settings screen where the user can allow this app to install packages; the
        // new-task flag lets it start from a non-activity context.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private boolean isInstallPrintPlugin() {
        final String appPkgName = "org.mopria.printplugin";
        // Walks all installed packages comparing exact package names; a null or empty list counts
        // as not installed.
        List<PackageInfo> pinfo = mContext.getPackageManager().getInstalledPackages(0);
        if (pinfo == null || pinfo.isEmpty()) {
            return false;
        }
        for (int i = 0; i < pinfo.size(); i++) {
            if (appPkgName.equals(pinfo.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the finished PDF file to the print framework unchanged: layout reports a document
     * without computing pages, and write copies the file's bytes.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private class MyPrintPdfAdapter extends PrintDocumentAdapter {

        private String mFilePath;

        public MyPrintPdfAdapter(String filePath) {
            mFilePath = filePath;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
            // A cancelled layout is reported and no document info is built.
            if (cancellationSignal.isCanceled()) {
                layoutResultCallback.onLayoutCancelled();
                return;
            }

            // No page count is given, so the print system works out the pages itself from the
            // written PDF.
            PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(mTitle)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();
            // Passing true marks the content as changed, so the framework asks for a fresh write
            // after this layout.
            layoutResultCallback.onLayoutFinished(pdi, true);
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
            InputStream input = null;
            OutputStream output = null;

            try {
                input = new FileInputStream(mFilePath);
                output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

                byte[] buf = new byte[1024];
                int bytesRead;

                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }

                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

            } catch (Exception e) {
                e.printStackTrace();
                // An exception after cancellation is reported as cancelled; any other exception is
                // reported as a failure with its message.
                if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                    writeResultCallback.onWriteCancelled();
                } else {
                    writeResultCallback.onWriteFailed(e.getMessage());
                }
            } finally {
                // Each stream is closed in its own try, so a failure closing the output still lets
                // the input be closed.
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
