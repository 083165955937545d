/*
 * Lets the user view and edit their account. Profile data comes from BaseDataHelper's local store,
 * or from the server when none is stored, and fills the name, login name and avatar views. A
 * rename goes through a text dialog. An avatar change runs camera permission, a Matisse photo
 * pick, a system crop that returns a bitmap, a temp JPEG file, then a multipart upload. Both edits
 * end in setUserNameAndPhoto, which always sends the current user name and sends a file only for
 * an avatar change. On success the profile is reloaded, stored locally and the IM avatar
 * refreshed.
 */
package com.bravivo.zhanglu.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.user.BindPhoneActivity;
import com.bravivo.zhanglu.ui.user.ChangePasswordActivity;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.zhihu.matisse.Matisse;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import skin.support.content.res.SkinCompatResources;

public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvLoginName)
    TextView tvLoginName;
    @BindView(R.id.tvUserName)
    TextView tvUserName;

    /**
     * Set once in initView from the local store and not updated by later fetches; those refresh
     * the views directly from the fetched result.
     */
    private SysUserInfo mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected String setToolBarTitle() {
        return "账号设置";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mUserInfo = BaseDataHelper.getUserInfo();
        // With no stored profile the views stay empty until GetUserInfo returns; with one, no
        // request is made when the screen opens.
        if (mUserInfo == null) {
            getUserInfo();
        } else {
            setupUserInfo(mUserInfo);
        }
    }

    /**
     * These numeric ids must match the cases in the switch below; any listed id without a case
     * falls to default and does nothing.
     */
    @OnClick({2131820876, 2131820884, 2131820885, 2131820879, 2131820886, 2131820887})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAvatar:
                // Request code 1 must match the @PermissionGrant(1) and @PermissionDenied(1)
                // handlers and the proxy's checks. The photo picker opens only from the grant
                // handler.
                MPermissions.requestPermissions(this, 1, Manifest.permission.CAMERA);
                break;
            case R.id.rlUserName:
                updateUsername();
                break;
            case R.id.rlNumber:
                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                // Starts BindPhoneActivity with the change-phone UI style passed as a string
                // extra.
                intent.putExtra("INTENT_UI_STYLE", "INTENT_STYLE_CHANGE_PHONE");
                startActivity(intent);
                break;
            case R.id.rlPassword:
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.layoutSkin:
                openActivity(SkinListActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cropping starts only when exactly one path comes back. Zero or several selections, or a
        // result other than RESULT_OK, end the avatar flow without a message.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> selected = Matisse.obtainPathResult(data);
                if (selected != null && selected.size() == 1) {
                    startPhotoZoom(new File(selected.get(0)));
                }
            }
        }

        // The crop was asked for return-data, so the cropped image comes back as a Bitmap under
        // "data" in the extras. A null result Intent ends here without a message.
        if (requestCode == TAILOR_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                // A missing bitmap and a failed save are handled alike: both show the failure
                // toast.
                File photoFile = photo == null ? null : saveBitmapFile(photo);
                if (photoFile != null) {
                    Map<String, File> fileMap = new HashMap<>();
                    // The file's own name is the key; createTempFile gives each call a new name,
                    // so one avatar makes one entry.
                    fileMap.put(photoFile.getName(), photoFile);
                    // setUserNameAndPhoto always adds a UserName field, so the name on screen is
                    // sent along with the new avatar.
                    String userName = tvUserName.getText().toString().trim();
                    setUserNameAndPhoto(fileMap, userName);
                } else {
                    ToastUtils.showShortToast("设置失败，请稍后再试");
                }
            }

        }

    }

    private void updateUsername() {
        // autoDismiss(false) keeps the dialog open after the positive button, so
        // verifyAndRequestUpdate can leave it showing when validation fails. inputRange(0, 20) is
        // the dialog's own limit, and the 20-character rule is checked again before sending.
        SkinUtils.getDialogBuilder(mContext)
                .title(R.string.title_update_name)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(0, 20)
                .backgroundColor(SkinCompatResources.getColor(mContext, R.color.widget_page))
                .titleColor(SkinCompatResources.getColor(mContext, R.color.first_text_color))
                .autoDismiss(false)
                .input(getResources().getString(R.string.input_update_username_hint), tvUserName.getText().toString(),
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                verifyAndRequestUpdate(dialog, input.toString());
                            }
                        }).show();
    }

    private void verifyAndRequestUpdate(MaterialDialog dialog, String userName) {
        // Empty input must be caught here, because inputRange starts at 0 and lets an empty name
        // through.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShortToast(R.string.input_update_username_not_null);
            return;
        }

        // Example: a 21-character name shows the over-20 toast and the dialog stays open; exactly
        // 20 characters passes and dismisses it.
        if (userName.length() > 20) {
            ToastUtils.showShortToast(R.string.input_update_username_not_bigger_than_20);
            return;
        }
        dialog.dismiss();
        // An empty map is passed so renames use the same upload path without a new avatar.
        setUserNameAndPhoto(new HashMap<String, File>(), userName);
    }

    private void setUserNameAndPhoto(Map<String, File> fileMap, String userName) {
        // The multipart body carries the method name SetUserNameAndPhoto, the UserName field and
        // the files from fileMap, then goes to the SystemData upload endpoint.
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("SetUserNameAndPhoto")
                .param("UserName", userName)
                .fileMap(fileMap)
                .build()
                .getPartList();
        getApiService().upload("SystemData", partList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 is the only success value. On success the profile is fetched
                        // again rather than patched locally, so the views show what the server
                        // stored.
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast("设置成功");
                            getUserInfo();
                        } else {
                            ToastUtils.showShortToast("设置失败，请重新尝试");
                        }
                    }
                });
    }

    private void setupUserInfo(SysUserInfo sysUserInfo) {
        tvUserName.setText(sysUserInfo.getUserName());
        tvLoginName.setText(sysUserInfo.getLoginName());
        // An empty photo URL leaves imgAvatar with whatever image the layout gives it.
        if (!TextUtils.isEmpty(sysUserInfo.getPhotoUrl())) {
            ImageUtils.showCircleImage(mContext, sysUserInfo.getPhotoUrl(), imgAvatar);
        }
    }

    private void getUserInfo() {
        getApiService().post("SystemData", ParamHelper.defaultMap("GetUserInfo"))
                .compose(RxHelper.<SysUserInfo>scheduleModelResult(SysUserInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<SysUserInfo>(mContext, "设置失败") {
                    @Override
                    public void onNext(SysUserInfo result) {
                        // The result is stored as JSON first, so later openings of this screen
                        // read it locally instead of calling the server.
                        BaseDataHelper.insertUserInfo(JSON.toJSONString(result));
                        setupUserInfo(result);
                        IMCoreHelper.getInstance().getUserHelper().setUserAvatar();
                    }
                });
    }

    /**
     * Activity-result code for the crop step; onActivityResult checks it apart from the photo
     * picker's code.
     */
    private final int TAILOR_REQUEST_CODE = 1;

    /**
     * Writes the bitmap as a full-quality JPEG to a temp file named avatar*.jpg. Returns null when
     * the temp file cannot be created or written.
     */
    private File saveBitmapFile(Bitmap bitmap) {
        File file = null;
        BufferedOutputStream bos = null;
        try {
            file = File.createTempFile("avatar", ".jpg");//将要保存图片的路径
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // bos is nulled after a successful close, so the finally block does not close it a
            // second time.
            bos = null;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written temp file is deleted, and null is returned so nothing is uploaded.
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return file;
    }

    /**
     * 裁剪图片方法实现
     *
     */
    private void startPhotoZoom(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // The authority string must match the FileProvider declared in the manifest.
            Uri uri = FileProvider.getUriForFile(mContext, "com.bravivo.zhanglu.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "image/*");
        }

        // 设置裁剪
        intent.putExtra("crop", "true");

        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 330);
        intent.putExtra("outputY", 330);

        // The cropped bitmap comes back inside the result Intent, so its size is set by outputX
        // and outputY above.
        intent.putExtra("return-data", true);

        startActivityForResult(intent, TAILOR_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches through AccountSettingActivity$$PermissionProxy to the annotated
        // handlers below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1)
    public void requestCameraSuccess() {
        // Opens the picker only after the camera permission is granted.
        PhotoSelectUtil.startSelect(this, 1);
    }

    @PermissionDenied(1)
    public void requestCameraFailed() {
        ToastUtils.showShortToast(R.string.toast_camera_power);
    }
}
