/*
 * Lets a reviewer approve or reject the record named by the UID extra, with a remark. Two toggles
 * set isOk, and the submit button makes sure a rejection carries a remark. It then posts
 * AuditApplyRecord to VehicleData. On success it broadcasts refresh events for the vehicle apply
 * detail and list screens and closes; on failure it shows the server message and stays open.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * DepartmentCheckActivity  部门审核
 */
public class DepartmentCheckActivity extends BaseActivity {

    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvNot)
    TextView tvNot;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.btnOk)
    TextView btnOk;

    /**
     * Defaults to approval, matching tvOk being selected in initView.
     */
    private boolean isOk = true;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_check;
    }

    @Override
    protected String setToolBarTitle() {
        return "部门审核";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The launching intent must carry extras, because getExtras() returns null without them
        // and this line would throw.
        uid = getIntent().getExtras().getString("UID");
        tvOk.setSelected(true);
        // The two toggles act as one choice: each click selects one and deselects the other, and
        // sets isOk to match.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOk = true;
                tvOk.setSelected(true);
                tvNot.setSelected(false);
            }
        });
        tvNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOk = false;
                tvOk.setSelected(false);
                tvNot.setSelected(true);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = etDesc.getText().toString().trim();
                // A remark is optional when approving but required when rejecting. It is trimmed,
                // so a remark of only spaces counts as empty.
                if (!isOk && TextUtils.isEmpty(desc)) {
                    ToastUtils.showShortToast("请输入备注");
                    return;
                }
                requestData(desc);
            }
        });
    }

    /**
     * 提交数据
     *
     * @param desc 备注
     */
    private void requestData(String desc) {
        Map<String, String> map = ParamHelper.defaultBuild("AuditApplyRecord")
                .param("RecordUID", uid)
                .param("AuditStatus", isOk ? "True" : "False")
                .param("Remark", desc)
                .build()
                .getMap();
        getApiService().post("VehicleData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        if (editedResultInfo.isSuccess()) {
                            // Both refresh events are posted before finish, so the detail and list
                            // screens reload with the new status.
                            EventBus.getDefault().post(EventEnum.REFRESH_VEHICLE_APPLY_DETAIL);
                            EventBus.getDefault().post(EventEnum.REFRESH_VEHICLE_APPLY_LIST);
                            finish();
                            ToastUtils.showShortToast("提交成功");
                        } else {
                            // On failure the server's message is shown and the screen stays open
                            // so the user can submit again.
                            ToastUtils.showShortToast(editedResultInfo.getMessage());
                        }
                    }
                });
    }
}
