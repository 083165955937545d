/*
 * Android screen that fills in and submits a daily maintenance report, either as a new report or
 * as an edit of an existing one. On start it requests the maintenance types and the tunnel, slope
 * and bridge lists from the server, reads roads from local storage, and merges all four into one
 * two-level location list for a bottom popup. Choosing a type sets the scope unit. Choosing a
 * location sets the position type, position UID and road UID, and for tunnels, bridges and slopes
 * it also prefills the pile fields. A sticky event carrying an existing detail switches the screen
 * into edit mode and copies that detail into the form; the submit button validates the form,
 * serialises a report to JSON and posts it to either the report action or the edit action
 * depending on the toolbar title.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceDetailInfo;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceReportInfo;
import com.bravivo.zhanglu.model_new.EMEventTypeItem;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.BizUtils;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.ListContainer;
import com.bravivo.zhanglu.widget.TagContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.xpop.BottomFlowLayoutPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubmitMaintenanceEventActivity extends BaseActivity
{

    @BindView(R.id.formConstructType)
    EventFormItem    formConstructType;
    @BindView(R.id.formConstructAddress)
    EventFormItem    formConstructAddress;
    @BindView(R.id.formStartPile)
    EventFormItem    formStartPile;
    @BindView(R.id.formEndPile)
    EventFormItem    formEndPile;
    @BindView(R.id.formStartTime)
    EventFormItem    formStartTime;
    @BindView(R.id.formEndTime)
    EventFormItem    formEndTime;
    @BindView(R.id.formConstructCompany)
    EventFormItem    formConstructCompany;
    @BindView(R.id.formConstructHeader)
    EventFormItem    formConstructHeader;
    @BindView(R.id.formPhone)
    EventFormItem    formPhone;
    @BindView(R.id.formDesc)
    EventFormItem    formDesc;
    @BindView(R.id.formMaintainRange)
    EventFormItem    formMaintainRange;
    @BindView(R.id.btnSubmit)
    TextView         btnSubmit;

    private boolean mIsRoad;
    private boolean mIsOpenTunnel;

    private String mBeginTime;
    private String mEndTime;

    private String mRoadUID;
    private String mMaintainUID;

    private int    mEventParentTypeKey;
    private int    mEventChildTypeKey;
    /**
     * Position category sent with the report: 1 for a road surface or ramp, 4 for a tunnel, 6 for
     * a bridge, 7 for a slope, or the stored value when editing.
     */
    private int    mPositionType;
    /**
     * UID of the chosen location: the road UID for roads, otherwise the tunnel, bridge or slope
     * UID from its record.
     */
    private String mPositionUID;
    /**
     * Coordinates sent with the report; set from a tunnel or slope record on selection, and
     * replaced at submit by the pile table lookup whenever a road UID and start pile are present.
     */
    private double mLat, mLng;

    /**
     * Current type selection, passed to the type popup as its preselected tag; in edit mode it
     * carries only a key.
     */
    private TagTypeInfo   mCurrMaintainType;
    /**
     * Scope unit, set either from the chosen type's relate value or from the unit dialog; key 99
     * marks the free-text "other" unit.
     */
    private TagTypeInfo   mUnitTag;
    private TagTypeInfo   mOpenAddressTag;
    /**
     * Two-level type tags built from the server's type list; stays null until requestType returns.
     */
    private List<TagTypeInfo> mMaintainTagList;
    /**
     * Location tree shown in the location popup. Roads are appended synchronously in initStart,
     * and the tunnel, slope and bridge groups are appended as each request returns, so group order
     * follows response order.
     */
    List<TagTypeInfo> mOpenAddressList = new ArrayList<>();
    /**
     * JSON of the report, built by btnSubmitClick and read by submitRequest.
     */
    private String mModelJson;

    /**
     * Existing report received through the sticky update event; non-null only in edit mode.
     */
    private EMDailyMaintenanceDetailInfo mMaintainEventDetail;

    private List<RoadInfo> mRoadInfoList;
    private List<FMTunnelItem> mTunnelInfoList;
    private List<FMSlopeItem>  mSideInfoList;
    private List<FMBridgeItem> mBridgeInfoList;
    private int extraType = -1;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_submit_maintenance_event;
    }

    @Override
    protected String setToolBarTitle()
    {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initStart(Bundle savedInstanceState)
    {
        // Only the road list comes from local storage and is ready at once. The type, tunnel,
        // slope and bridge requests complete asynchronously, and each fills its own field when it
        // returns. The unit label listener is attached before any data arrives.
        super.initStart(savedInstanceState);

        requestType();
        initMaintainRangeRight();
        initBeginAddress(1);
        requestTunnel();
        requestSide();
        requestBridge();
    }

    private void requestBridge()
    {
        // Fetches all bridges; on success it stores them and appends a bridge group to the
        // location list. If onNext is never reached, the list stays null and no bridge group is
        // added.
        getApiService()
                .post("DeviceData", ParamHelper.defaultMap("GetAllBridgeInfo"))
                .compose(RxHelper.scheduleListResult(FMBridgeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMBridgeItem>>(mContext, null)
                {
                    @Override
                    public void onNext(List<FMBridgeItem> result)
                    {
                        mBridgeInfoList = result;
                        initBeginAddress(4);
                    }
                });
    }

    private void requestSide()
    {
        // Same flow as requestBridge, for slopes.
        getApiService()
                .post("DeviceData", ParamHelper.defaultMap("GetAllSlopeInfo"))
                .compose(RxHelper.scheduleListResult(FMSlopeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMSlopeItem>>(mContext, null)
                {
                    @Override
                    public void onNext(List<FMSlopeItem> result)
                    {
                        mSideInfoList = result;
                        initBeginAddress(3);
                    }
                });
    }

    private void requestTunnel()
    {
        // Same flow as requestBridge, for tunnels.
        getApiService()
                .post("DeviceData", ParamHelper.defaultMap("GetAllTunnelInfo"))
                .compose(RxHelper.scheduleListResult(FMTunnelItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMTunnelItem>>(mContext, null)
                {
                    @Override
                    public void onNext(List<FMTunnelItem> result)
                    {
                        mTunnelInfoList = result;
                        initBeginAddress(2);
                    }
                });
    }

    // 1: roads, 2: tunnels, 3: slopes, 4: bridges
    private void initBeginAddress(int flag)
    {
        // Each branch appends at most one group to mOpenAddressList and then calls
        // handlerEditData. In edit mode the form is therefore refilled once for every list that
        // arrives.
        switch (flag)
        {
            case 1:
                mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
                // A null road list returns before handlerEditData. The other branches only show a
                // toast for missing data and still fall through to it.
                if (mRoadInfoList == null) {
                    ToastUtils.showShortToast(R.string.base_data_error);
                    return;
                }
                for (RoadInfo roadInfo : mRoadInfoList) {
                    // Each road becomes a parent keyed by its UID with two children, road surface
                    // and ramp. A child's key is the road UID plus a fixed suffix, and its parent
                    // key and parent value are the road's UID and name, which handlerOpenAddress
                    // reads back. Example: road UID R1 gives children R1LM and R1ZD under parent
                    // R1.
                    List<TagTypeInfo> roadChild = new ArrayList<>();
                    roadChild.add(TagTypeInfo.createChild(roadInfo.getRoadUID() + "LM", "路面", roadInfo.getRoadUID(), roadInfo.getRoadName()));
                    roadChild.add(TagTypeInfo.createChild(roadInfo.getRoadUID() + "ZD", "匝道", roadInfo.getRoadUID(), roadInfo.getRoadName()));
                    mOpenAddressList.add(TagTypeInfo.createParent(roadInfo.getRoadUID(), roadInfo.getRoadName(), roadChild));
                }
                break;
            case 2:
                if (mTunnelInfoList == null || mTunnelInfoList.size() == 0)
                    ToastUtils.showShortToast("无隧道数据");
                else {
                    // Tunnel children carry an empty parent key and the group name as parent
                    // value; handlerOpenAddress switches on that parent value to tell tunnels,
                    // slopes and bridges apart from roads.
                    List<TagTypeInfo> child = new ArrayList<>();
                    for (FMTunnelItem model : mTunnelInfoList)
                        child.add(TagTypeInfo.createChild(model.getTunnelUID(), model.getTunnelName(), "", "隧道"));

                    mOpenAddressList.add(TagTypeInfo.createParent("", "隧道", child));
                }
                break;
            case 3:
                if (mSideInfoList == null || mSideInfoList.size() == 0)
                    ToastUtils.showShortToast("无边坡数据");
                else {
                    List<TagTypeInfo> child = new ArrayList<>();
                    for (FMSlopeItem model : mSideInfoList)
                        child.add(TagTypeInfo.createChild(model.getSlopeUID(), model.getSlopeName(), "", "边坡"));

                    mOpenAddressList.add(TagTypeInfo.createParent("", "边坡", child));
                }
                break;
            case 4:
                if (mBridgeInfoList == null || mBridgeInfoList.size() == 0)
                    ToastUtils.showShortToast("无桥梁数据");
                else {
                    List<TagTypeInfo> child = new ArrayList<>();
                    for (FMBridgeItem model : mBridgeInfoList)
                        child.add(TagTypeInfo.createChild(model.getBridgeUID(), model.getBridgeName(), "", "桥梁"));

                    mOpenAddressList.add(TagTypeInfo.createParent("", "桥梁", child));
                }
                break;
        }
        handlerEditData();
    }

    private void requestType()
    {
        // Asks the EventData service for report event types, with the root type parameter set to
        // 4, and turns the result into popup tags.
        Map<String, String> params = ParamHelper
                .defaultBuild("GetReportEventTypeInfo")
                .param("IncidentRootType", "4")
                .build()
                .getMap();
        getApiService()
                .post("EventData", params)
                .compose(RxHelper.scheduleListResult(EMEventTypeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null)
                {
                    @Override
                    public void onNext(List<EMEventTypeItem> result)
                    {
                        initMaintainType(result);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }
                });
    }

    private void initMaintainType(List<EMEventTypeItem> typeList)
    {
        // Replaces the tag list on every call. Parent keys are the incident type as text. Children
        // are built by TagContainer from the parent's children and are given the parent's type and
        // definition; the select handler later reads these back through getParentKeyInt.
        mMaintainTagList = new ArrayList<>();
        for (EMEventTypeItem parent : typeList) {
            TagTypeInfo tagInfo = new TagTypeInfo();
            tagInfo.setKey(String.valueOf(parent.getIncidentType()));
            tagInfo.setValue(parent.getTypeDefine());
            tagInfo.setChildList(TagContainer.packageEMEventTypeItem(parent.getChildren(), parent.getIncidentType(), parent.getTypeDefine()));
            mMaintainTagList.add(tagInfo);
        }
    }

    @OnClick(R.id.formConstructType)
    public void onFormConstructTypeClick()
    {
        PopUtils.showBottomFlowPopup("请选择养护类型", mContext, mMaintainTagList, mCurrMaintainType, formConstructType,
                new BottomFlowLayoutPopup.onSelectListener()
                {
                    @Override
                    public void onSelect(TagTypeInfo tag)
                    {
                        // Sets both type keys from the chosen tag. It expects the tag's payload to
                        // be an EMEventTypeItem, whose relate value picks the scope unit.
                        if (tag == null)
                            return;
                        mCurrMaintainType = tag;
                        formConstructType.setItemContent(tag.getValue());
                        mEventParentTypeKey = tag.getParentKeyInt();
                        mEventChildTypeKey = tag.getKeyInt();
                        setUnitByType((EMEventTypeItem) tag.getTag());
                    }
                });
    }

    private void setUnitByType(EMEventTypeItem eventItem)
    {
        // Maps the type's relate value to a unit label and to the key stored in mUnitTag. For
        // example, relate value 2 gives key 2 with square metres, while 7 falls to the default and
        // becomes key 99.
        int unit = eventItem.getRelateValue();
        String unitString = null;
        switch (unit) {
            case 1:
                unitString = "米";
                break;
            case 2:
                unitString = "平方米";
                break;
            case 3:
                unitString = "个";
                break;
            default:
                // any other unit is treated as free-text "other"
                unit = 99;
                unitString = "其他";
                break;
        }
        formMaintainRange.getTvRightText().setText(unitString);
        // Key 99 clears the scope field and switches it to plain text. The numeric units allow
        // decimals and keep whatever was already typed.
        if (unit == 99) {
            formMaintainRange.getEtItemContentView().setText("");
            formMaintainRange.getEtItemContentView().setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            formMaintainRange.getEtItemContentView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        mUnitTag = new TagTypeInfo(String.valueOf(unit), unitString, null, null);
    }

    private void initMaintainRangeRight()
    {
        // Clicking the unit label opens a bottom sheet listing four fixed units. The sheet closes
        // only through its buttons, because outside touches are ignored.
        formMaintainRange.getTvRightText().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
                final TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                final TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                ((TextView) view.findViewById(R.id.tvTitle)).setText("请选择单位");

                final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
                tvCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The sheet closes before the selection is checked. With no selection, a
                        // toast is shown, mUnitTag becomes null, and the label and input type stay
                        // as they were.
                        dialog.dismiss();
                        mUnitTag = listContainer.getSelect();

                        if (mUnitTag == null) {
                            ToastUtils.showShortToast("请选择单位");
                            return;
                        }
                        formMaintainRange.getTvRightText().setText(mUnitTag.getValue());
                        // The label text decides the input type. Either way the scope text is
                        // cleared, unlike the type-driven path in setUnitByType.
                        if (mUnitTag.getValue().equals("其他")) {
                            formMaintainRange.getEtItemContentView().setText("");
                            formMaintainRange.getEtItemContentView().setInputType(InputType.TYPE_CLASS_TEXT);
                        } else {
                            formMaintainRange.getEtItemContentView().setText("");
                            formMaintainRange.getEtItemContentView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        }
                    }
                });
                final List<TagTypeInfo> unitTagList = new ArrayList<>();
                unitTagList.add(new TagTypeInfo("1", "米", null, null));
                unitTagList.add(new TagTypeInfo("2", "平方米", null, null));
                unitTagList.add(new TagTypeInfo("3", "个", null, null));
                unitTagList.add(new TagTypeInfo("99", "其他", null, null));

                listContainer.setData(unitTagList);
                // Preselects the current unit, and mUnitTag takes whatever setCurrSelect returns.
                if (mUnitTag != null)
                    mUnitTag = listContainer.setCurrSelect(mUnitTag);

                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    @OnClick(R.id.formStartTime)
    public void onStartTimeClick()
    {
        // The item is highlighted while the picker is open and unhighlighted on dismiss.
        // mBeginTime changes only when a date is actually chosen, so cancelling keeps the previous
        // value.
        formStartTime.setItemSelect(true);
        DateTimePicker mDateTimePicker =
                DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler()
                {
                    @Override
                    public void handle(String date)
                    {
                        formStartTime.setItemContent(date);
                        mBeginTime = date;
                    }
                });
        mDateTimePicker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                formStartTime.setItemSelect(false);
            }
        });
    }

    @OnClick(R.id.formEndTime)
    public void onEndTimeClick()
    {
        // Same pattern as the start time, writing mEndTime instead.
        formEndTime.setItemSelect(true);
        DateTimePicker mDateTimePicker =
                DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler()
                {
                    @Override
                    public void handle(String date)
                    {
                        formEndTime.setItemContent(date);
                        mEndTime = date;
                    }
                });
        mDateTimePicker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                formEndTime.setItemSelect(false);
            }
        });
    }

    @OnClick(R.id.formConstructAddress)
    public void onOpenAddressClick()
    {
        // Passes the current location tag so the popup can mark it; the chosen tag goes straight
        // to handlerOpenAddress.
        PopUtils.showBottomFlowPopup("请选择养护地点", mContext, mOpenAddressList, mOpenAddressTag, formConstructAddress,
                new BottomFlowLayoutPopup.onSelectListener()
                {
                    @Override
                    public void onSelect(TagTypeInfo tag)
                    {
                        mOpenAddressTag = tag;
                        handlerOpenAddress(mOpenAddressTag);
                    }
                });
    }


    private void handlerOpenAddress(TagTypeInfo tag)
    {
        // The parent value set when the location list was built decides the category. Tunnel,
        // bridge and slope lock the start pile fields and prefill them from the matching record.
        // Anything else is treated as a road: the pile fields are unlocked and cleared, and the
        // road UID comes from the parent key.
        formConstructAddress.setItemContent(tag.getValue());
        switch (tag.getParentValue()) {
            case "隧道":
                mIsRoad = false;
                mIsOpenTunnel = true;
                canInput(false);
                selectTunnelSetting(tag.getKey());
                break;
            case "桥梁":
                mIsRoad = false;
                mIsOpenTunnel = false;
                canInput(false);
                selectBridgeSetting(tag.getKey());
                break;
            case "边坡":
                mIsRoad = false;
                mIsOpenTunnel = false;
                canInput(false);
                selectSideSetting(tag.getKey());
                break;
            default:
                // road surface or ramp of a road
                mIsRoad = true;
                mIsOpenTunnel = false;
                canInput(true);
                mRoadUID = tag.getParentKey();
                mPositionType = 1;
                selectRoadSetting(tag.getValue());
                // Overrides the plain label set above with road name and part; for example, a road
                // named G1 with road surface chosen shows G1-路面.
                formConstructAddress.setItemContent(tag.getParentValue() + "-" + tag.getValue());
                break;
        }
    }

    private void selectRoadSetting(String type)
    {
        // Road locations use the road UID as their position UID.
        mPositionUID = mRoadUID;
        if (type.equals("路面")) {
            extraType = 1;
        } else
            extraType = 2;
    }

    private void selectTunnelSetting(String key)
    {
        // Looks up the record with indexOf on a probe item built from the selected key.
        if (mTunnelInfoList == null) return;
        FMTunnelItem model = mTunnelInfoList.get(mTunnelInfoList.indexOf(new FMTunnelItem(key)));
        // Stored piles carry a leading character that is dropped for the editable field and added
        // back as K at submit; for example, K12 shows as 12.
        String startPile = model.getBeginPile().substring(1);
        String endPile = model.getEndPile().substring(1);
        formStartPile.getEtPile().setText(startPile);
        formEndPile.getEtPile().setText(endPile);
        // A begin distance of 0 puts "000" in the start distance field, and in the end distance
        // field too unless the end distance is non-zero.
        if (model.getBeginPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(model.getBeginPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(model.getEndPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText(model.getEndPileDistance() != 0 ? String.valueOf(model.getEndPileDistance()) : "000");
        }
        mLat = model.getLatitude();
        mLng = model.getLongitude();
        // Tunnels use position type 4 and take the road UID from their record, so the submit-time
        // pile lookup uses that road.
        mPositionType = 4;
        mPositionUID = model.getTunnelUID();
        mRoadUID = model.getRoadUID();
    }

    @SuppressLint("SetTextI18n")
    private void selectBridgeSetting(String key)
    {
        if (mBridgeInfoList == null) return;
        FMBridgeItem model = mBridgeInfoList.get(mBridgeInfoList.indexOf(new FMBridgeItem(key)));
        String startPile = model.getBeginPile().substring(1);
        String endPile = model.getEndPile().substring(1);
        formStartPile.getEtPile().setText(startPile);
        formEndPile.getEtPile().setText(endPile);
        if (model.getBeginPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(model.getBeginPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(model.getEndPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText(model.getEndPileDistance() != 0 ? String.valueOf(model.getEndPileDistance()) : "000");
        }
        // Bridges set no coordinates here, so mLat and mLng keep their earlier values unless the
        // submit-time pile lookup replaces them.
        mPositionUID = model.getBridgeUID();
        mPositionType = 6;
        mRoadUID = model.getRoadUID();
    }

    @SuppressLint("SetTextI18n")
    private void selectSideSetting(String key)
    {
        if (mSideInfoList == null) return;
        FMSlopeItem model = mSideInfoList.get(mSideInfoList.indexOf(new FMSlopeItem(key)));
        String startPile = model.getBeginPile().substring(1);
        String endPile = model.getEndPile().substring(1);
        formStartPile.getEtPile().setText(startPile);
        formEndPile.getEtPile().setText(endPile);
        if (model.getBeginPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(model.getBeginPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(model.getEndPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText(model.getEndPileDistance() != 0 ? String.valueOf(model.getEndPileDistance()) : "000");
        }
        mLat = model.getLatitude();
        mLng = model.getLongitude();
        mPositionUID = model.getSlopeUID();
        // Slopes use position type 7.
        mPositionType = 7;
        mRoadUID = model.getRoadUID();
    }

    private void canInput(boolean canInput)
    {
        // Only the start pile fields are enabled or disabled; the end pile fields stay editable in
        // every case. Clearing happens only when unlocking, because locking is always followed by
        // a prefill.
        formStartPile.getEtPile().setEnabled(canInput);
        formStartPile.getEtPileDist().setEnabled(canInput);
        if (canInput) {
            formStartPile.getEtPile().setText("");
            formStartPile.getEtPileDist().setText("");
            formEndPile.getEtPile().setText("");
            formEndPile.getEtPileDist().setText("");
        }
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick()
    {
        // Checks run in order, and the first failure returns with its message: type, location,
        // time range, piles against the road, company, site lead, phone, description, scope, then
        // unit. The report is built and sent only after all of them pass.
        if (TextUtils.isEmpty(formConstructType.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择养护类型");
            return;
        }
        if (TextUtils.isEmpty(formConstructAddress.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择养护地点");
            return;
        }
        boolean isVerifyTimeSuccess = VerifyUtils.verifyBeginTimeAndEndTime(mBeginTime, mEndTime);
        if (!isVerifyTimeSuccess)
            return;

        String beginPile = formStartPile.getEtPile().getText().toString().trim();
        String beginPileDistance = formStartPile.getEtPileDist().getText().toString().trim();
        String endPile = formEndPile.getEtPile().getText().toString().trim();
        String endPileDistance = formEndPile.getEtPileDist().getText().toString().trim();
        String company = formConstructCompany.getEtItemContent();
        String header = formConstructHeader.getEtItemContent();
        String phone = formPhone.getEtItemContent();
        String desc = formDesc.getEtItemContent();
        String range = formMaintainRange.getEtItemContent();
        String rangeUnit = formMaintainRange.getTvRightText().getText().toString();
        // An empty distance parses as 0 through the literal 000, while 350 gives 350. These ints
        // are sent only when the text is non-empty.
        int beginPileP = TextUtils.isEmpty(beginPileDistance) ? Integer.valueOf("000") : Integer.valueOf(beginPileDistance);
        int endPileP = TextUtils.isEmpty(endPileDistance) ? Integer.valueOf("000") : Integer.valueOf(endPileDistance);

        // The road lookup by mRoadUID also covers non-road locations, because tunnel, bridge and
        // slope selection set mRoadUID from their records.
        RoadInfo road = BizUtils.getRoadInfo(mRoadUID);

        boolean isVerifyRoadPileSuccess = BizUtils.verifyRoadPileByMaintain(beginPile, endPile, beginPileDistance, endPileDistance, road);
        if (!isVerifyRoadPileSuccess)
            return;

        // Coordinates come from the pile table for the start pile whenever a road and a start pile
        // exist. This overrides any coordinates taken from a tunnel or slope record.
        if (!TextUtils.isEmpty(mRoadUID) && !TextUtils.isEmpty(beginPile)) {
            LatLng point = PileInfoHelper.queryPileLatLng(mContext, mRoadUID, "K" + beginPile);
            mLat = point.latitude;
            mLng = point.longitude;
        }
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showShortToast("养护单位不能为空");
            return;
        }
        if (TextUtils.isEmpty(header)) {
            ToastUtils.showShortToast("现场负责人不能为空");
            return;
        }
        boolean isVerifyPhoneSuccess = VerifyUtils.verifyPhone(phone);
        if (!isVerifyPhoneSuccess) {
            return;
        }

        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showShortToast("养护描述不能为空");
            return;
        }
        if (TextUtils.isEmpty(range)) {
            ToastUtils.showShortToast("养护范围不能为空");
            return;
        }
        // If the unit label still shows its placeholder text, no unit was picked.
        if (rangeUnit.equals("选择单位")) {
            ToastUtils.showShortToast("请选择养护范围单位");
            return;
        }

        EMDailyMaintenanceReportInfo model = new EMDailyMaintenanceReportInfo();
        model.setIncidentParentType(mEventParentTypeKey);
        // Incident source is fixed at 1. The end pile and both distances are set only when
        // entered, and the start pile always gets the K prefix.
        model.setIncidentSource(1);
        model.setIncidentDetail(desc);
        model.setPlanOccurTime(mBeginTime);
        model.setPlanEndTime(mEndTime);
        model.setBeginPile("K" + beginPile);
        if (!TextUtils.isEmpty(beginPileDistance))
            model.setBeginPileDistance(beginPileP);
        if (!TextUtils.isEmpty(endPile))
            model.setEndPile("K" + endPile);
        if (!TextUtils.isEmpty(endPileDistance))
            model.setEndPileDistance(endPileP);
        model.setLatitude(mLat);
        model.setLongitude(mLng);
        // Extra type is sent only for road locations and is derived from the chosen tag's label:
        // road surface gives 1 and ramp gives 2.
        if (mPositionType == 1)
            model.setExtraType(mOpenAddressTag.getValue().equals("路面") ? "1" : "2");

        model.setRoadUID(mRoadUID);
        model.setPositionUID(mPositionUID);
        model.setPositionType(mPositionType);
        model.setDepartment(company);
        model.setHeader(header);
        model.setTelephone(phone);
        model.setScope(range);
        // The unit is sent as the integer that EMDailyMaintenanceReportInfo maps from the label
        // text.
        model.setScopeUnit(EMDailyMaintenanceReportInfo.getUintInt(rangeUnit));
        model.setIncidentType(mEventChildTypeKey);

        mModelJson = JSON.toJSONStringWithDateFormat(model, "yyyy-MM-dd HH:mm:ss");

        submitRequest();
    }

    private void submitRequest()
    {
        Map<String, String> params;
        // Edit mode is detected by the toolbar title, which onUpdateDataEvent sets. Edit posts
        // EditDailyMaintenanceInfo with the incident UID; otherwise ReportDailyMaintenanceInfo is
        // posted without it.
        if (tvToolBarTitle.getText().equals("信息修改"))
            params = ParamHelper
                    .defaultBuild("EditDailyMaintenanceInfo")
                    .param("IncidentUID", mMaintainUID)
                    .param("EventReportInfo", mModelJson)
                    .build().getMap();
        else params = ParamHelper
                    .defaultBuild("ReportDailyMaintenanceInfo")
                    .param("EventReportInfo", mModelJson)
                    .build().getMap();

        getApiService()
                .post("EventData", params)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null)
                {
                    @Override
                    public void onNext(EditedResultInfo result)
                    {
                        // State 1 means success. Any other state shows the server message and
                        // keeps the screen open.
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast(R.string.toast_submit_success);
                            // Edits post a refresh event tagged TYPE_MORE_INFO, while new reports
                            // post the default refresh event defined by UpdateProgressActivity.
                            if (tvToolBarTitle.getText().equals("信息修改"))
                                EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh(UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO));
                            else
                                EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh());
                            // Only new reports, which have no incident UID, open the detail
                            // screen, and they pass the returned message to it.
                            if (TextUtils.isEmpty(mMaintainUID))
                                MaintainEventDetailActivity.startThis(mContext, result.getMessage(), false, false, "");
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Subscribe(sticky = true)
    public void onUpdateDataEvent(MaintainEventDetailActivity.UpdateMaintainDetailEvent event)
    {
        // Removes the sticky event so it is handled only once, then sets the edit title that
        // submitRequest checks and fills the form. handlerEditData also runs again whenever a
        // location list arrives later.
        EventBus.getDefault().removeStickyEvent(event);
        tvToolBarTitle.setText("信息修改");
        mMaintainEventDetail = event.getDetail();
        handlerEditData();
    }

    private void handlerEditData()
    {
        // Does nothing outside edit mode. Otherwise it copies the stored identifiers, so a
        // resubmit without changes keeps the original type, road and position.
        if (mMaintainEventDetail == null) {
            return;
        }
        mMaintainUID = mMaintainEventDetail.getIncidentUID();
        formConstructType.setItemContent(mMaintainEventDetail.getIncidentTypeName());
        // The type tag is keyed by the incident type, or by the parent type when
        // getUnEventTypeName is non-empty.
        mCurrMaintainType = new TagTypeInfo(String.valueOf(mMaintainEventDetail.getIncidentType()));
        if (!TextUtils.isEmpty(mMaintainEventDetail.getUnEventTypeName()))
            mCurrMaintainType = new TagTypeInfo(String.valueOf(mMaintainEventDetail.getIncidentParentType()));

        mEventParentTypeKey = mMaintainEventDetail.getIncidentParentType();
        mEventChildTypeKey = mMaintainEventDetail.getIncidentType();

        mRoadUID = mMaintainEventDetail.getRoadUID();
        mPositionUID = mMaintainEventDetail.getPositionUID();
        mPositionType = mMaintainEventDetail.getPositionType();
        formConstructAddress.setItemContent(mMaintainEventDetail.getPosition());
        // Road reports rebuild the location tag with the same key scheme as initBeginAddress, so
        // btnSubmitClick can derive the extra type from its label: 1 means road surface, any other
        // value means ramp.
        if (mMaintainEventDetail.getPositionType() == 1) {
            if (mMaintainEventDetail.getPExtraType() == 1)
                mOpenAddressTag = new TagTypeInfo(mMaintainEventDetail.getRoadUID() + "LM", "路面", mMaintainEventDetail.getRoadUID(), mMaintainEventDetail.getRoadName());
            else
                mOpenAddressTag = new TagTypeInfo(mMaintainEventDetail.getRoadUID() + "ZD", "匝道", mMaintainEventDetail.getRoadUID(), mMaintainEventDetail.getRoadName());
        }
        // Stored piles lose their first character for display, as in the selection methods; zero
        // distances leave their fields unchanged.
        if (!TextUtils.isEmpty(mMaintainEventDetail.getBeginPile()))
            formStartPile.getEtPile().setText(mMaintainEventDetail.getBeginPile().substring(1));
        if (!TextUtils.isEmpty(mMaintainEventDetail.getEndPile()))
            formEndPile.getEtPile().setText(mMaintainEventDetail.getEndPile().substring(1));
        if (mMaintainEventDetail.getBeginPileDistance() != 0)
            formStartPile.getEtPileDist().setText(String.valueOf(mMaintainEventDetail.getBeginPileDistance()));
        if (mMaintainEventDetail.getEndPileDistance() != 0)
            formEndPile.getEtPileDist().setText(String.valueOf(mMaintainEventDetail.getEndPileDistance()));

        if (mMaintainEventDetail.getPlanOccurTime() != null) {
            mBeginTime = mMaintainEventDetail.getPlanOccurTime();
            formStartTime.setItemContent(mBeginTime);
        }
        if (mMaintainEventDetail.getPlanEndTime() != null) {
            mEndTime = mMaintainEventDetail.getPlanEndTime();
            formEndTime.setItemContent(mEndTime);
        }
        formConstructCompany.setEtItemContent(mMaintainEventDetail.getDepartment());
        formConstructHeader.setEtItemContent(mMaintainEventDetail.getHeader());
        formPhone.setEtItemContent(mMaintainEventDetail.getTelephone());

        String unitString = EMDailyMaintenanceDetailInfo.getUnitString(mMaintainEventDetail.getScopeUnit());
        formMaintainRange.getTvRightText().setText(unitString);
        // Unit 99 switches the field to text input and clears it before the stored scope is
        // written below, so that text survives.
        if (mMaintainEventDetail.getScopeUnit() == 99) {
            formMaintainRange.getEtItemContentView().setText("");
            formMaintainRange.getEtItemContentView().setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            formMaintainRange.getEtItemContentView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        mUnitTag = new TagTypeInfo(String.valueOf(mMaintainEventDetail.getScopeUnit()), unitString, null, null);
        formMaintainRange.setEtItemContent(mMaintainEventDetail.getScope());
        formDesc.setEtItemContent(mMaintainEventDetail.getIncidentDetail());
    }
}
