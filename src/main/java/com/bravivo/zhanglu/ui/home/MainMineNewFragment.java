/*
 * Shows the signed-in user's profile on the "mine" screen and routes its taps to other screens, an
 * exit menu and a QR-code card. The profile comes from the local database, or is fetched from the
 * SystemData endpoint and cached when the database has none; either way setupUserInfo binds it
 * into the header views. The exit menu leads to one of two confirmations: logging out, or shutting
 * the whole app down. The card dialog is built on first use and reused. Each time it opens it
 * encodes the user's mobile phone as a QR code and shows the department that setupUserInfo last
 * stored in mDepartment.
 */
package com.bravivo.zhanglu.ui.home;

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
import com.bravivo.zhanglu.ui.setting.MessageSettingActivity;
import com.bravivo.zhanglu.ui.user.MineCollectActivity;
import com.bravivo.zhanglu.ui.user.OrganizationManagerActivity;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.dialog.CustomDialog;

public class MainMineNewFragment extends BaseFragment {

    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.ivHead)
    ImageView imgHead;
    @BindView(R.id.tvUser)
    TextView tvUserName;
    @BindView(R.id.tvPostName)
    TextView tvPostName;
    @BindView(R.id.tvTissue)
    TextView tvTissue;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Current profile. It is null until initSettingData finds a cached copy or the network fetch
     * returns, and QRCode does nothing while it is null.
     */
    private SysUserInfo mUserInfo;
    /**
     * Name of the first organization in the profile, set only when that list is non-empty.
     * Otherwise it keeps its previous value, null at the start, and the QR card then shows no
     * department.
     */
    private String mDepartment;

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * The card dialog and the child views below are created together on the first QRCode call and
     * reused after that; before then they are null.
     */
    private CustomDialog mQRCodeCardDialog;
    private LinearLayout mCodeHeader;
    ImageView ivHeader;
    private ImageView mIvCardQRCodeCard;
    TextView mUserName;
    TextView mUserType;
    private View mQRCodeCardView;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as from initView, so the header is rebuilt from whatever
        // profile is in the database at that moment. On first display the load therefore runs
        // twice.
        initSettingData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initSettingData();
    }

    /**
     * 获取数据库数据
     */
    private void initSettingData() {
        // The database copy wins, and the network is asked only when no cached profile exists.
        mUserInfo = BaseDataHelper.getUserInfo();
        if (mUserInfo == null) {
            getUserInfo();
        } else {
            setupUserInfo();
        }
    }

    /**
     * web接口获取登录用户详细信息数据
     */
    private void getUserInfo() {
        // Posts GetUserInfo and maps the reply to SysUserInfo. The subscription is tied to the
        // fragment's lifecycle, and EmptyLayoutSubscriber drives mEmptyLayout's loading and error
        // states.
        getApiService().post("SystemData", ParamHelper.defaultMap("GetUserInfo"))
                .compose(RxHelper.<SysUserInfo>scheduleModelResult(SysUserInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<SysUserInfo>(mEmptyLayout, null) {
                    @Override
                    public void onNext(SysUserInfo result) {
                        super.onNext(result);
                        // Stores the result as JSON, so the next initSettingData call takes the
                        // cached path and skips the request.
                        BaseDataHelper.insertUserInfo(JSON.toJSONString(result));
                        mUserInfo = result;
                        setupUserInfo();
                        //IM 设置头像
                        IMCoreHelper.getInstance().getUserHelper().setUserAvatar();

                    }
                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry from the empty layout sends the same request again, and this
                        // method sets no limit on retries.
                        getUserInfo();
                    }
                });
    }

    /**
     * 设置用户详细信息数据
     */
    private void setupUserInfo() {
        // Requires a non-null mUserInfo; both callers assign it first.
        tvUserName.setText(mUserInfo.getUserName());
        // Only the first organization is used. A null or empty list leaves tvTissue and
        // mDepartment as they were.
        if (mUserInfo.getOrganizationInfoList() != null && mUserInfo.getOrganizationInfoList().size() > 0)
        {
            mDepartment = mUserInfo.getOrganizationInfoList().get(0).getOrgName();
            tvTissue.setText(mDepartment);
        }

        // Null office or phone becomes an empty string, which clears any text left from an earlier
        // bind.
        tvPostName.setText(mUserInfo.getOffice() == null ? "" : mUserInfo.getOffice());
        tvPhone.setText(mUserInfo.getMobilePhone() == null ? "" : mUserInfo.getMobilePhone());

        // With no photo URL the avatar keeps whatever image it already had.
        if (!TextUtils.isEmpty(mUserInfo.getPhotoUrl())) {
            ImageUtils.showCircleImage(mContext, mUserInfo.getPhotoUrl(), imgHead);
        }
    }

    @OnClick({R.id.rl_offline_map, R.id.ivHead, R.id.img_code, R.id.rl_account_setting, R.id.rl_about, R.id.btnExit
            , R.id.rl_apply_for, R.id.rl_message_setting, R.id.rl_collect_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivHead:
                break;
            case R.id.img_code:
                QRCode();
                break;
            case R.id.rl_apply_for://组织申请
                openActivity(OrganizationManagerActivity.class);
                break;
            case R.id.rl_offline_map://离线地图
                openActivity(OfflineMapActivity.class);
                break;
            case R.id.rl_account_setting://账号设置
                openActivity(AccountSettingActivity.class);
                break;
            case R.id.rl_about://关于
                openActivity(AboutActivity.class);
                break;
            case R.id.btnExit:
                showExitLoginDialog();
                break;
            case R.id.rl_message_setting://消息设置
                openActivity(MessageSettingActivity.class);
                break;
            case R.id.rl_collect_setting://收藏信息
                openActivity(MineCollectActivity.class);
                break;
        }
    }

    private void showExitLoginDialog() {
        // A two-item list: position 0 opens the logout confirmation and position 1 opens the
        // exit-app confirmation, so either action takes a second tap.
        SkinUtils.getDialogBuilder(mContext)
                .items("退出帐号","关闭应用")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0)
                        {
                            showLogoutDialog();
                        }
                        else if (position == 1){
                            showExitAppDialog();
                        }
                    }
                })
                .show();
    }

    /**
     * 退出应用提示框
     */
    private void showExitAppDialog() {
        DialogUtils.showPositiveDialog(mContext, "确定要退出应用吗？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Posts the socket and alarm-count events, stops EventReceiveService and finishes
                // the activity, all before System.exit(0). Nothing in this process runs once exit
                // is called.
                EventUtil.postEvent(new EventSendSocketMessage(1, 2));
                EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                EventUtil.postEvent(new EventClearAlarmCount("3",false));

                getActivity().stopService(new Intent(getActivity(), EventReceiveService.class));
                getActivity().finish();
                System.exit(0);
            }
        });
    }

    /**
     * 退出登录提示框
     */
    private void showLogoutDialog() {
        DialogUtils.showPositiveDialog(getActivity(), "确定要退出登录吗？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Logging out is handed to AppContext together with the current activity.
                AppContext.getAppContext().logout(getActivity());
            }
        });
    }

    /**
     * 个人信息二维码
     */
    private void QRCode() {
        // No card is shown without a profile, because the QR content and the name both come from
        // it.
        if (mUserInfo == null) {
            return;
        }
        // Inflated only once; later calls just refresh the contents.
        if (mQRCodeCardView == null) {
            mQRCodeCardView = View.inflate(mContext, R.layout.include_qrcode_card, null);

            mQRCodeCardView.setBackgroundResource(R.drawable.shape_corner_rect_solid_white);

            mCodeHeader = (LinearLayout) mQRCodeCardView.findViewById(R.id.ll_code_header);
            ivHeader = (ImageView) mQRCodeCardView.findViewById(R.id.iv_header);
            mUserName = (TextView) mQRCodeCardView.findViewById(R.id.tv_user_name);
            mUserType = (TextView) mQRCodeCardView.findViewById(R.id.tv_user_type);

            mIvCardQRCodeCard = (ImageView) mQRCodeCardView.findViewById(R.id.iv_Card);
            TextView tvQRCode = (TextView) mQRCodeCardView.findViewById(R.id.tv_code_state);

            mQRCodeCardDialog = new CustomDialog(mContext, 280, 380, mQRCodeCardView, R.style.dialog);

            tvQRCode.setText(R.string.user_two_code);
        }

        // The bitmap is regenerated on every open from the current mobile phone number.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(mUserInfo.getMobilePhone(), 400, 400);

        // The header row is shown in both branches, but the photo loads only when a URL exists;
        // otherwise ivHeader keeps any image from an earlier open.
        if (!TextUtils.isEmpty(mUserInfo.getPhotoUrl())) {
            mCodeHeader.setVisibility(View.VISIBLE);
            ImageUtils.showCircleImage(mContext, mUserInfo.getPhotoUrl(), ivHeader);
            mUserName.setText(mUserInfo.getUserName());
        } else {
            mCodeHeader.setVisibility(View.VISIBLE);
            mUserName.setText(mUserInfo.getUserName());
        }

        mUserType.setVisibility(View.VISIBLE);
        // An empty department leaves mUserType with its text from an earlier open or from the
        // layout.
        if (!TextUtils.isEmpty(mDepartment))
            mUserType.setText(mDepartment);
        mIvCardQRCodeCard.setImageBitmap(bitmap);

        mQRCodeCardDialog.show();
    }


}
