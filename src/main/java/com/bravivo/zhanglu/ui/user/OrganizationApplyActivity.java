/*
 * Lets the user apply to join an organization. The name field is prefilled from the stored user
 * info. The chosen organization arrives as a sticky EventCommonString after
 * OrganizationSelectActivity is opened from the organization row. The enter button sends a
 * JoinSystemApply request to SystemData. Validation checks the chosen organization name, so a
 * selection has to have arrived before a request goes out. State 1 closes the screen; state -1
 * opens one of two full-screen dialogs, and the dialog's OK button closes both it and the screen.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hedan.basedialoglibrary.BaseDialog;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.main.EventCommonString;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.util_new.VerifyUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class OrganizationApplyActivity extends BaseActivity {


    /**
     * Code and name of the chosen organization. Both stay null until finisName receives a
     * selection.
     */
    private String mSystemCode;
    private String mSystemName;
    /**
     * Held in a field so the OK button listener can close the same dialog it belongs to.
     */
    private BaseDialog mDialog;
    @BindView(R.id.relative_tissue)
    RelativeLayout relativeTissue;
    @BindView(R.id.et_organization_name)
    EditText etName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_organization_name)
    TextView tvOrganizationName;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_state_texture;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.user_apply_for_in);
    }

    /**
     * Sticky, so a selection posted while this screen is not subscribed is still delivered.
     * Removing it keeps an old selection from being applied again later.
     */
    @Subscribe(sticky = true)
    public void finisName(EventCommonString event) {
        EventUtil.removeStickyEvent(event);
        mSystemCode = event.getEventId();
        mSystemName = event.getEventName();
        tvOrganizationName.setText(mSystemName);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        SysUserInfo sysUserInfo = BaseDataHelper.getUserInfo();
        // Prefills the applicant name; the user can still edit it before sending.
        etName.setText(sysUserInfo.getUserName());

    }

    @OnClick({R.id.relative_tissue, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_tissue:
                openActivity(OrganizationSelectActivity.class);
                break;
            case R.id.tv_enter:
                applyForTexture();
                break;
        }
    }

    private void applyForTexture() {
        String applyContent = etRemark.getText().toString().trim();
        String applyName = etName.getText().toString().trim();
        // VerifyUtils decides whether the name and chosen organization are acceptable; when it
        // returns false, nothing is sent.
        if (!VerifyUtils.verifyApplyOrganization(applyName, mSystemName))
            return;
        // ApplyCode is the code from the selection event. The remark is sent trimmed, and an empty
        // remark is sent as an empty string.
        Map<String, String> map =
                ParamHelper.defaultBuild("JoinSystemApply")
                        .param("ApplyName", applyName)
                        .param("ApplyCode", mSystemCode)
                        .param("ApplyContent", TextUtils.isEmpty(applyContent) ? "" : applyContent).build().getMap();
        // The response is converted to EditedResultInfo and tied to this activity's lifecycle
        // through bindToLifecycle before the subscriber sees it.
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 shows a toast and finishes the screen. State -1 picks the dialog
                        // layout by whether the server message contains "通知". Any other state gets
                        // no feedback here.
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast("申请成功");
                            finish();
                        } else if (result.getState() == -1) {
                            if (result.getMessage().contains("通知")) {
                                commitSuccess(R.layout.dialog_commit_cuccess);
                            } else {
                                commitSuccess(R.layout.dialog_commit_cuccess_2);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a full-screen dialog from the given layout that cannot be closed by touching outside
     * it. The layout must contain a tv_ok view for the close listener.
     */
    private void commitSuccess(int layoutId) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        mDialog = builder.setViewId(layoutId)
                .setWidthHeightpx(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .isOnTouchCanceled(false)
                .addViewOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.close();
                        finish();
                    }
                })
                .builder();
        mDialog.show();
    }
}
