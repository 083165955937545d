/*
 * Shows one vehicle application's details, loaded from the server by record UID, and lets the user
 * cancel it, open a review screen, or share it. The record item arrives as a sticky EventBus event
 * and must be stored before onCreateOptionsMenu calls requestDetail. requestDetail fills the text
 * views, picks the action buttons by status, and passes the optional department and car review
 * parts to handlerDepartment and handlerCar. mDetail is set only by a successful load and feeds
 * sharing and tvCheck, while btnReturn uses mRecordItem. A REFRESH_VEHICLE_APPLY_DETAIL event
 * reloads the detail.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.AuditApplyRecordInfo;
import com.bravivo.zhanglu.model_new.CarAuditApplyRecordInfo;
import com.bravivo.zhanglu.model_new.IntVclApplyRecordAppDetail;
import com.bravivo.zhanglu.model_new.IntVclApplyRecordItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆申请
 */
public class VehicleApplyDetailActivity extends BaseActivity {

    /**
     * Wraps the content; EmptyLayoutSubscriber drives its loading and error state, and retries
     * come back through onRetryRequest.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvStartAddress)
    TextView tvStartAddress;
    @BindView(R.id.tvEndAddress)
    TextView tvEndAddress;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * Made visible only for status 1; clicking it sends the cancel request in btnReturn().
     */
    @BindView(R.id.btnReturn)
    TextView btnReturn;

    @BindView(R.id.tvTitleDepartment)
    TextView tvTitleDepartment;
    @BindView(R.id.tvDepartmentTime)
    TextView tvDepartmentTime;
    @BindView(R.id.tvDepartmentResult)
    TextView tvDepartmentResult;
    @BindView(R.id.tvDepartmentMark)
    TextView tvDepartmentMark;

    /**
     * Made visible by handlerDepartment only when the detail carries a department review record.
     */
    @BindView(R.id.layoutDepartment)
    LinearLayout layoutDepartment;
    @BindView(R.id.tvTitleCar)
    TextView tvTitleCar;
    @BindView(R.id.tvCarTime)
    TextView tvCarTime;
    @BindView(R.id.tvCarResult)
    TextView tvCarResult;
    @BindView(R.id.tvCarMark)
    TextView tvCarMark;
    /**
     * Made visible by handlerCar only when the detail carries a car review record.
     */
    @BindView(R.id.layoutCar)
    LinearLayout layoutCar;

    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvVehicleNo)
    TextView tvVehicleNo;
    /**
     * These three rows are made visible only when the car review passed.
     */
    @BindView(R.id.layoutDriver)
    LinearLayout layoutDriver;
    @BindView(R.id.layoutDriverPhone)
    LinearLayout layoutDriverPhone;
    @BindView(R.id.layoutVehicleNo)
    LinearLayout layoutVehicleNo;

    /**
     * Clickable area shown for status 2 or 3; tvCheck opens the matching review screen.
     */
    @BindView(R.id.layoutEdit)
    View layoutEdit;

    /**
     * Record chosen elsewhere and delivered by onEvent; its UID keys both the detail request and
     * the cancel request.
     */
    private IntVclApplyRecordItem mRecordItem;
    /**
     * Last loaded detail; it stays null until the first successful response, so sharing is skipped
     * before then.
     */
    private IntVclApplyRecordAppDetail mDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_apply_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "申请详情";
    }

    /**
     * Sticky, so an item posted before this activity subscribes is still delivered; removing it
     * stops it from being delivered again to a later subscriber of this type.
     */
    @Subscribe(sticky = true)
    public void onEvent(IntVclApplyRecordItem info) {
        EventBus.getDefault().removeStickyEvent(info);
        mRecordItem = info;
    }

    /**
     * Without a record item there is no UID, so nothing is requested and the page keeps its
     * current state.
     */
    private void requestDetail() {
        if (mRecordItem == null) {
            return;
        }
        Map<String, String> maps = ParamHelper.defaultBuild("GetIntVclApplyRecordDetail")
                .param("RecordUID", mRecordItem.getRecordUID())
                .build()
                .getMap();

        // The response is parsed into IntVclApplyRecordAppDetail through RxHelper, and
        // bindToLifecycle drops the result once the activity's lifecycle ends.
        getApiService().post("VehicleData", maps)
                .compose(RxHelper.scheduleModelResult(IntVclApplyRecordAppDetail.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<IntVclApplyRecordAppDetail>(mEmptyLayout, null) {

                    @Override
                    public void onNext(IntVclApplyRecordAppDetail info) {
                        // Calling super first lets the subscriber update mEmptyLayout before the
                        // views are filled.
                        super.onNext(info);
                        mDetail = info;
                        tvNo.setText("编号" + info.getApplyCode());
                        tvTime.setText(info.getApplyDate());
                        tvUser.setText(info.getApplyUser());
                        tvPhone.setText(info.getApplyUserPhone());
                        tvStartAddress.setText(info.getStartAddress());
                        tvEndAddress.setText(info.getEndAddress());
                        tvStartTime.setText(info.getStartDate());
                        tvEndTime.setText(info.getEndDate());
                        tvDesc.setText(info.getUsedCarDescription());

                        // Status 1 shows cancel and hides the review area, 2 and 3 show the review
                        // area, and any other value hides both; for 2 and 3 the cancel button
                        // keeps whatever visibility it already had.
                        if (info.getStatus() == 1) {
                            btnReturn.setVisibility(View.VISIBLE);
                            layoutEdit.setVisibility(View.GONE);
                        } else if (info.getStatus() == 2) {
                            layoutEdit.setVisibility(View.VISIBLE);
                        } else if (info.getStatus() == 3) {
                            layoutEdit.setVisibility(View.VISIBLE);
                        } else {
                            btnReturn.setVisibility(View.GONE);
                            layoutEdit.setVisibility(View.GONE);
                        }

                        // Each review part is optional; when it is null, its section is left as it
                        // was.
                        if (info.getAuditApplyRecordInfo() != null) {
                            handlerDepartment(info.getAuditApplyRecordInfo());
                        }

                        if (info.getCarAuditApplyRecordInfo() != null) {
                            handlerCar(info.getCarAuditApplyRecordInfo());
                        }
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // Retry repeats the same request with the current mRecordItem.
                        requestDetail();
                    }
                });
    }

    /**
     * Shows the car review section and sets all its texts whether or not the review passed; the
     * result label reads 同意 when isCarDepartmentAuditPass is true and 不同意 otherwise.
     */
    private void handlerCar(CarAuditApplyRecordInfo info) {
        tvTitleCar.setVisibility(View.VISIBLE);
        layoutCar.setVisibility(View.VISIBLE);
        if (info.isCarDepartmentAuditPass()) {
            layoutDriver.setVisibility(View.VISIBLE);
            layoutDriverPhone.setVisibility(View.VISIBLE);
            layoutVehicleNo.setVisibility(View.VISIBLE);
        }
        tvCarTime.setText(info.getCarDepartmentAuditDate());
        tvCarMark.setText(info.getCarDepartmentAuditRemark());

        tvVehicleNo.setText(info.getVehicleNo());
        tvDriverPhone.setText(info.getDriverPhone());
        tvDriver.setText(info.getDriver());
        tvCarResult.setText(info.isCarDepartmentAuditPass() ? "同意" : "不同意");
    }

    /**
     * Same pattern as handlerCar for the department review, without the driver rows.
     */
    private void handlerDepartment(AuditApplyRecordInfo info) {
        tvTitleDepartment.setVisibility(View.VISIBLE);
        layoutDepartment.setVisibility(View.VISIBLE);
        tvDepartmentTime.setText(info.getDepartmentAuditDate());
        tvDepartmentResult.setText(info.isDepartmentAuditPass()? "同意" : "不同意");
        tvDepartmentMark.setText(info.getDepartmentAuditRemark());
    }

    /**
     * Sends CancelApplyRecord for the current record while a progress dialog shows. On success the
     * list is told to refresh and the page closes; otherwise the server's message is toasted.
     * Depends on mRecordItem having been delivered.
     */
    @OnClick(R.id.btnReturn)
    public void btnReturn() {
        Map<String, String> maps = ParamHelper.defaultBuild("CancelApplyRecord")
                .param("RecordUID", mRecordItem.getRecordUID())
                .build()
                .getMap();

        getApiService().post("VehicleData", maps)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        if (editedResultInfo.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_VEHICLE_APPLY_LIST);
                            VehicleApplyDetailActivity.this.finish();
                        } else {
                            ToastUtils.showShortToast(editedResultInfo.getMessage());
                        }
                    }
                });
    }

    /**
     * Loading starts here, so it runs only once the menu is built, by which time the sticky record
     * item is expected to be stored.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        requestDetail();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // the detail may not have loaded yet
        if (i == R.id.menuShare && mDetail != null) {
            // Posted sticky so that ChooseShareContactsActivity can still read the message after
            // it starts.
            SharedEventMessage eventMessage = new SharedEventMessage();
            eventMessage.setEventType(SharedEventMessage.TYPE_APPLY_VEHICLE);
            eventMessage.setVehicleApplyId(mDetail.getRecordUID());
            eventMessage.setVehicleApplyTime(mDetail.getStartDate());

            EventBus.getDefault().postSticky(eventMessage);
            openActivity(ChooseShareContactsActivity.class);
        }

        // Every item, the share item included, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens DepartmentCheckActivity for status 2 or SendCarCheckActivity for status 3, passing the
     * record UID under the key "UID"; any other status does nothing. Reads mDetail from the last
     * load.
     */
    @OnClick(R.id.layoutEdit)
    public void tvCheck() {
        if (mDetail.getStatus() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("UID", mDetail.getRecordUID());
            openActivity(DepartmentCheckActivity.class, bundle);

        } else if (mDetail.getStatus() == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("UID", mDetail.getRecordUID());
            openActivity(SendCarCheckActivity.class, bundle);
        }
    }

    /**
     * Reloads the detail only for REFRESH_VEHICLE_APPLY_DETAIL; every other enum value is ignored.
     */
    @Subscribe
    public void onEvent(EventEnum event) {
        if (event == EventEnum.REFRESH_VEHICLE_APPLY_DETAIL) {
            requestDetail();
        }
    }
}
