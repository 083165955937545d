/*
 * Collects a road claim case (case number, type, reason, time, weather, location, direction,
 * piles, litigant, vehicles, notes) and posts it to the "RoadInspect" service, either as a new
 * report or as an edit of an existing case. initStart binds the plate keyboard, requests case
 * types and tunnels from the server, and loads event types and case-number options from local base
 * data. When the tunnel request ends, whether it succeeds or fails, initBeginAddress builds the
 * two-level location tree and then handlerEdit prefills the form if onEvent has stored a case
 * detail. Picking a location sets the shared position state (mRoadUID, mPositionType,
 * mPositionUID, mLat/mLng, isRoad, isOpenTunnel, isRamp) and rebuilds the direction list.
 * requestSubmitData validates that state and the form texts before serializing them into one
 * report.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventTypeCommon;
import com.bravivo.zhanglu.model.event.TollStationModel;
import com.bravivo.zhanglu.model.facility.RoadDirectionInfo;
import com.bravivo.zhanglu.model.facility.RoadRelationInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.BDMProjectDataDefineDictionaryInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimTypeItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.BizUtils;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.ListContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.vehiclekeyboard.VehicleKeyboardHelper;
import com.bravivo.zhanglu.widget.xpop.BottomFlowLayoutPopup;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 理赔事件 上报
 */
public class SubmitCompensateEventActivity extends BaseActivity {

    @BindView(R.id.formCompensateType)
    EventFormItem formCompensateType;
    @BindView(R.id.formCompensateContent)
    EventFormItem formCompensateContent;
    @BindView(R.id.formOpenTime)
    EventFormItem formOpenTime;
    @BindView(R.id.formWeather)
    EventFormItem formWeather;
    /**
     * formNo is the selectable case number for new reports; handlerEdit hides it and shows
     * formNoEdit plus tvNoDesc in its place.
     */
    @BindView(R.id.formNo)
    EventFormItem formNo;
    @BindView(R.id.formNoEdit)
    EventFormItem formNoEdit;
    @BindView(R.id.formOpenAddress)
    EventFormItem formOpenAddress;
    @BindView(R.id.formDirection)
    EventFormItem formDirection;
    /**
     * Each pile item has a pile edit text and a pile-distance edit text; canInput enables or
     * disables all four and clears them when enabling.
     */
    @BindView(R.id.formStartPile)
    EventFormItem formStartPile;
    @BindView(R.id.formEndPile)
    EventFormItem formEndPile;
    @BindView(R.id.formUser)
    EventFormItem formUser;
    @BindView(R.id.formVehicle)
    EventFormItem formVehicle;
    @BindView(R.id.formMore)
    EventFormItem formMore;
    @BindView(R.id.rootView)
    ViewGroup rootView;

    /**
     * Two-level location tree filled by initBeginAddress: one parent per road with two children,
     * followed by parents for toll stations, service areas, tunnels (only if any) and
     * interchanges.
     */
    List<TagTypeInfo> mOpenAddressList = new ArrayList<>();

    /**
     * Rebuilt by initDirection for the current road; it stays empty until a location is picked,
     * which onDirectionClick checks before opening its dialog.
     */
    List<TagTypeInfo> mDirectionList = new ArrayList<>();

    private EventTypeCommon mEventTypeCommon;
    /**
     * Selected case type; requestSubmitData reads its parent key and its key as ints for
     * caseParentType and caseType.
     */
    private TagTypeInfo mChildTagSelect;
    private TagTypeInfo mWeatherTag;
    /**
     * Int key of the chosen weather tag; this, not the displayed text, is what gets submitted.
     */
    private int mWeather;
    private List<RoadInfo> mRoadInfoList;
    /**
     * Last chosen case-number option, used only to preselect it when the popup reopens.
     */
    private TagTypeInfo mNoAddressTag;
    /**
     * Filled asynchronously by initTagData, so the case type popup shows nothing until that
     * response arrives.
     */
    private List<TagTypeInfo> tagCompensateTypeList = new ArrayList<>();
    private List<TagTypeInfo> tagWeatherList = new ArrayList<>();

    /**
     * Non-null means edit mode: set by onEvent, it switches the submit method name, the success
     * handling and the form prefill in handlerEdit.
     */
    private HMRoadClaimCaseDetailInfo detailInfo;
    private List<TagTypeInfo> mAddressTagList;
    private int mDirection;
    private TagTypeInfo mDirectionTag;
    private List<TollStationModel> mTollStationModelList;
    private List<FMTunnelItem> mTunnelInfoList;
    private TagTypeInfo mOpenAddressTag;
    private List<ServiceAreaInfo> mServiceAreaInfoList;
    private List<RoadRelationInfo> mInterchangeList;
    private boolean isRamp;  //主线非主线
    private double mLat;  //纬度
    private double mLng;
    private String mRoadUID;  //路段UID
    /**
     * Set by the select methods: 1 road, 2 toll station, 3 service area, 4 tunnel, 5 interchange.
     */
    private int mPositionType;   //发生位置类型
    /**
     * UID of the selected facility, or the road UID itself for road positions.
     */
    private String mPositionUID;
    /**
     * isRoad and isOpenTunnel decide whether requestSubmitData validates piles and recomputes
     * coordinates from the begin pile.
     */
    private boolean isRoad;
    private boolean isOpenTunnel;
    private int distanceY;
    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    private ViewTreeObserver mTreeObserver;
    private ValueAnimator mValueAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_compensate_event;
    }

    @Override
    protected String setToolBarTitle() {
        // The title comes from the "PAGE_NAME" intent extra; onEvent later replaces it in edit
        // mode.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        // Both network requests run asynchronously, so their callbacks fire after this method
        // returns. The location tree and the edit prefill therefore appear only once the tunnel
        // request ends.
        super.initStart(savedInstanceState);

        initFormVehicle();
        initTagData();
        initEventType();
        requestTunnel();
        initEventNoAddress();
    }

    //处理车牌输入键盘
    private void initFormVehicle() {
        // Binds the custom plate keyboard to the vehicle field, using rootView as its host.
        EditText etItemContentView = formVehicle.getEtItemContentView();
        VehicleKeyboardHelper.getInstance().bind(rootView, etItemContentView);
    }

     // 从基本信息中获取编号
    private void initEventNoAddress() {
        mAddressTagList = new ArrayList<>();

        // Each dictionary entry of type TYPE_1 becomes a flat option with key = define key and
        // value = define value, and with no parent.
        List<BDMProjectDataDefineDictionaryInfo> infos = CompensateUtils.get(CompensateUtils.TYPE_1);

        for (BDMProjectDataDefineDictionaryInfo item : infos) {
            mAddressTagList.add(new TagTypeInfo(item.getDataDefineKey(), item.getDataDefineValue(), null, null));
        }

        formNo.getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

      // 获取类型
    private void initTagData() {
        //获取案件类型列表
        getApiService()
                .post("RoadInspect", ParamHelper.defaultMap("GetRoadClaimTypeInfo"))
                .compose(RxHelper.<HMRoadClaimTypeItem>scheduleListResult(HMRoadClaimTypeItem.class))
                .compose(this.<List<HMRoadClaimTypeItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<HMRoadClaimTypeItem>>(mContext, null) {
                    @Override
                    public void onNext(List<HMRoadClaimTypeItem> result) {
                        // Each top-level type becomes a parent tag keyed by its case type as a
                        // string. Each child copies the parent's key and value, so one selected
                        // child carries both levels; for example, parent caseType 3 with child 31
                        // gives a child with key "31" and parentKey "3".
                        for (HMRoadClaimTypeItem item : result) {
                            List<TagTypeInfo> tagChildList = new ArrayList<>();
                            TagTypeInfo parent = new TagTypeInfo();
                            parent.setKey(item.getCaseType() + "");
                            parent.setValue(item.getTypeDefine());
                            List<HMRoadClaimTypeItem> childList = item.getChildren();

                            // A top-level type with a null children list is never added, so it
                            // does not appear in the popup.
                            if (childList != null) {
                                for (HMRoadClaimTypeItem itemChild : childList) {
                                    TagTypeInfo child = new TagTypeInfo();
                                    child.setParentKey(item.getCaseType() + "");
                                    child.setParentValue(item.getTypeDefine());
                                    child.setKey(itemChild.getCaseType() + "");
                                    child.setValue(itemChild.getTypeDefine());
                                    tagChildList.add(child);
                                }
                                parent.setChildList(tagChildList);
                                tagCompensateTypeList.add(parent);
                            }
                        }
                    }
                });

        // 获取天气
        String[] weather = getResources().getStringArray(R.array.weatherType);
        List<String> weatherList = Arrays.asList(weather);
        // Each string from R.array.weatherType becomes a tag with an empty key and parent key "0".
        for (String item : weatherList) {
            TagTypeInfo tagWeather = new TagTypeInfo();
            tagWeather.setKey("");
            tagWeather.setValue(item);
            tagWeather.setParentKey("0");
            tagWeather.setParentValue(null);
            tagWeatherList.add(tagWeather);
        }
    }

    // 获取事件类型基础数据
    private void initEventType() {
        // Event types come from base data stored under "keyEventType". If the stored string is
        // empty or parses to null, mEventTypeCommon stays null and onWeatherClicked refuses to
        // open the weather dialog.
        String eventTypeJson = BaseDataHelper.getBaseDataByKey("keyEventType");

        if (TextUtils.isEmpty(eventTypeJson)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        mEventTypeCommon = JSON.parseObject(eventTypeJson, EventTypeCommon.class);

        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
    }

    // 获取隧道信息列表
    private void requestTunnel() {
        getApiService().post("DeviceData", ParamHelper.defaultMap("GetAllTunnelInfo"))
                .compose(RxHelper.<FMTunnelItem>scheduleListResult(FMTunnelItem.class))
                .compose(this.<List<FMTunnelItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMTunnelItem>>(mContext, null) {
                    @Override
                    public void onNext(List<FMTunnelItem> result) {
                        // The same list is kept in mTunnelInfoList so selectTunnelSetting can
                        // later find the record for a chosen tunnel UID.
                        mTunnelInfoList = result;
                        initBeginAddress(result);
                        handlerEdit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the tree is still built, just without tunnels
                        // (initBeginAddress shows the no-tunnel toast), and edit prefill still
                        // runs, so the form stays usable.
                        initBeginAddress(null);
                        handlerEdit();

                    }
                });

    }

    // 初始化发生地点
    private void initBeginAddress(List<FMTunnelItem> result) {
        // Categories are appended in a fixed order. Any missing base-data block returns early,
        // which skips every later category and also the replay of mOpenAddressTag at the end.
        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (mRoadInfoList == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        for (RoadInfo roadInfo : mRoadInfoList) {
            List<TagTypeInfo> roadChild = new ArrayList<>();
            // For a road UID "R1" this gives children "R1LM" (value "路面") and "R1ZD" (value "匝道"),
            // both with parentKey "R1" and parentValue set to the road name. Because the parent
            // value is a road name, handlerOpenAddress routes them to its default branch.
            roadChild.add(TagTypeInfo.createChild(roadInfo.getRoadUID() + "LM", "路面", roadInfo.getRoadUID(), roadInfo.getRoadName()));
            roadChild.add(TagTypeInfo.createChild(roadInfo.getRoadUID() + "ZD", "匝道", roadInfo.getRoadUID(), roadInfo.getRoadName()));
            mOpenAddressList.add(TagTypeInfo.createParent(roadInfo.getRoadUID(), roadInfo.getRoadName(), roadChild));
        }

        String stationListJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
        if (TextUtils.isEmpty(stationListJson)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mTollStationModelList = JSON.parseArray(stationListJson, TollStationModel.class);
        List<TagTypeInfo> stationChild = new ArrayList<>();
        for (TollStationModel item : mTollStationModelList) {
            // Facility children get an empty parent key and the category label as parent value,
            // which is exactly the string handlerOpenAddress switches on.
            stationChild.add(TagTypeInfo.createChild(item.getTollStationUID(), item.getTollStationName(), "", "收费站"));
        }
        mOpenAddressList.add(TagTypeInfo.createParent("", "收费站", stationChild));

        String serviceAreaListJson = BaseDataHelper.getBaseDataByKey("keyServiceArea");
        if (TextUtils.isEmpty(serviceAreaListJson)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mServiceAreaInfoList = JSON.parseArray(serviceAreaListJson, ServiceAreaInfo.class);
        List<TagTypeInfo> serviceChild = new ArrayList<>();
        for (ServiceAreaInfo serviceAreaInfo : mServiceAreaInfoList) {
            serviceChild.add(TagTypeInfo.createChild(serviceAreaInfo.getServiceAreaUID(), serviceAreaInfo.getServiceAreaName(), "", "服务区"));
        }
        mOpenAddressList.add(TagTypeInfo.createParent("", "服务区", serviceChild));

        // The tunnel category is added only when the response has at least one tunnel.
        if (null != result && result.size() != 0) {
            List<TagTypeInfo> tunnelChild = new ArrayList<>();
            for (FMTunnelItem fmTunnelItem : result) {
                tunnelChild.add(TagTypeInfo.createChild(fmTunnelItem.getTunnelUID(), fmTunnelItem.getTunnelName(), "", "隧道"));
            }
            mOpenAddressList.add(TagTypeInfo.createParent("", "隧道", tunnelChild));
        } else {
            ToastUtils.showShortToast("无隧道数据");
        }

        String interchangeListJson = BaseDataHelper.getBaseDataByKey("keyInterchange");
        if (TextUtils.isEmpty(interchangeListJson)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mInterchangeList = JSON.parseArray(interchangeListJson, RoadRelationInfo.class);
        List<TagTypeInfo> interchangeChild = new ArrayList<>();
        for (RoadRelationInfo relationInfo : mInterchangeList) {
            interchangeChild.add(TagTypeInfo.createChild(relationInfo.getRoadRelationUID(), relationInfo.getCrossName(), "", "互通立交"));
        }
        mOpenAddressList.add(TagTypeInfo.createParent("", "互通立交", interchangeChild));

        // Reapplies a location chosen before the lists existed, so its piles, coordinates and
        // directions are filled from the now-loaded records. The select methods return early while
        // their lists are still null.
        if (mOpenAddressTag != null) {
            handlerOpenAddress(mOpenAddressTag);
        }
    }

    /**
     * 编号
     */
    @OnClick(R.id.formNo)
    public void onNoClicked() {
        // With no case-number options, no popup opens and only a toast is shown.
        if (mAddressTagList.size() == 0) {
            ToastUtils.showShortToast("无案号数据");
            return;
        }
        PopUtils.showBottomListPopup("请选择", mContext, mAddressTagList, mNoAddressTag, formNo, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mNoAddressTag = tag;
                // The displayed value is what requestSubmitData reads back as caseNo.
                formNo.setItemContent(tag.getValue());
            }
        });
    }

    //案件类型
    @OnClick(R.id.formCompensateType)
    public void onCompensateTypeClicked() {
        // The current selection is passed in to be preselected; a null result leaves the previous
        // choice untouched.
        PopUtils.showBottomFlowPopup("请选择案件类型", mContext, tagCompensateTypeList, mChildTagSelect, formCompensateType, new BottomFlowLayoutPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                if (tag != null) {
                    mChildTagSelect = tag;
                    formCompensateType.setItemContent(tag.getValue());
                }
            }
        });
    }

    //发生时间
    @OnClick(R.id.formOpenTime)
    public void onOpenTimeClicked() {
        // The field is highlighted while the picker is open; the dismiss listener below clears the
        // highlight whether or not a time was picked.
        formOpenTime.setItemSelect(true);
        DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // This text is later checked against the current time and sent as occurTime.
                formOpenTime.setItemContent(time);
            }
        });

        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formOpenTime.setItemSelect(false);
            }
        });
    }

    // 选择天气
    @OnClick(R.id.formWeather)
    public void onWeatherClicked() {
        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
        setupWeatherBottomView(view, dialog);
        dialog.setContentView(view);
        // Touches outside the sheet do not close it; cancel, confirm or back do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 天气视图初始化
     *
     * @param view
     * @param dialog
     */
    private void setupWeatherBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择天气");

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
                // The dialog is dismissed before the selection is read. If nothing is selected,
                // the previous weather tag and mWeather stay unchanged.
                dialog.dismiss();
                mWeatherTag = listContainer.getSelect();
                if (mWeatherTag != null) {
                    formWeather.setItemContent(mWeatherTag.getValue());
                    mWeather = mWeatherTag.getKeyInt();
                }
            }
        });

        formWeather.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formWeather.setItemSelect(false);
            }
        });

        // The options come from mEventTypeCommon's weather list, wrapped by
        // ListContainer.packageChild with 0 and null; a previous choice is then preselected.
        listContainer.setData(ListContainer.packageChild(mEventTypeCommon.getWeatherTypeList(), 0, null));
        if (mWeatherTag != null) {
            listContainer.setCurrSelect(mWeatherTag);
        }
    }

    // 选择发生地点
    @OnClick(R.id.formOpenAddress)
    public void onAddClicked() {
        PopUtils.showBottomFlowPopup("请选择发生地点", mContext, mOpenAddressList, mOpenAddressTag, formOpenAddress, new BottomFlowLayoutPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                // The chosen tag is stored first so that initBeginAddress can replay it if the
                // lists are rebuilt.
                mOpenAddressTag = tag;
                handlerOpenAddress(mOpenAddressTag);
            }
        });
    }

    // 处理发生地点
    private void handlerOpenAddress(TagTypeInfo info) {

        // Branches on the tag's parent value: a category label for facilities, or a road name for
        // road children, which fall to default. Facility branches lock the pile inputs because the
        // facility record fills them. The road branch unlocks and clears them for manual entry.
        formOpenAddress.setItemContent(info.getValue());
        switch (info.getParentValue()) {
            case "收费站":
                isRoad = false;
                isOpenTunnel = false;
                canInput(false);
                selectStationSetting(info.getKey());
                break;
            case "服务区":
                isRoad = false;
                isOpenTunnel = false;
                canInput(false);
                selectServiceSetting(info.getKey());
                break;
            case "隧道":
                isRoad = false;
                isOpenTunnel = true;
                canInput(false);
                selectTunnelSetting(info.getKey());
                break;
            case "互通立交":
                isRoad = false;
                isOpenTunnel = false;
                canInput(false);
                selectInterchangeSetting(info.getKey());
                break;
            default:
                isRoad = true;
                isOpenTunnel = false;
                canInput(true);
                // For road children the parent key is the road UID, and the position type is 1.
                mRoadUID = info.getParentKey();
                mPositionType = 1;

                selectRoadSetting(info.getValue());
                initDirection(mRoadUID);
                // This overwrites the text set at the top, so it reads as road name plus "-路面" or
                // "-匝道".
                formOpenAddress.setItemContent(info.getParentValue() + "-" + info.getValue());
                break;
        }
    }

    /**
     * @param can 是否允许输入桩号和距离
     */
    private void canInput(boolean can) {
        // Disabling keeps the text, because each select method writes the facility piles right
        // after this call.
        formStartPile.getEtPile().setEnabled(can);
        formStartPile.getEtPileDist().setEnabled(can);
        formEndPile.getEtPile().setEnabled(can);
        formEndPile.getEtPileDist().setEnabled(can);
        if (can) {
            formStartPile.getEtPile().setText("");
            formStartPile.getEtPileDist().setText("");
            formEndPile.getEtPile().setText("");
            formEndPile.getEtPileDist().setText("");
        }
    }

    /**
     * @param roadUID 根据道路id初始化行车方向数据
     */
    private void initDirection(String roadUID) {
        // Resets the direction choice and its text to a prompt, then copies the directions of the
        // matching road. Each key is the direction number as a string and each value is its
        // description; if no road matches, the list stays empty.
        formDirection.getTvItemContent().setText("请选择行车方向");
        mDirectionTag = null;
        mDirectionList.clear();

        for (RoadInfo highWayRoadRecord : mRoadInfoList) {
            if (highWayRoadRecord.getRoadUID().equals(roadUID)) {
                List<RoadDirectionInfo> list = highWayRoadRecord.getHighWayRoadDirectionList();

                for (RoadDirectionInfo directionInfo : list) {
                    mDirectionList.add(TagTypeInfo.createParent(String.valueOf(directionInfo.getRoadDirection()), directionInfo.getDirectionDescription(), null));
                }
            }
        }
    }

    // 选中收费站地点
    @SuppressLint("SetTextI18n")
    private void selectStationSetting(String uid) {

        if (mTollStationModelList == null) {
            return;
        }
        // The station is found by building a TollStationModel from the uid and calling indexOf, so
        // the match depends on that class's equals. A result of -1 leaves the form and position
        // state as they were.
        int index = mTollStationModelList.indexOf(new TollStationModel(uid));
        if (index == -1) {
            return;
        }

        tollModel = mTollStationModelList.get(index);
        // The first character of the pile number is dropped for display, and submission adds "K"
        // back; for example, "K123" is shown as "123" and sent as "K123".
        String beginPile = tollModel.getPileNo().substring(1, tollModel.getPileNo().length());

        formStartPile.getEtPile().setText(beginPile);
        formEndPile.getEtPile().setText(beginPile);

        // A zero distance is shown as "000", which parses back to 0 on submit.
        if (tollModel.getPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(tollModel.getPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(tollModel.getPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText("000");
        }
        mLat = tollModel.getLatitude();
        mLng = tollModel.getLongitude();
        // Position type 2; the road UID comes from the station record and drives the direction
        // list.
        mPositionType = 2;
        mPositionUID = tollModel.getTollStationUID();
        mRoadUID = tollModel.getRoadUID();
        initDirection(mRoadUID);
    }

    // 选中服务区地点
    private void selectServiceSetting(String uid) {

        if (mServiceAreaInfoList == null) {
            return;
        }

        int index = mServiceAreaInfoList.indexOf(new ServiceAreaInfo(uid));
        if (index == -1) {
            return;
        }
        // Same lookup as for stations, but the service area's pile, distance, coordinates and road
        // UID are used, with position type 3.
        serviceModel = mServiceAreaInfoList.get(index);
        String beginPile = serviceModel.getPileNo().substring(1, serviceModel.getPileNo().length());

        formStartPile.getEtPile().setText(beginPile);
        formEndPile.getEtPile().setText(beginPile);

        if (serviceModel.getPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(serviceModel.getPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(serviceModel.getPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText("000");
        }

        mLat = serviceModel.getLatitude();
        mLng = serviceModel.getLongitude();
        mPositionType = 3;
        mPositionUID = serviceModel.getServiceAreaUID();
        mRoadUID = serviceModel.getRoadUID();
        initDirection(mRoadUID);
    }

    // 选中互通立交地点
    private void selectInterchangeSetting(String uid) {

        if (mInterchangeList == null) {
            return;
        }
        int index = mInterchangeList.indexOf(new RoadRelationInfo(uid));
        if (index == -1) {
            return;
        }
        interchangeModel = mInterchangeList.get(index);
        // Interchanges use the cross pile, cross distance and cross coordinates, with position
        // type 5.
        String beginPile = interchangeModel.getCrossPileNo().substring(1);

        formStartPile.getEtPile().setText(beginPile);
        formEndPile.getEtPile().setText(beginPile);

        if (interchangeModel.getCrossPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(interchangeModel.getCrossPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(interchangeModel.getCrossPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText("000");
        }

        mLat =interchangeModel .getCrossLatitude();               //修改坐标
        mLng = interchangeModel.getCrossLongitude();
        mPositionType = 5;
        mPositionUID = interchangeModel.getRoadRelationUID();
        mRoadUID = interchangeModel.getRoadUID();
        initDirection(mRoadUID);
    }

    /**
     * Hold the record of the last facility chosen in each category, assigned by the select
     * methods.
     */
    private FMTunnelItem tunnelItem;
    private ServiceAreaInfo serviceModel;
    private RoadRelationInfo interchangeModel;
    private TollStationModel tollModel;

    // 选中隧道地点
    private void selectTunnelSetting(String uid) {
        if (mTunnelInfoList == null) {
            return;
        }

        // Unlike the other facilities, a tunnel fills distinct start and end piles, and each
        // distance falls back to "000" on its own.
        int index = mTunnelInfoList.indexOf(new FMTunnelItem(uid));
        if (index == -1) {
            return;
        }
        tunnelItem = mTunnelInfoList.get(index);

        String beginPile = tunnelItem.getBeginPile().substring(1);
        String endPile = tunnelItem.getEndPile().substring(1);

        formStartPile.getEtPile().setText(beginPile);
        formEndPile.getEtPile().setText(endPile);

        if (tunnelItem.getBeginPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(tunnelItem.getBeginPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
        }
        if (tunnelItem.getEndPileDistance() != 0) {
            formEndPile.getEtPileDist().setText(String.valueOf(tunnelItem.getEndPileDistance()));
        } else {
            formEndPile.getEtPileDist().setText("000");
        }

        mLat = tunnelItem.getLatitude();
        mLng = tunnelItem.getLongitude();
        // The tunnel's coordinates set here are replaced on submit, because isOpenTunnel makes
        // requestSubmitData look them up from the begin pile.
        mPositionType = 4;
        mPositionUID = tunnelItem.getTunnelUID();
        mRoadUID = tunnelItem.getRoadUID();
        initDirection(mRoadUID);

    }

    /**
     * 选中路段
     */
    private void selectRoadSetting(String value) {
        // For road positions the position UID is the road UID. Any value other than "路面" (that is,
        // the "匝道" child) marks the position as a ramp.
        mPositionUID = mRoadUID;
        if (value.equals("路面")) {
            isRamp = false;
        } else {
            isRamp = true;
        }
    }

    // 选中行车方向
    @OnClick(R.id.formDirection)
    public void onDirectionClick() {
        // Directions exist only after a location sets a road, so an empty list means no location
        // has been picked yet.
        if (mDirectionList == null || mDirectionList.size() == 0) {
            ToastUtils.showShortToast("请先选择发生地点");
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
        setupDirectionBottomView(view, dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 视图初始化
     *
     * @param view
     * @param dialog
     */
    private void setupDirectionBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择方向");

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
                // As with weather, cancelling or confirming with nothing selected keeps the
                // previous direction and mDirection.
                dialog.dismiss();
                mDirectionTag = listContainer.getSelect();
                if (mDirectionTag != null) {
                    formDirection.setItemContent(mDirectionTag.getValue());
                    mDirection = mDirectionTag.getKeyInt();
                }
            }
        });

        formDirection.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formDirection.setItemSelect(false);
            }
        });

        listContainer.setData(mDirectionList);

        if (mDirectionTag != null) {
            // The tag returned by setCurrSelect replaces mDirectionTag, so a key-only tag such as
            // the one handlerEdit builds is swapped for the list's own entry.
            mDirectionTag = listContainer.setCurrSelect(mDirectionTag);
        }
    }

    // 点击提交
    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        requestSubmitData();
    }

    private void requestSubmitData() {
        // Reads the displayed texts, then validates in a fixed order; the first failure shows a
        // toast and returns before any request is made.
        String compensateType = formCompensateType.getTvItemContentText();
        String compensateContent = formCompensateContent.getEtItemContent();
        String openTime = formOpenTime.getTvItemContentText();
        String weather = formWeather.getTvItemContentText();

        String openAddress = formOpenAddress.getTvItemContentText();
        String direction = formDirection.getTvItemContentText();

        String user = formUser.getEtItemContent();
        String vehicle = formVehicle.getEtItemContent();
        String more = formMore.getEtItemContent();

        String caseNo = formNo.getTvItemContentText();
        if (TextUtils.isEmpty(caseNo)) {
            ToastUtils.showShortToast("请选择案号");
            return;
        }

        if (TextUtils.isEmpty(compensateType)) {
            ToastUtils.showLongToast("请选择案件类型");
            return;
        }

        if (TextUtils.isEmpty(compensateContent)) {
            ToastUtils.showLongToast("案由不能为空");
            return;
        }

        if (TextUtils.isEmpty(openTime)) {
            ToastUtils.showLongToast("请选择发生时间");
            return;
        }
        // Rejects a time that DateFormatUtil reports as later than the current moment.
        if (DateFormatUtil.isBigCurrentMillis(openTime)) {
            ToastUtils.showLongToast("发生时间不能大于当前时间");
            return;
        }

        if (TextUtils.isEmpty(weather)) {
            ToastUtils.showLongToast("请选择天气");
            return;
        }

        if (TextUtils.isEmpty(openAddress)) {
            ToastUtils.showLongToast("请选择发生地点");
            return;
        }

        // initDirection always writes a prompt into the direction text, so after a location is
        // picked that text is never empty. The null check on mDirectionTag is what catches a
        // missing choice.
        if (mDirectionTag == null || TextUtils.isEmpty(direction)) {
            ToastUtils.showLongToast("请选择行车方向");
            return;
        }

        String beginPile = formStartPile.getEtPile().getText().toString().trim();
        String beginPileDist = formStartPile.getEtPileDist().getText().toString().trim();
        String endPile = formEndPile.getEtPile().getText().toString().trim();
        String endPileDist = formEndPile.getEtPileDist().getText().toString().trim();

        // An empty distance becomes 0, since Integer.valueOf("000") is 0.
        int beginPileDistInt = TextUtils.isEmpty(beginPileDist) ? Integer.valueOf("000") : Integer.valueOf(beginPileDist);
        int endPileDistInt = TextUtils.isEmpty(endPileDist) ? Integer.valueOf("000") : Integer.valueOf(endPileDist);

        // A distance typed without an end pile is rejected before pile validation runs.
        if (TextUtils.isEmpty(endPile) && !TextUtils.isEmpty(endPileDist)) {
            ToastUtils.showLongToast("桩距离有值，结束桩号不能为空");
            return;
        }

        RoadInfo roadInfo = BizUtils.getRoadInfo(mRoadUID);  //获取选择路段

        // Only road and tunnel positions are validated by BizUtils.verifyRoadPile, and they get
        // coordinates looked up from road UID plus "K" + begin pile. Other facilities keep the
        // coordinates copied from their record.
        if (isRoad || isOpenTunnel) {
            boolean verifyRoad = BizUtils.verifyRoadPile(beginPile, endPile, beginPileDist, endPileDist, roadInfo);
            if (!verifyRoad)
                return;
            if (!TextUtils.isEmpty(mRoadUID) && !TextUtils.isEmpty(beginPile)) {
                LatLng latLng = PileInfoHelper.queryPileLatLng(mContext, mRoadUID, "K" + beginPile);
                mLat = latLng.latitude;
                mLng = latLng.longitude;
            }

        }

        // The end pile is required for every position type; facility selections normally prefill
        // it.
        if (TextUtils.isEmpty(endPile)) {
            ToastUtils.showLongToast("结束桩号不能为空");
            return;
        }


        // Drops one trailing comma, so "A,B," becomes "A,B".
        if (!TextUtils.isEmpty(vehicle) && vehicle.endsWith(",")) {
            vehicle = vehicle.substring(0, vehicle.length() - 1);
        }

        HMRoadClaimCaseReportInfo reportInfo = new HMRoadClaimCaseReportInfo();
        // Case type keys are parsed as ints; the piles get their "K" prefix back; caseNo is
        // formNo's displayed text.
        reportInfo.setCaseParentType(mChildTagSelect.getParentKeyInt());
        reportInfo.setCaseType(mChildTagSelect.getKeyInt());
        reportInfo.setCaseReason(compensateContent);
        reportInfo.setOccurTime(openTime);
        reportInfo.setWeather(mWeather);
        reportInfo.setPositionType(mPositionType);
        reportInfo.setPositionUID(mPositionUID);

        reportInfo.setRoadUID(mRoadUID);
        reportInfo.setRamp(isRamp);
        reportInfo.setRoadDirection(mDirection);

        reportInfo.setBeginPile("K" + beginPile);
        reportInfo.setBeginPileDistance(beginPileDistInt);
        reportInfo.setEndPile("K" + endPile);
        reportInfo.setEndPileDistance(endPileDistInt);

        reportInfo.setLitigant(user);
        reportInfo.setInvolveVehicle(vehicle);
        reportInfo.setMoreDescribe(more);
        reportInfo.setCaseNoType(caseNo);

        // Any date fields are serialized with the "yyyy-MM-dd HH:mm:ss" pattern.
        String jsonModel = JSON.toJSONStringWithDateFormat(reportInfo, "yyyy-MM-dd HH:mm:ss");

        Map<String, String> map;
        // Edit mode calls EditRoadClaimCaseInfo with the existing CaseUID; otherwise
        // ReportRoadClaimCaseInfo creates a new case.
        if (detailInfo != null) {
            map = ParamHelper.defaultBuild("EditRoadClaimCaseInfo")
                    .param("CaseUID", detailInfo.getCaseUID())
                    .param("CaseReportInfo", jsonModel)
                    .build().getMap();
        } else {
            map = ParamHelper.defaultBuild("ReportRoadClaimCaseInfo")
                    .param("CaseReportInfo", jsonModel)
                    .build().getMap();
        }


        getApiService()
                .post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo model) {
                        // On success, edit mode posts REFRESH_DETAIL on the EventBus, while a new
                        // report opens CompensateDetailActivity with a bundle built from the
                        // returned message; the activity finishes either way. On failure the
                        // server message is shown and the form stays open.
                        if (model.isSuccess()) {
                            ToastUtils.showLongToast("上报成功");
                            if (detailInfo != null) {
                                EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            } else {
                                openActivity(CompensateDetailActivity.class, getUIDBundle(model.getMessage()));
                            }
                            finish();
                        } else {
                            ToastUtils.showLongToast(model.getMessage());
                        }
                    }
                });
    }

    /**
     * The sticky event is removed on receipt so it is handled once. It must arrive before the
     * tunnel request ends, because handlerEdit returns without doing anything while detailInfo is
     * null.
     */
    @Subscribe(sticky = true)
    public void onEvent(HMRoadClaimCaseDetailInfo detailInfo) {
        EventBus.getDefault().removeStickyEvent(detailInfo);
        this.detailInfo = detailInfo;
        tvToolBarTitle.setText("信息修改");
    }

    @BindView(R.id.tvNoDesc)
    TextView tvNoDesc;

    @BindView(R.id.marginView)
    View marginView;

    /**
     * Runs from the tunnel callback after initBeginAddress, so the facility lists exist when
     * handlerOpenAddress looks up the stored position.
     */
    public void handlerEdit() {
        if (detailInfo == null) {
            return;
        }

        formNo.setVisibility(View.GONE);
        formNoEdit.setVisibility(View.VISIBLE);
        tvNoDesc.setVisibility(View.VISIBLE);

        if (detailInfo == null) {
            return;
        }

        final boolean isCaseNoTypeEmpty = TextUtils.isEmpty(detailInfo.getCaseNoType());
        formNo.setItemContent(isCaseNoTypeEmpty ? "" : detailInfo.getCaseNoType());
        formNoEdit.setItemContent(detailInfo.getCaseNoType());

        final String caseNo = detailInfo.getCaseNo();
        final SpannableStringBuilder builder = new SpannableStringBuilder(caseNo);
        // Colors the four characters before "年" and the span from just after "年" up to, but not
        // including, the last character. For a 10-character number with "年" at index 5, that is
        // indices 1–4 and 6–8.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), caseNo.indexOf("年") - 4, caseNo.indexOf("年"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), caseNo.indexOf("年") + 1, caseNo.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvNoDesc.setText(builder);

        // Rebuilds the case type selection from the stored type, name and parent type, so a
        // resubmit without reopening the popup sends the same type keys.
        mChildTagSelect = new TagTypeInfo(detailInfo.getCaseType(), detailInfo.getCaseTypeName(), String.valueOf(detailInfo.getCaseParentType()), null);
        formCompensateType.setItemContent(detailInfo.getCaseTypeName());
        formCompensateContent.setEtItemContent(detailInfo.getCaseReason());
        formOpenTime.setItemContent(detailInfo.getOccurTime());
        // mWeather is restored as well, because submission sends the int and not the displayed
        // name.
        mWeatherTag = new TagTypeInfo(detailInfo.getWeather(), detailInfo.getWeatherName(), "", "");
        mWeather = detailInfo.getWeather();
        formWeather.setItemContent(detailInfo.getWeatherName());

        mRoadUID = detailInfo.getRoadUID();
        mPositionUID = detailInfo.getPositionUID();
        mPositionType = detailInfo.getPositionType();

        // The stored position type picks the category label used as parent value, so
        // handlerOpenAddress takes the same branch as a fresh selection.
        switch (detailInfo.getPositionType()) {
            case 2:
                formOpenAddress.setItemContent(detailInfo.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, detailInfo.getPosition(), "", "收费站");
                break;
            case 3:
                formOpenAddress.setItemContent(detailInfo.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, detailInfo.getPosition(), "", "服务区");
                break;
            case 4:
                formOpenAddress.setItemContent(detailInfo.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, detailInfo.getPosition(), "", "隧道");
                break;
            case 5:
                formOpenAddress.setItemContent(detailInfo.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, detailInfo.getPosition(), "", "互通立交");
                break;
            default:
                formOpenAddress.setItemContent(detailInfo.getRoadName() + "-" + detailInfo.getPosition());
                // The assignment restores isRamp and picks the "ZD" or "LM" child key, mirroring
                // the keys built in initBeginAddress.
                if (isRamp = detailInfo.isRamp()) {
                    mOpenAddressTag = new TagTypeInfo(detailInfo.getRoadUID() + "ZD", "匝道", detailInfo.getRoadUID(), detailInfo.getRoadName());
                } else {
                    mOpenAddressTag = new TagTypeInfo(detailInfo.getRoadUID() + "LM", "路面", detailInfo.getRoadUID(), detailInfo.getRoadName());
                }
                break;
        }
        // This refills coordinates, piles and directions from the loaded records; for road
        // positions it also replaces the address text set just above with the road name plus the
        // child value.
        handlerOpenAddress(mOpenAddressTag);

        // The direction is restored only now, because handlerOpenAddress ran initDirection, which
        // cleared mDirectionTag and the direction text.
        mDirection = detailInfo.getRoadDirection();
        mDirectionTag = new TagTypeInfo(String.valueOf(mDirection));
        formDirection.setItemContent(detailInfo.getRoadDirectionDescription());

        // Stored piles are written after handlerOpenAddress so they win over the cleared or
        // facility values; substring(1) drops the first character, as the select methods do.
        if (!TextUtils.isEmpty(detailInfo.getBeginPile())) {
            formStartPile.getEtPile().setText(detailInfo.getBeginPile().substring(1));
        }
        if (!TextUtils.isEmpty(detailInfo.getEndPile())) {
            formEndPile.getEtPile().setText(detailInfo.getEndPile().substring(1));
        }
        // The begin distance is always written; the end distance only when nonzero, otherwise what
        // handlerOpenAddress left in that field stays.
        formStartPile.getEtPileDist().setText(String.valueOf(detailInfo.getBeginPileDistance()));
        if (detailInfo.getEndPileDistance() != 0) {
            formEndPile.getEtPileDist().setText(String.valueOf(detailInfo.getEndPileDistance()));
        }

        formUser.setEtItemContent(detailInfo.getLitigant());
        formVehicle.setEtItemContent(detailInfo.getInvolveVehicle());
        formMore.setEtItemContent(detailInfo.getMoreDescribe());
    }
}
