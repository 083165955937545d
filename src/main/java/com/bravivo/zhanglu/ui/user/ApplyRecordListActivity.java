/*
 * Fetches the user's join-application records with one POST and shows them as a vertical list, one
 * row per record. initData starts requestApplyList. The EmptyLayoutSubscriber is handed the
 * emptyLayout view. Each successful result builds a fresh StateQueryListAdapter and attaches it to
 * the RecyclerView. A retry from the empty layout sends the same request again. The adapter's
 * convert fills each row with the record's content, its formatted apply date and a status label
 * chosen by the record's state.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.user.SysSystemJoinApplyInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

public class ApplyRecordListActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.fl_context)
    FrameLayout flContext;

    /**
     * Replaced on every successful load rather than updated in place, so each response's list
     * fully replaces whatever rows were shown before.
     */
    private StateQueryListAdapter queryListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_state_query_list;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_apply_record);
    }

    @Override
    protected void initData() {
        super.initData();
        requestApplyList();
    }

    private void requestApplyList() {
        // Posts to the "SystemData" endpoint with the default parameter map for
        // "GetSystemApplyList". RxHelper turns the result into a list of SysSystemJoinApplyInfo,
        // and the chain is bound to the activity lifecycle.
        getApiService()
                .post("SystemData", ParamHelper.defaultMap("GetSystemApplyList"))
                .compose(RxHelper.scheduleListResult(SysSystemJoinApplyInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<List<SysSystemJoinApplyInfo>>(emptyLayout, null) {
                    @Override
                    public void onNext(List<SysSystemJoinApplyInfo> list) {
                        // The base subscriber handles the list first; the same list object is then
                        // passed unchanged into the new adapter.
                        super.onNext(list);
                        queryListAdapter = new StateQueryListAdapter(list);
                        // The layout manager and the adapter are set together on each success, so
                        // a repeated load discards the previous adapter and its rows.
                        recyclerCommon.setLayoutManager(new LinearLayoutManager(ApplyRecordListActivity.this.mContext));
                        recyclerCommon.setAdapter(queryListAdapter);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry reruns the whole request; a success after the retry creates
                        // another adapter through onNext.
                        requestApplyList();
                    }
                });
    }

    /**
     * Binds each SysSystemJoinApplyInfo into one item_query_list row, filling content, time and
     * the tv_agree status label.
     */
    private class StateQueryListAdapter extends BaseQuickAdapter<SysSystemJoinApplyInfo, BaseViewHolder> {

        private StateQueryListAdapter(List<SysSystemJoinApplyInfo> data) {
            super(R.layout.item_query_list, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, SysSystemJoinApplyInfo queryInfo) {
            viewHolder.setText(R.id.tv_apply_content, queryInfo.getApplyContent());
            // The raw apply date is turned into display text by DateFormatUtil.formatDateSecond
            // before being set.
            String applyTime = DateFormatUtil.formatDateSecond(queryInfo.getApplyDate());
            viewHolder.setText(R.id.tv_apply_time, applyTime);
            // States 1 and -1 hide the label. States 0, 2 and 3 set its text and show it. Any other
            // value leaves the row's label untouched.
            switch (queryInfo.getState()) {
                case 0:
                    //申请中
                    viewHolder.setText(R.id.tv_agree, "申请中").setVisible(R.id.tv_agree, true);
                    break;
                case 1:
                    viewHolder.setVisible(R.id.tv_agree, false);
                    break;
                case 2:
                    //已拒绝
                    viewHolder.setText(R.id.tv_agree, "已拒绝").setVisible(R.id.tv_agree, true);
                    break;
                case 3:
                    //已同意
                    viewHolder.setText(R.id.tv_agree, "已同意").setVisible(R.id.tv_agree, true);
                    break;
                case -1:
                    viewHolder.setVisible(R.id.tv_agree, false);
                    break;
            }
        }
    }
}
