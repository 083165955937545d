/*
 * Shows the group's summary figures in a lazy-load fragment and opens the main feature screens
 * from its icons. When the base fragment calls fetchData, one SystemData request fetches the home
 * page info, and the request is bound to the fragment lifecycle. On success the empty layout is
 * hidden and four text views are filled. The subscriber's retry callback repeats the same request.
 */
package com.bravivo.zhanglu.group_version.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseLazyLoadFragment;
import com.bravivo.zhanglu.group_version.assetview.AssetViewActivity;
import com.bravivo.zhanglu.group_version.emergency.EmergencyControlActivity;
import com.bravivo.zhanglu.group_version.machine.MachineWebActivity;
import com.bravivo.zhanglu.group_version.revenue.RevenueActivity;
import com.bravivo.zhanglu.group_version.roadsection.RoadPerceptionActivity;
import com.bravivo.zhanglu.model.groupversion.SysGroupHomePageInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class GroupJobFragment extends BaseLazyLoadFragment {
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tvSystemName)
    TextView tvSystemName;
    @BindView(R.id.tvSectionCount)
    TextView tvSectionCount;
    @BindView(R.id.tvMileageCount)
    TextView tvMileageCount;
    @BindView(R.id.tvShelfCount)
    TextView tvShelfCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_job;
    }

    @Override
    protected void fetchData() {
        // Passes false, so isShowEmpty below returns true for this load.
        getHomePageInfo(false);
    }

    @OnClick({R.id.layoutTop, R.id.ivRevenue, R.id.ivMachine, R.id.ivEmergency, R.id.ivRoadSection})
    public void onClick(View view) {
        // Each of the five ids opens exactly one screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.layoutTop:
                openActivity(AssetViewActivity.class);
                break;
            case R.id.ivRevenue:
                openActivity(RevenueActivity.class);
                break;
            case R.id.ivEmergency:
                openActivity(EmergencyControlActivity.class);
                break;
            case R.id.ivMachine:
                openActivity(MachineWebActivity.class);
                break;
            case R.id.ivRoadSection:
                openActivity(RoadPerceptionActivity.class);
                break;
        }
    }

    private void getHomePageInfo(boolean isRefresh) {
        // The RxHelper transform turns the raw response into a SysGroupHomePageInfo.
        // bindToLifecycle ties the subscription to the fragment, so callbacks stop once the
        // fragment's lifecycle ends.
        getApiService().post("SystemData", ParamHelper.defaultMap("GetGroupHomePageInfo"))
                .compose(RxHelper.scheduleModelResult(SysGroupHomePageInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<SysGroupHomePageInfo>(mEmptyLayout, null) {
                    @Override
                    public void onNext(SysGroupHomePageInfo result) {
                        mEmptyLayout.dismiss();
                        tvSystemName.setText(result.getSystemName());
                        // The counts go through String.valueOf because TextView.setText(int) reads
                        // a bare int as a string resource id.
                        tvSectionCount.setText(String.valueOf(result.getRoadCount()));
                        tvMileageCount.setText(String.valueOf(result.getKiloMileage()));
                        tvShelfCount.setText(String.valueOf(result.getMainFrame()));
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry passes false, so the retried load behaves like a first load and
                        // not like a refresh.
                        getHomePageInfo(false);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        // isRefresh is captured from the enclosing call. Only a non-refresh load
                        // lets the subscriber show its empty state.
                        return !isRefresh;
                    }
                });
    }
}
