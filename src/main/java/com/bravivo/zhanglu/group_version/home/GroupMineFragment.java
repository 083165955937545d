/*
 * Shows the user's profile in a fragment and handles its account actions. User info is read from
 * the local base-data store. When nothing is stored, it is fetched from the server, saved back to
 * the store and shown. This runs both when the view is created and on every resume. Taps open the
 * QR card, the settings screens, or a two-step exit flow that either logs out or shuts the app
 * down. The QR card's view and dialog are built on first use and then reused, while the card's
 * content is refreshed each time it opens.
 */
package com.bravivo.zhanglu.group_version.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.QRCodeUtil;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventClearAlarmCount;
import com.bravivo.zhanglu.eventbus.event.EventSendSocketMessage;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.amap.OfflineMapActivity;
import com.bravivo.zhanglu.ui.setting.AboutActivity;
import com.bravivo.zhanglu.ui.setting.AccountSettingActivity;
import com.bravivo.zhanglu.ui.user.OrganizationManagerActivity;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.dialog.CustomDialog;

public class GroupMineFragment extends BaseFragment {

    @BindView(R.id.ivHead)
    ImageView imgHead;
    @BindView(R.id.tvUser)
    TextView tvUserName;
    @BindView(R.id.tvTissue)
    TextView tvTissue;
    @BindView(R.id.tvPostName)
    TextView tvPostName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * These card views, and the private card fields below, stay null until QRCode first runs and
     * inflates the card.
     */
    TextView mUserName;
    TextView mUserType;
    ImageView ivHeader;
    private LinearLayout mCodeHeader;
    private View mQRCodeCardView;
    private ImageView mIvCardQRCodeCard;
    /**
     * Current user info, from the local store or from the last server response; setupUserInfo and
     * QRCode both read it.
     */
    private SysUserInfo mUserInfo;
    /**
     * Name of the user's first organization, kept so the QR card can show it. It is left unchanged
     * when the user has no organizations.
     */
    private String mDepartment;
    private CustomDialog mQRCodeCardDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the store on every resume means that changes written to it while this
        // fragment was hidden are shown when it returns.
        initSettingData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initSettingData();
    }

    private void initSettingData() {
        // A null result means nothing is stored yet, so the server request fills it in. Otherwise
        // the stored copy is shown without any request.
        mUserInfo = BaseDataHelper.getUserInfo();
        if (mUserInfo == null) {
            getUserInfo();
        } else
            setupUserInfo();
    }

    private void getUserInfo() {
        getApiService().post("SystemData", ParamHelper.defaultMap("GetUserInfo"))
                .compose(RxHelper.scheduleModelResult(SysUserInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<SysUserInfo>(mEmptyLayout, null) {
                    @Override
                    public void onNext(SysUserInfo result) {
                        super.onNext(result);
                        // Saving the result as JSON lets the next initSettingData find it locally
                        // and skip this request.
                        BaseDataHelper.insertUserInfo(JSON.toJSONString(result));
                        mUserInfo = result;
                        setupUserInfo();
                        // The IM avatar is refreshed only after a server fetch, not when the info
                        // comes from the store.
                        IMCoreHelper.getInstance().getUserHelper().setUserAvatar();
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        getUserInfo();
                    }
                });
    }

    private void setupUserInfo() {
        tvUserName.setText(mUserInfo.getUserName());
        // Only the first organization is used. With a null or empty list, both mDepartment and
        // tvTissue keep their earlier values.
        if (mUserInfo.getOrganizationInfoList() != null && mUserInfo.getOrganizationInfoList().size() > 0) {
            mDepartment = mUserInfo.getOrganizationInfoList().get(0).getOrgName();
            tvTissue.setText(mDepartment);
        }
        tvPostName.setText(mUserInfo.getOffice() == null ? "" : mUserInfo.getOffice());
        tvPhone.setText(mUserInfo.getMobilePhone() == null ? "" : mUserInfo.getMobilePhone());
        // Without a photo URL the head image is left as it is, and no image load starts.
        if (!TextUtils.isEmpty(mUserInfo.getPhotoUrl())) {
            ImageUtils.showCircleImage(mContext, mUserInfo.getPhotoUrl(), imgHead);
        }
    }

    @OnClick({2131822359, 2131822360, 2131822364, 2131822363, 2131822365, 2131822366, 2131822367})
    public void onViewClicked(View view) {
        // The QR image opens the card, each row opens its screen and the exit button opens the
        // choice list.
        switch (view.getId()) {
            case R.id.img_code:
                QRCode();
                break;
            case R.id.rl_apply_for:
                openActivity(OrganizationManagerActivity.class);
                break;
            case R.id.rl_offline_map:
                openActivity(OfflineMapActivity.class);
                break;
            case R.id.rl_account_setting:
                openActivity(AccountSettingActivity.class);
                break;
            case R.id.rl_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.btnExit:
                showExitLoginDialog();
                break;
        }
    }

    private void showExitLoginDialog() {
        SkinUtils.getDialogBuilder(mContext)
                .items("退出帐号", "关闭应用")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0, the first item, leads to the logout confirmation and
                        // position 1 to closing the app; the list has only these two items.
                        if (position == 0)
                            showLogoutDialog();
                        else if (position == 1)
                            showExitAppDialog();
                    }
                }).show();
    }

    private void showExitAppDialog() {
        DialogUtils.showPositiveDialog(mContext,
                "确定要退出应用吗？",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The two socket-message events and the alarm-count clear are posted, and
                        // the receive service is stopped, before the process is killed. This order
                        // matters because System.exit(0) does not return.
                        EventUtil.postEvent(new EventSendSocketMessage(1, 2));
                        EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                        EventUtil.postEvent(new EventClearAlarmCount("3", false));
                        getActivity().stopService(new Intent(getActivity(), EventReceiveService.class));
                        getActivity().finish();
                        System.exit(0);
                    }
                });
    }


    private void showLogoutDialog() {
        DialogUtils.showPositiveDialog(getActivity(), "确定要退出登录吗？",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // All logout work is handed to AppContext together with the hosting
                        // activity.
                        AppContext.getAppContext().logout(getActivity());
                    }
                });
    }

    private void QRCode() {
        // The card view, its child views and the dialog are created only on the first call and
        // reused afterwards.
        if (mQRCodeCardView == null) {
            mQRCodeCardView = View.inflate(mContext, R.layout.include_qrcode_card, null);
            mQRCodeCardView.setBackgroundResource(R.drawable.shape_corner_rect_solid_white);
            mCodeHeader = (LinearLayout) mQRCodeCardView.findViewById(R.id.ll_code_header);
            ivHeader = (ImageView) mQRCodeCardView.findViewById(R.id.iv_header);
            mUserName = (TextView) mQRCodeCardView.findViewById(R.id.tv_user_name);
            mUserType = (TextView) mQRCodeCardView.findViewById(R.id.tv_user_type);
            mIvCardQRCodeCard = (ImageView) mQRCodeCardView.findViewById(R.id.iv_Card);
            TextView tvQRCode = (TextView) mQRCodeCardView.findViewById(R.id.tv_code_state);

            // The dialog wraps the inflated card view directly, so later changes to the card's
            // children show the next time it opens.
            mQRCodeCardDialog = new CustomDialog(mContext, 280, 380, mQRCodeCardView, R.style.dialog);
            tvQRCode.setText(R.string.user_two_code);
        }
        Bitmap bitmap;
        // The 400 by 400 QR bitmap encodes the user's mobile phone number and is rebuilt on every
        // call from the current mUserInfo.
        bitmap = QRCodeUtil.createQRCodeBitmap(mUserInfo.getMobilePhone(), 400, 400);//二维码
        // Both branches show the header and the user name; only the photo load depends on a
        // non-empty URL.
        if (!TextUtils.isEmpty(mUserInfo.getPhotoUrl())) {
            mCodeHeader.setVisibility(View.VISIBLE);
            ImageUtils.showCircleImage(mContext, mUserInfo.getPhotoUrl(), ivHeader);
            mUserName.setText(mUserInfo.getUserName());
        } else {
            mCodeHeader.setVisibility(View.VISIBLE);
            mUserName.setText(mUserInfo.getUserName());
        }
        mUserType.setVisibility(View.VISIBLE);
        // An empty department leaves mUserType with whatever text it already had, from the layout
        // or from an earlier call.
        if (!TextUtils.isEmpty(mDepartment)) {
            mUserType.setText(mDepartment);
        }
        mIvCardQRCodeCard.setImageBitmap(bitmap);//二维码
        mQRCodeCardDialog.show();
    }
}
