/*
 * Lets a reviewer approve or reject the vehicle-dispatch request whose id arrives as the UID
 * extra. On start it loads departments with their vehicle lists into several structures: two
 * parallel name and id lists, a name-to-vehicles map, and picker tags. The department and vehicle
 * fields open bottom-sheet pickers fed from that data, and the vehicle picker needs a department
 * to be picked first. The approve/reject toggle in isOk decides which inputs handlerData checks.
 * submitData then posts the audit and, on success, broadcasts refresh events and closes the
 * screen.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.IntVclOrgRelation;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.ListContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SendCarCheckActivity extends BaseActivity {

    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvNot)
    TextView tvNot;
    @BindView(R.id.etUser)
    EditText etUser;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvVehicleNo)
    TextView tvVehicleNo;
    @BindView(R.id.etMark)
    EditText etMark;

    //true 确认 false不确认
    private boolean isOk = true;

    //部门列表
    List<String> departmentStrList = new ArrayList<String>();
    /**
     * Parallel to departmentStrList: the OrgUID at each index belongs to the name at the same
     * index, so a shown name can be turned back into its id.
     */
    List<String> departmentIdList = new ArrayList<String>();
    //存放部门名称与车辆的键值对
    Map<String, List<String>> map = new HashMap<>();
    /**
     * Options for the department picker, one per relation, with OrgUID as key and OrgName as the
     * shown value; null until the first response arrives.
     */
    private List<TagTypeInfo> mDepartmentTagList;
    /**
     * Department last confirmed in the picker; passed back to the list when it reopens so the
     * earlier choice shows as selected.
     */
    private TagTypeInfo mDepartmentTag;
    /**
     * Vehicle last confirmed in the picker; reset whenever a new department is confirmed.
     */
    private TagTypeInfo mVehicleTag;

    /**
     * Record id from the launching intent, sent as RecordUID when the audit is submitted.
     */
    private String uid;

    @Override
    protected String setToolBarTitle() {
        return "派车审核";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_car_check;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Reads the UID extra. The screen starts in approve mode, so tvOk begins selected to match
        // isOk's default of true.
        uid = getIntent().getExtras().getString("UID");

        tvOk.setSelected(true);
    }

    @Override
    protected void initData() {
        super.initData();

        //获取部门与车辆的数据
        requestVehicleList();
    }

    /**
     * Fetches every department with its vehicles in one call. For each relation, its name and id
     * go to the same index of the two parallel lists, the name keys its vehicle list in map, and a
     * tag is built for the picker. A later relation with the same name replaces the earlier map
     * entry, since HashMap.put overwrites. bindToLifecycle ties the subscription to this activity.
     */
    private void requestVehicleList() {
        getApiService().post("VehicleData", ParamHelper.defaultMap("GetIntVclOrgRelation"))
                .compose(RxHelper.<IntVclOrgRelation>scheduleListResult(IntVclOrgRelation.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<IntVclOrgRelation>>(mContext, null) {
                    @Override
                    public void onNext(final List<IntVclOrgRelation> intVclOrgRelations) {
                        mDepartmentTagList = new ArrayList<TagTypeInfo>();
                        for (IntVclOrgRelation intVclOrgRelation : intVclOrgRelations) {
                            departmentStrList.add(intVclOrgRelation.getOrgName());
                            departmentIdList.add(intVclOrgRelation.getOrgUID());
                            map.put(intVclOrgRelation.getOrgName(),
                                    intVclOrgRelation.getVehicleList());

                            TagTypeInfo info = new TagTypeInfo();
                            info.setKey(intVclOrgRelation.getOrgUID());
                            info.setValue(intVclOrgRelation.getOrgName());
                            mDepartmentTagList.add(info);
                        }
                    }
                });
    }

    @OnClick({R.id.tvOk, R.id.tvNot, R.id.tvDepartment, R.id.tvVehicleNo, R.id.btn_ok})
    public void onClick(View view) {
        // One handler serves every bound view. The two toggles only flip isOk, their selected
        // states and the visibility of the dispatch fields; they never submit.
        switch (view.getId()) {
            case R.id.tvOk:
                isOk = true;
                tvOk.setSelected(true);
                tvNot.setSelected(false);
                etUser.setVisibility(View.VISIBLE);
                etPhone.setVisibility(View.VISIBLE);
                tvDepartment.setVisibility(View.VISIBLE);
                tvVehicleNo.setVisibility(View.VISIBLE);
                break;

            // Rejecting hides the dispatch fields without clearing their text. handlerData sends
            // them blank in reject mode.
            case R.id.tvNot:
                isOk = false;
                tvOk.setSelected(false);
                tvNot.setSelected(true);
                etUser.setVisibility(View.GONE);
                etPhone.setVisibility(View.GONE);
                tvDepartment.setVisibility(View.GONE);
                tvVehicleNo.setVisibility(View.GONE);
                break;

            case R.id.btn_ok:
                handlerData();
                break;

            case R.id.tvDepartment:
                showDepartment();
                break;

            case R.id.tvVehicleNo:
                showVehicle();
                break;
            default:
                break;
        }
    }

    /**
     * Thin wrapper; the check that a department has been picked lives in showVehicleWindow.
     */
    private void showVehicle() {
        showVehicleWindow();
    }

    /**
     * Builds a fresh bottom sheet on each tap from the shared list layout. Tapping outside does
     * not close it, so it closes through its confirm or cancel buttons.
     */
    private void showDepartment() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);

        setupDepartmentBottomView(contentView, dialog);

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Wires the sheet's cancel and confirm buttons and fills its list with mDepartmentTagList.
     */
    private void setupDepartmentBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择部门");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm reads the list's selection. If nothing is selected, the previous
                // department and vehicle are kept unchanged.
                mDepartmentTag = listContainer.getSelect();

                if (mDepartmentTag != null) {
                    tvDepartment.setText(mDepartmentTag.getValue());
                    // Vehicles belong to a department, so confirming a department discards the
                    // vehicle choice. Without this, a plate from the old department could stay in
                    // the form.
                    mVehicleTag = null;
                    tvVehicleNo.setText("");
                }

            }
        });

        // The field's arrow points down while the sheet is open and switches to up once it is
        // dismissed, whether by confirm, cancel or back.
        tvDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_down, 0);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tvDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_up, 0);
            }
        });

        listContainer.setData(mDepartmentTagList);
        // Restores the previous choice so the list opens with it selected.
        if (mDepartmentTag != null) {
            listContainer.setCurrSelect(mDepartmentTag);

        }
    }

    /**
     * The vehicle list is looked up by the department name shown in tvDepartment. With no
     * department picked there is nothing to list, so a toast asks for one instead.
     */
    private void showVehicleWindow() {
        String department = tvDepartment.getText().toString();
        if (TextUtils.isEmpty(department)) {
            ToastUtils.showShortToast("请先选择车辆所属部门");
            return;
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);

        setupVehicleBottomView(contentView, dialog, department);

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void setupVehicleBottomView(View view, final BottomSheetDialog dialog, String department) {
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择车牌");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mVehicleTag = listContainer.getSelect();
                if (mVehicleTag != null) {
                    tvVehicleNo.setText(mVehicleTag.getValue());
                }
            }
        });

        tvVehicleNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_down, 0);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tvVehicleNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_up, 0);
            }
        });

        // The shown department name keys map. For example, if the picked department's relation
        // listed plates A and B, the list offers exactly those two, converted by packageListChild
        // into the list's item form.
        listContainer.setData(ListContainer.packageListChild(map.get(department)));
        // The stored vehicle is cleared when a department is confirmed, so a preselection here
        // comes from the department now shown.
        if (mVehicleTag != null) {
            listContainer.setCurrSelect(mVehicleTag);
        }
    }

    /**
     * Reads all inputs, then checks them by mode. Approval needs driver, phone, department and
     * vehicle, checked in that order; the first gap is reported and nothing is sent. Rejection
     * needs only the remark and blanks the other four.
     */
    private void handlerData() {
        String driver = etUser.getText().toString();
        String phone = etPhone.getText().toString();
        String department = tvDepartment.getText().toString();
        String vehicle = tvVehicleNo.getText().toString();
        String mark = etMark.getText().toString();

        if (isOk) {
            if (TextUtils.isEmpty(driver)) {
                ToastUtils.showShortToast("请输入驾驶员姓名");
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShortToast("请输入驾驶员联系方式");
                return;
            }

            if (TextUtils.isEmpty(department)) {
                ToastUtils.showShortToast("请选择车辆所属部门");
                return;
            }

            if (TextUtils.isEmpty(vehicle)) {
                ToastUtils.showShortToast("请选择用车车牌号");
                return;
            }

            // The form shows the department name, but the server takes its id. For example, if the
            // name sits at index 2 of departmentStrList, the OrgUID at index 2 of departmentIdList
            // is sent. indexOf finds the first matching name.
            department = departmentIdList.get(departmentStrList.indexOf(department));

        } else {
            if (TextUtils.isEmpty(mark)) {
                ToastUtils.showShortToast("请输入备注信息");
                return;
            }
            driver = "";
            phone = "";
            vehicle = "";
            department = "";
        }

        submitData(driver, phone, vehicle, department, mark);
    }

    /**
     * Builds the CarAuditApplyRecord request with AuditStatus as the text True or False, taken
     * from isOk. The local map here is separate from the department-to-vehicle field of the same
     * name.
     */
    private void submitData(String driver, String phone, String vehicle, String department, String mark) {
        Map<String, String> map = ParamHelper.defaultBuild("CarAuditApplyRecord")
                .param("RecordUID", uid)
                .param("AuditStatus", isOk ? "True" : "False")
                .param("Driver", driver)
                .param("DriverTel", phone)
                .param("VehicleNo", vehicle)
                .param("OrgUID", department)
                .param("Remark", mark).build().getMap();


        getApiService().post("VehicleData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // On success, the detail and list screens are told through the event bus
                        // to refresh before this screen closes. On failure the server's message is
                        // shown and the form stays open for another try.
                        if (editedResultInfo.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_VEHICLE_APPLY_DETAIL);
                            EventBus.getDefault().post(EventEnum.REFRESH_VEHICLE_APPLY_LIST);
                            finish();
                            ToastUtils.showShortToast("提交成功");
                        } else {
                            ToastUtils.showShortToast(editedResultInfo.getMessage());
                        }
                    }
                });
    }
}
