/*
 * Shows who is on duty right now, grouped by organisation, in a sectioned list. initView fills the
 * date label, sets up the list and calls requestData(false). Pull-to-refresh repeats that call,
 * and a sticky EventString sets parentName and calls requestData(true) unless its title is "全部".
 * requestData fetches every current duty record, then adapterData or adapterBranchData rebuilds
 * the shared mDutyBases list as a header entry followed by its user entries. Tapping a phone
 * number opens a bottom dialog for chat or calling, and the call option opens a second confirm
 * dialog that hands the number to the dialer.
 */
package com.bravivo.zhanglu.ui.duty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hedan.basedialoglibrary.BaseDialog;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventString;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.model_new.DutyBase;
import com.bravivo.zhanglu.model_new.DutyUser;
import com.bravivo.zhanglu.model_new.OMDutyRecordSortInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 值班在岗
 */
public class DutyGuardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Receives a sticky branch selection: the title is the organisation name that
     * adapterBranchData matches against getOrgName, and the content is kept in uid.
     */
    @Subscribe(sticky = true)
    public void dutyBranch(EventString event) {
        // Removing the sticky event stops the same selection from being delivered again to a later
        // subscriber.
        EventUtil.removeStickyEvent(event);
        tvBranchName.setText(event.getTitle());
        parentName = event.getTitle();
        uid = event.getContent();
        // The literal "全部" selects the unfiltered list; any other title filters by that
        // organisation name.
        if (event.getTitle().equals("全部")) {
            //全部
            requestData(false);
        } else {
            requestData(true);
        }
    }

    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refresh_common)
    SwipeRefreshLayout refreshCommon;


    private BaseDialog dialog;
    /**
     * Backing list shared with mGuardAdapter: it is cleared and refilled on each response, then
     * handed back through setNewData.
     */
    private List<DutyBase> mDutyBases = new ArrayList<>();
    private DutyGuardAdapter mGuardAdapter;
    /**
     * Filter for adapterBranchData; it is null until a branch event arrives, and only
     * requestData(true), which is called only after it is set, reads it.
     */
    private String parentName;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_guard;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerCommon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black5));
        initDate();
        initRecycler();
        requestData(false);
    }

    private void initRecycler() {
        refreshCommon.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerCommon.setLayoutManager(manager);
        // item_head_duty is the section header layout; the adapter constructor supplies
        // item_list_duty for user rows.
        mGuardAdapter = new DutyGuardAdapter(R.layout.item_head_duty, mDutyBases);
        recyclerCommon.setAdapter(mGuardAdapter);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * isBranch picks which builder handles the response; it is final so the anonymous subscriber
     * can capture it.
     */
    private void requestData(final boolean isBranch) {
        Map<String, String> map = ParamHelper.defaultMap("GetAllCurrentDutyRecord");
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleListResult(OMDutyRecordSortInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<OMDutyRecordSortInfo>>(emptyLayout, refreshCommon, "暂无数据") {
                    @Override
                    public void onNext(List<OMDutyRecordSortInfo> infos) {
                        // The base subscriber's handling runs before the list is rebuilt.
                        super.onNext(infos);
                        // Clearing before either builder runs keeps sections from piling up across
                        // refreshes.
                        mDutyBases.clear();
                        if (isBranch) {
                            adapterBranchData(infos);
                        } else {
                            adapterData(infos);
                        }
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    /**
     * Keeps only records whose getOrgName equals parentName. Example: records for A with 2 users
     * and B with 3, parentName "B": the list becomes header "B(n)" then 3 user entries, where n is
     * getDutyCount and not the counted users. Each matching record adds its own section.
     */
    private void adapterBranchData(List<OMDutyRecordSortInfo> infos) {
        for (OMDutyRecordSortInfo users : infos) {
            List<DutyBase> videoBases = new ArrayList<>();
            if (parentName.equals(users.getOrgName())) {
                for (DutyUser appInfo : users.getDutyUser()) {
                    videoBases.add(new DutyBase(appInfo));
                }
            }
            // Organisations with no duty users get no header, so no empty section is shown.
            if (videoBases.size() > 0) {
                tvBranchName.setText(users.getOrgName());
                String count = "(" + users.getDutyCount() + ")";
                mDutyBases.add(new DutyBase(true, users.getOrgName() + count));
                mDutyBases.addAll(videoBases);
            }
        }
        // When nothing matched, the empty layout shows the no-data message and the adapter
        // receives the empty list.
        if (mDutyBases.size() == 0)
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "暂无数据");
        mGuardAdapter.setNewData(mDutyBases);
    }

    /**
     * Same grouping with no filter. The label is reset to "全部", and organisations without users
     * are left out.
     */
    private void adapterData(List<OMDutyRecordSortInfo> usersList) {
        tvBranchName.setText("全部");
        for (OMDutyRecordSortInfo users : usersList) {
            List<DutyBase> videoBases = new ArrayList<>();
            for (DutyUser appInfo : users.getDutyUser()) {
                videoBases.add(new DutyBase(appInfo));
            }
            if (videoBases.size() > 0) {
                String count = "(" + users.getDutyCount() + ")";
                mDutyBases.add(new DutyBase(true, users.getOrgName() + count));
                mDutyBases.addAll(videoBases);
            }
        }
        mGuardAdapter.setNewData(mDutyBases);
    }

    private void initDate() {
        // day stays empty if formatDayDot throws, so the label then shows only the spaces and the
        // week.
        String day = "";
        String millis = DateFormatUtil.formatDateMillis();
        String week = DateFormatUtil.getWeek(millis);
        try {
            day = DateFormatUtil.formatDayDot(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String date = day + "  " + week;
        tvDateTime.setText(date);
    }

    @OnClick(R.id.tv_branch_name)
    public void onViewClicked() {
        startActivity(new Intent(this, DutyBranchActivityDialog.class));
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads the unfiltered list, and adapterData resets the label to "全部".
        requestData(false);
    }

    /**
     * Entries built with DutyBase(true, text) are headers bound by convertHead; entries built from
     * a DutyUser are rows bound by convert.
     */
    private class DutyGuardAdapter extends BaseSectionQuickAdapter<DutyBase, BaseViewHolder> {

        /**
         * Replaced on every phone tap, so its close calls act on the latest dialog.
         */
        private BaseDialog mDialog;

        private DutyGuardAdapter(@LayoutRes int headerResId, List<DutyBase> data) {
            super(R.layout.item_list_duty, headerResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, DutyBase item) {
            helper.setText(R.id.header, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, DutyBase item) {
            final DutyUser info = item.t;
            helper.setText(R.id.tv_user_name, info.getUserName());
            helper.setText(R.id.tv_job, info.getRoleName());
            String phone = info.getMobilePhone();
            TextView tvPhone = (TextView) helper.getView(R.id.tv_phone);
            // Inserts a dash after the characters at index 2 and 6. Example: "13812345678" becomes
            // "138-1234-5678", and "1234" becomes "123-4". trim removes only whitespace, so a
            // trailing dash stays.
            char[] mChar = phone.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mChar.length; i++) {
                sb.append(mChar[i]);
                if (i == 2 || i == 6) {
                    sb.append("-");
                }
            }
            String phoneStr = sb.toString().trim();
            SpannableString sbs = new SpannableString(phoneStr);
            UnderlineSpan span = new UnderlineSpan();
            // The whole formatted number is underlined; the dial step uses the raw getMobilePhone
            // value, not this text.
            sbs.setSpan(span, 0, phoneStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvPhone.setText(sbs);

            helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogData(info);
                }
            });
        }

        private void dialogData(final DutyUser info) {
            // Bottom-anchored dialog at full width (-1, MATCH_PARENT) with wrap-content height
            // (-2); a touch outside cancels it.
            mDialog = new BaseDialog.Builder(mContext)
                    .setViewId(R.layout.dialog_event_duty)
                    .setPaddingdp(10, 0, 10, 5)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setWidthHeightpx(-1, -2)
                    .isOnTouchCanceled(true)
                    .addViewOnClickListener(R.id.tv_message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SysUserInfo userInfo = BaseDataHelper.getUserInfo();
                            // If the row is the logged-in user, a toast is shown and the dialog
                            // stays open; otherwise chat opens by login name and the dialog
                            // closes.
                            if (userInfo.getLoginName().equals(info.getLoginName())) {
                                ToastUtils.showLongToast("不能给自己发信息!");
                            } else {
                                ChatActivity.startThis(DutyGuardActivity.this, info.getLoginName(), 1);
                                mDialog.close();
                            }
                        }
                    })
                    .addViewOnClickListener(R.id.tv_phone, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the call confirmation first, then closes this dialog.
                            callPhone(info.getMobilePhone());
                            mDialog.close();
                        }
                    }).builder();
            mDialog.show();
        }
    }

    /**
     * Centred confirmation dialog with 40dp side padding that shows the number and offers call or
     * cancel.
     */
    private void callPhone(final String mobilePhone) {
        dialog = new BaseDialog.Builder(mContext)
                .setViewId(R.layout.dialog_call_phone)
                .setPaddingdp(40, 0, 40, 0)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.Bottom_Top_aniamtion)
                .setWidthHeightpx(-1, -2)
                .isOnTouchCanceled(true)
                .addViewOnClickListener(R.id.tv_call_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mobilePhone);
                        intent.setData(data);
                        startActivity(intent);
                        dialog.close();
                    }
                })
                .addViewOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.close();
                    }
                }).builder();
        dialog.show();
        // The label is filled after show() from the dialog's own view tree. The "+86  " prefix is
        // for display only, while the tel: URI uses the raw number.
        TextView tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
        tvPhone.setText("+86  " + mobilePhone);
    }

}
