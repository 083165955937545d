/*
 * Renders one home-page section as a title over a three-column grid of child entries, each with an
 * icon, a name and an optional count badge. setData reads a SysHomePageItem, builds a MyAdapter
 * over its children and wires a click listener. MyAdapter.convert draws each cell with the icon
 * from getImgId. The listener resolves the tapped entry's page code through getActivityClass and
 * starts that activity. Both lookups switch over the same set of page codes, so a new entry needs
 * a case in each. The adapter exists only after setData has run with a non-null item.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.SysHomePageItem;
import com.bravivo.zhanglu.ui.busdanger.BDAlarmActivity;
import com.bravivo.zhanglu.ui.busdanger.BusDangerNewActivity;
import com.bravivo.zhanglu.ui.busdanger.BusStatisticsActivity;
import com.bravivo.zhanglu.ui.common.CommonSubmitChooseActivity;
import com.bravivo.zhanglu.ui.duty.DutyCheckInActivity;
import com.bravivo.zhanglu.ui.duty.DutyGuardActivity;
import com.bravivo.zhanglu.ui.duty.DutyRecordActivity;
import com.bravivo.zhanglu.ui.event.EventStatisticsActivity;
import com.bravivo.zhanglu.ui.event_new.AccidentEventActivity;
import com.bravivo.zhanglu.ui.event_new.HistoryEventActivity;
import com.bravivo.zhanglu.ui.event_new.OtherEventActivity;
import com.bravivo.zhanglu.ui.highway.MapWatchActivity;
import com.bravivo.zhanglu.ui.highway.PPFacilityWatchActivity;
import com.bravivo.zhanglu.ui.live.LiveVideoActivity;
import com.bravivo.zhanglu.ui.live.PublishLiveActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventListActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.HistoryConstructEventListActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.SubmitConstructEventActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.HistoryMaintenanceEventListActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintenanceEventListActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.SubmitMaintenanceEventActivity;
import com.bravivo.zhanglu.ui.maintenance.order.FaultOrderListActivity;
import com.bravivo.zhanglu.ui.maintenance.order.HistoryFaultOrderListActivity;
import com.bravivo.zhanglu.ui.notice.NoticeListActivity;
import com.bravivo.zhanglu.ui.notice.PublishNoticeActivity;
import com.bravivo.zhanglu.ui.roadadmin.compensate.CompensateEventListActivity;
import com.bravivo.zhanglu.ui.roadadmin.compensate.HistoryCompensateEventListActivity;
import com.bravivo.zhanglu.ui.roadadmin.compensate.SubmitCompensateEventActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.InspectionCurrEventActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.InspectionCurrOtherActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.InspectionCurrRoadActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.InspectionCurrSpecialActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.InspectionHistoryActivity;
import com.bravivo.zhanglu.ui.toll.SubmitTollEventActivity;
import com.bravivo.zhanglu.ui.toll.TollDataEventActivity;
import com.bravivo.zhanglu.ui.toll.TollEventActivity;
import com.bravivo.zhanglu.ui.toll.TollEventHistoryActivity;
import com.bravivo.zhanglu.ui.vehicle.CarPlanActivity;
import com.bravivo.zhanglu.ui.vehicle.CarSearchActivity;
import com.bravivo.zhanglu.ui.vehicle.CarStatisticsActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleApplyActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleMonitorActivity;

import java.util.List;

/**
 * Every constructor chains into the three-argument one, so init runs once per instance whichever
 * constructor the inflater or caller uses.
 */
public class JobItem extends LinearLayout {
    /**
     * Kept from construction to build the grid's layout manager and to create and start the Intent
     * when a cell is tapped.
     */
    private Context mContext;
    private TextView tvTitle;
    private RecyclerView recyclerView;

    public JobItem(Context context) {
        this(context, null);
    }

    public JobItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // view is this layout itself; the two lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_job_item, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * Binds one section; a null item leaves the view as it was. Calling it again replaces the
     * layout manager and the adapter, so the same view can be rebound to another section.
     */
    public void setData(SysHomePageItem item) {
        if (item == null) return;

        tvTitle.setText(item.getPageName());

        // The children become the grid cells directly and are handed to the adapter as they are.
        List<SysHomePageItem> data = item.getChildren();

        // Three columns, so seven children give rows of 3, 3 and 1 cells.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Keeps the grid out of nested scrolling with any scrolling container it sits in.
        recyclerView.setNestedScrollingEnabled(false);
        // Guards repeated setData calls: without it, each rebind would add another decoration and
        // stack a further bottom gap under every cell.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only a bottom gap of the px_38 dimension under every cell, the last row
                    // included, with no top or side spacing.
                    outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_38));
                }
            });
        }
        // A new adapter is made on every call, and getAdapter hands out whichever one the latest
        // call created.
        mAdapter = new MyAdapter(data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SysHomePageItem item1 = (SysHomePageItem) adapter.getItem(position);
            // A null entry is ignored.
            if (item1 == null) return;
            // Disabled entries are still shown and tappable, but a tap only raises a short toast
            // and opens nothing.
            if (!item1.isEnable()) {
                ToastUtils.showShortToast("权限不足");
                return;
            }

            // A code with no case in getActivityClass yields null and ends in the toast of the
            // else branch.
            Class<?> activityClass = getActivityClass(item1.getPageCode());
            if (activityClass != null) {
                Intent intent = new Intent(mContext, activityClass);
                // Y01003, Y01108 and Y01403 all map to CommonSubmitChooseActivity, so the TYPE
                // extra of 0, 1 or 2 is the only thing that sets their Intents apart; every other
                // code gets no TYPE extra.
                switch (item1.getPageCode()) {
                    case "Y01003": intent.putExtra("TYPE", 0);break;
                    case "Y01108": intent.putExtra("TYPE", 1);break;
                    case "Y01403": intent.putExtra("TYPE", 2);break;
                }
                // Every launched page receives the entry's display name under PAGE_NAME.
                intent.putExtra("PAGE_NAME", item1.getPageName());
                mContext.startActivity(intent);
            } else {
                ToastUtils.showShortToast("此功能尚未开放");
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * A non-static inner class, so convert can call the outer getImgId; each cell is inflated from
     * item_job_grid_new.
     */
    public class MyAdapter extends BaseQuickAdapter<SysHomePageItem, BaseViewHolder> {

        public MyAdapter(@Nullable List<SysHomePageItem> data) {
            super(R.layout.item_job_grid_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SysHomePageItem item) {
            // For a code with no case, getImgId returns 0, and setImageResource with 0 leaves the
            // icon empty.
            helper.setImageResource(R.id.ivLogo, getImgId(item.getPageCode()))
                    .setText(R.id.tvTitle, item.getPageName());

            TextView tvHint = helper.getView(R.id.tvHint);
            // The badge shows only for positive counts, and its text is capped: 7 shows "7", 150
            // shows "99+", and 0 or below hides it. Both branches set the visibility because a
            // recycled holder keeps the state of the cell it last showed.
            if (item.getDisplayCount() > 0) {
                tvHint.setVisibility(VISIBLE);
                tvHint.setText(item.getDisplayCount() > 99 ? "99+" : String.valueOf(item.getDisplayCount()));
            } else {
                tvHint.setVisibility(GONE);
            }
        }
    }

    /**
     * Maps a page code to its grid icon by exact match, so "Y01401" and "Y014011" are separate
     * entries. Some codes share a drawable (Y00203 with Y00304, Y01003 with Y01303, Y01004 with
     * Y01302). A null code throws NullPointerException because a String switch calls hashCode on
     * it; any other code without a case returns 0.
     */
    private int getImgId(String code) {
        switch (code) {
            case "Y00201":
                return R.drawable.job_grid_ssjc;
            case "Y00202":
                return R.drawable.job_grid_gjxx;
            case "Y00203":
                return R.drawable.job_grid_tjfx_bus;
            case "Y00301":
                return R.drawable.job_grid_ssjc_nbcl;
            case "Y00302":
                return R.drawable.job_grid_ycsq;
            case "Y00303":
                return R.drawable.job_grid_clcs;
            case "Y00304":
                return R.drawable.job_grid_tjfx_bus;
            case "Y00305":
                return R.drawable.job_grid_sqlb;
            case "Y00701":
                return R.drawable.job_grid_fbgg;
            case "Y00702":
                return R.drawable.job_grid_gglb;
            case "Y00801":
                return R.drawable.job_grid_fqzb;
            case "Y00802":
                return R.drawable.job_grid_zxzb;
            case "Y00901":
                return R.drawable.job_grid_dtql;
            case "Y00902":
                return R.drawable.job_grid_ldjl;
            case "Y01001":
                return R.drawable.job_grid_sgsj;
            case "Y01002":
                return R.drawable.job_grid_qtsj;
            case "Y01003":
                return R.drawable.job_grid_sjsb;
            case "Y01004":
                return R.drawable.job_grid_lssj;
            case "Y01005":
                return R.drawable.job_grid_tjfx;
            case "Y01101":
                return R.drawable.job_grid_yhsg;
            case "Y01102":
                return R.drawable.job_grid_sgsb;
            case "Y01103":
                return R.drawable.job_grid_lssg;
            case "Y01104":
                return R.drawable.job_grid_dqyh;
            case "Y01105":
                return R.drawable.job_grid_yhsb;
            case "Y01106":
                return R.drawable.job_grid_lsyh;
            case "Y01107":
                return R.drawable.job_grid_wxgd;
            case "Y01108":
                return R.drawable.job_grid_gzsb;
            case "Y01109":
                return R.drawable.job_grid_lsgd;
            case "Y01201":
                return R.drawable.job_grid_zgdj;
            case "Y01202":
                return R.drawable.job_grid_zgry;
            case "Y01203":
                return R.drawable.job_grid_zgjl;
            case "Y01301":
                return R.drawable.job_grid_sfsj;
            case "Y01302":
                return R.drawable.job_grid_lssj;
            case "Y01303":
                return R.drawable.job_grid_sjsb;
            case "Y01304":
                return R.drawable.job_grid_sfshuju;
            case "Y01401":
                return R.drawable.job_grid_dqxc;
            case "Y01402":
                return R.drawable.job_grid_lsxc;
            case "Y01403":
                return R.drawable.job_grid_xcsb;
            case "Y01404":
                return R.drawable.job_grid_spaj;
            case "Y01405":
                return R.drawable.job_grid_ajsb;
            case "Y01406":
                return R.drawable.job_grid_lsaj;
            case "Y014011":
                return R.drawable.job_grid_lmxc;
            case "Y014012":
                return R.drawable.job_grid_zxxc;
            case "Y014013":
                return R.drawable.job_grid_qtxc;
        }
        return 0;
    }

    /**
     * Maps a page code to the activity opened on tap, covering the same codes as getImgId. It
     * returns null for any other code, which the click listener reports with a toast instead of
     * launching. A null code throws NullPointerException here too.
     */
    private Class<?> getActivityClass(String code) {
        switch (code) {
            case "Y00201":
                return BusDangerNewActivity.class;
            case "Y00202":
                return BDAlarmActivity.class;
            case "Y00203":
                return BusStatisticsActivity.class;
            case "Y00301":
                return VehicleMonitorActivity.class;
            case "Y00302":
                return VehicleApplyActivity.class;
            case "Y00303":
                return CarSearchActivity.class;
            case "Y00304":
                return CarStatisticsActivity.class;
            case "Y00305":
                return CarPlanActivity.class;
            case "Y00701":
                return PublishNoticeActivity.class;
            case "Y00702":
                return NoticeListActivity.class;
            case "Y00801":
                return PublishLiveActivity.class;
            case "Y00802":
                return LiveVideoActivity.class;
            case "Y00901":
                return MapWatchActivity.class;
            case "Y00902":
                return PPFacilityWatchActivity.class;
            case "Y01001":
                return AccidentEventActivity.class;
            case "Y01002":
                return OtherEventActivity.class;
            case "Y01003":
                return CommonSubmitChooseActivity.class;
            case "Y01004":
                return HistoryEventActivity.class;
            case "Y01005":
                return EventStatisticsActivity.class;
            case "Y01101":
                return ConstructEventListActivity.class;
            case "Y01102":
                return SubmitConstructEventActivity.class;
            case "Y01103":
                return HistoryConstructEventListActivity.class;
            case "Y01104":
                return MaintenanceEventListActivity.class;
            case "Y01105":
                return SubmitMaintenanceEventActivity.class;
            case "Y01106":
                return HistoryMaintenanceEventListActivity.class;
            case "Y01107":
                return FaultOrderListActivity.class;
            case "Y01108":
                return CommonSubmitChooseActivity.class;
            case "Y01109":
                return HistoryFaultOrderListActivity.class;
            case "Y01201":
                return DutyCheckInActivity.class;
            case "Y01202":
                return DutyGuardActivity.class;
            case "Y01203":
                return DutyRecordActivity.class;
            case "Y01301":
                return TollEventActivity.class;
            case "Y01302":
                return TollEventHistoryActivity.class;
            case "Y01303":
                return SubmitTollEventActivity.class;
            case "Y01304":
                return TollDataEventActivity.class;
            case "Y01401":
                return InspectionCurrEventActivity.class;
            case "Y01402":
                return InspectionHistoryActivity.class;
            case "Y01403": //巡查上报
                return CommonSubmitChooseActivity.class;
            case "Y01404":
                return CompensateEventListActivity.class;
            case "Y01405":
                return SubmitCompensateEventActivity.class;
            case "Y01406":
                return HistoryCompensateEventListActivity.class;
            case "Y014011": //路面巡检
                return InspectionCurrRoadActivity.class;
            case "Y014012": //专项巡检
                return InspectionCurrSpecialActivity.class;
            case "Y014013": //其他巡检
                return InspectionCurrOtherActivity.class;
        }
        return null;
    }


    /**
     * Assigned by setData and null until setData has run with a non-null item.
     */
    private MyAdapter mAdapter;
    public MyAdapter getAdapter() {
        return mAdapter;
    }
}
