/*
 * Shows one join-application record. initData reads the application id from the "UID" extra, and
 * requestData fetches GetSystemApplyDetail from SystemData to fill six text views. The
 * EmptyLayoutSubscriber attaches the request to mEmptyLayout, and its retry hook calls requestData
 * again with the same id.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.SysSystemJoinApplyDetail;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.Map;

/**
 * 申请详情
 */
public class OrganizationDetailActivity extends BaseActivity {
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_system_name)
    TextView mTvSystemName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_valid_time)
    TextView mTvValidTime;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Application id taken from the launching intent; it stays null when no extras were passed.
     */
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "申请记录";
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, and the text views keep whatever the layout gives
        // them.
        if (bundle != null) {
            uid = bundle.getString("UID");
            requestData();
        }
    }

    private void requestData() {
        Map<String, String> map =
                ParamHelper.defaultBuild("GetSystemApplyDetail")
                        .param("ApplyUID", uid).build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(SysSystemJoinApplyDetail.class))
                .compose(this.bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<SysSystemJoinApplyDetail>(mEmptyLayout, null) {

                    @Override
                    public void onNext(SysSystemJoinApplyDetail detail) {
                        // The subscriber's own onNext runs before the fields are filled from the
                        // detail.
                        super.onNext(detail);

                        mTvUsername.setText(detail.getApplyName());
                        mTvRemark.setText(detail.getApplyContent());
                        mTvState.setText(detail.getStatement());
                        mTvSystemName.setText(detail.getTargetName());
                        mTvTime.setText(detail.getApplyDate());
                        // An application with no response date yet shows a dash placeholder
                        // instead of a blank field.
                        if (TextUtils.isEmpty(detail.getResponseDate())) {
                            mTvValidTime.setText("——");
                        } else {
                            mTvValidTime.setText(detail.getResponseDate());
                        }
                    }

                    @Override
                    protected void onRetryRequest() {
                        // Retry reuses the stored uid, so it repeats exactly the same request.
                        super.onRetryRequest();
                        requestData();
                    }
                });
    }
}
