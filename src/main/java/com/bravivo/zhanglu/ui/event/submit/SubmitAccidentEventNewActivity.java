/*
 * Drives an accident report form. The user picks an accident type, level, weather, time, place and
 * driving direction, sets the bridge, tunnel and property-loss flags, and attaches photos or
 * videos. The form is then sent as AccidentEventReportInfo JSON in a multipart upload. Place
 * options are built once from stored base data plus a tunnel list fetched from the server. Picking
 * a place, by hand or by a device location resolved on the server, fills shared fields (road UID,
 * position UID and type, coordinates, pile inputs) that the submit path reads later. Submitting
 * runs btnSubmitClick, then handlerSubmitData to validate and build the description, then request,
 * optionally after compressPhoto and handlerFileFinish when media is attached.
 */
package com.bravivo.zhanglu.ui.event.submit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ImageFactory;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.common.IFFmpegListenerImpl;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model.event.EventTypeCommon;
import com.bravivo.zhanglu.model.event.TollStationModel;
import com.bravivo.zhanglu.model.facility.RoadDirectionInfo;
import com.bravivo.zhanglu.model.facility.RoadRelationInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model_new.AccidentEventReportInfo;
import com.bravivo.zhanglu.model_new.EMEventTypeItem;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.event.EMEventPositionInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.BizUtils;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.utils.VideoUtil;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.ListContainer;
import com.bravivo.zhanglu.widget.TagContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.xpop.BottomFlowLayoutPopup;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;
import com.zhihu.matisse.Matisse;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements OnFormItemImgVideoListener so that taps on the media area of formPhoto arrive at
 * onImgVideoClick. The registration happens in initStart.
 */
public class SubmitAccidentEventNewActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {


    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;
    @BindView(R.id.formAccidentType)
    EventFormItem formAccidentType;
    @BindView(R.id.formAccidentLevel)
    EventFormItem formAccidentLevel;
    @BindView(R.id.formLevelType)
    EventFormItem formLevelType;
    @BindView(R.id.formWeather)
    EventFormItem formWeather;
    @BindView(R.id.layoutLocation)
    View layoutLocation;
    @BindView(R.id.formStartPile)
    EventFormItem formStartPile;
    @BindView(R.id.formEndPile)
    EventFormItem formEndPile;
    @BindView(R.id.formOpenTime)
    EventFormItem formOpenTime;
    @BindView(R.id.formOpenAddressChild)
    EventFormItem formOpenAddressChild;
    @BindView(R.id.formOpenAddress)
    EventFormItem formOpenAddress;
    @BindView(R.id.formDirection)
    EventFormItem formDirection;

    /**
     * Parent and child type keys and values are all copied from one selected TagTypeInfo. The
     * child key is sent as IncidentType and the parent key as IncidentParentType. In the
     * description the child value is used, falling back to the parent value when the child value
     * is empty.
     */
    private int mEventParentTypeKey;
    private String mEventParentTypeValue;

    private int mEventChildTypeKey;
    private String mEventChildTypeValue;

    /**
     * Key of the chosen weather tag. It stays 0 until the user picks a weather.
     */
    private int mWeather;

    /**
     * Raw text returned by the date picker and sent as OccurTime. It is also what the 24-hour
     * check parses.
     */
    private String mBeginTime;
    /**
     * The begin time parsed and re-rendered by DateFormatUtil. It is used only inside the
     * description sentence.
     */
    private String mBeginTimeFormat;
    private String mBeginAddress;

    /**
     * Level key sent as IncidentLevel. The level text is placed at the end of the description.
     */
    private int mAccidentLevel;
    private String mAccidentLevelVale;

    /**
     * Built in handlerSubmitData and read in request, so the form state survives the compression
     * dialog and the background compression step.
     */
    private String mAccidentModelJson;
    private int mDirection;
    private String mDirectionName;

    private ServiceAreaInfo serviceModel;
    private TollStationModel tollModel;
    private RoadRelationInfo interchangeModel;
    private FMTunnelItem tunnelItem;

    /**
     * Coordinates taken from the selected facility record. For road and tunnel places they are
     * replaced at submit time by the coordinates looked up for the start pile.
     */
    private double mLat;
    private double mLng;
    private String mRoadUID;
    /**
     * Position codes assigned in this class: 1 road or ramp, 2 toll station, 3 service area, 4
     * tunnel, 5 interchange. The value is 0 until a place is chosen. A location lookup can also
     * set it from the server response.
     */
    private int mPositionType;
    /**
     * UID of the chosen facility. For road places it is the road UID.
     */
    private String mPositionUID;

    private TagTypeInfo mCurrAccidentType;
    /**
     * Last chosen place tag. Its parent value selects the branch in handlerOpenAddress, and its
     * value is part of the title for road places.
     */
    private TagTypeInfo mOpenAddressTag;


    private TagTypeInfo mDirectionTag;
    private TagTypeInfo mOpenAddressChildTag;
    private TagTypeInfo mAccidentLevelTag;
    private TagTypeInfo mWeatherTag;
    private List<TagTypeInfo> mEventTypeTagList;

    private List<RoadInfo> mRoadInfoList;
    private List<FMTunnelItem> mTunnelInfoList;
    private List<ServiceAreaInfo> mServiceAreaInfoList;
    private List<TollStationModel> mTollStationModelList;
    private List<RoadRelationInfo> mInterchangeList;

    /**
     * Tag tree for the place picker. It holds one parent per road with two children, followed by
     * the toll station, service area, tunnel and interchange groups. initBeginAddress appends to
     * it and nothing clears it.
     */
    List<TagTypeInfo> mOpenAddressList = new ArrayList<>();
    /**
     * Direction options for the road currently selected. initDirection rebuilds the list on every
     * place change.
     */
    List<TagTypeInfo> mDirectionList = new ArrayList<>();

    /**
     * Extra position code: 1 or 2 for a road surface or ramp, 1–4 for the spot within a toll
     * station. It is -1 until set and is sent only for position types 1 and 2.
     */
    private int extraType = -1;

    private EventTypeCommon mEventTypeCommon;


    /**
     * Attached media in display order, with type 1 for a photo and 2 for a video. The six-item cap
     * is checked only when adding from the gallery picker.
     */
    private List<EventEditMedia> mFilePathList = new ArrayList<>();
    /**
     * Videos produced by compressPhoto. handlerFileFinish moves them into mFilePathList and then
     * clears this list.
     */
    private List<EventEditMedia> mVideoList = new ArrayList<>();
    /**
     * Total video size in MB, rounded to two decimals and recomputed on each call to request.
     */
    private double videoSize = 0;
    /**
     * Handle to the compression job so that onDestroy can dispose it.
     */
    private Disposable mDisposable;


    /**
     * These flags mirror the three level-type checkboxes. The break flag is sent as
     * HasHighwayPropertyLoss, and the bridge and tunnel flags become ReferTo.
     */
    boolean isCheckBreak;
    boolean isCheckTunnel;
    boolean isCheckBridge;


    //是否选择了路面或匝道
    private boolean isRoad;
    /**
     * True only while a tunnel is the chosen place. Together with isRoad it decides whether piles
     * are validated and coordinates are looked up from the start pile at submit time.
     */
    private boolean isOpenTunnel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_accident_event_n;
    }

    @Override
    protected String setToolBarTitle() {
        return "事故事件上报";
    }


    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The place list is built from the tunnel callbacks, so the place picker stays empty until
        // the tunnel request returns or fails.
        requestTunnel();

        initEventType();
        initFormLevelType();
        formPhoto.setOnFormItemImgVideoListener(this);
    }

    /**
     * Both outcomes call initBeginAddress. On failure it receives null, so the road and facility
     * groups are still built and only the tunnel group is left out.
     */
    private void requestTunnel() {
        getApiService().post("DeviceData", ParamHelper.defaultMap("GetAllTunnelInfo"))
                .compose(RxHelper.scheduleListResult(FMTunnelItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMTunnelItem>>(mContext, null) {

                    @Override
                    public void onNext(List<FMTunnelItem> result) {

                        mTunnelInfoList = result;
                        initBeginAddress(result);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        initBeginAddress(null);
                    }
                });
    }

    /**
     * Levels and weather come from the stored base data under "keyEventType", while accident types
     * come from a server query with IncidentRootType "6". When the base data is missing or does
     * not parse, the method returns before the query, so the type list stays null and the type
     * picker only shows a toast.
     */
    private void initEventType() {
        String json = BaseDataHelper.getBaseDataByKey("keyEventType");
        if (TextUtils.isEmpty(json)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        mEventTypeCommon = JSON.parseObject(json, EventTypeCommon.class);
        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        Map<String, String> map = ParamHelper.defaultBuild("GetReportEventTypeInfo")
                .param("IncidentRootType", "6")
                .build().getMap();
        getApiService().post("EventData", map).
                compose(RxHelper.scheduleListResult(EMEventTypeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null) {

                    @Override
                    public void onNext(List<EMEventTypeItem> result) {

                        handlerAccidentType(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the subscriber's default error handling runs here.
                        // mEventTypeTagList stays null, and onAccidentTypeClick reports it.
                        super.onError(e);

                    }
                });

    }

    /**
     * Turns each server item into a parent tag keyed by its IncidentType as a string. Its children
     * are packaged with the parent type and definition, so a selected child can report its parent
     * key and value in onAccidentTypeClick.
     */
    private void handlerAccidentType(List<EMEventTypeItem> result) {
        mEventTypeTagList = new ArrayList<>();
        TagTypeInfo tagTypeInfo;
        for (EMEventTypeItem item : result) {
            tagTypeInfo = new TagTypeInfo();
            tagTypeInfo.setKey(String.valueOf(item.getIncidentType()));
            tagTypeInfo.setValue(item.getTypeDefine());
            tagTypeInfo.setChildList(TagContainer.packageEMEventTypeItem(item.getChildren(), item.getIncidentType(), item.getTypeDefine()));
            mEventTypeTagList.add(tagTypeInfo);
        }
    }

    @OnClick(R.id.formAccidentType)
    public void onAccidentTypeClick() {
        if (EmptyUtils.isListEmpty(mEventTypeTagList)){
            ToastUtils.showLongToast("无事件类型，请重启界面");
            return;
        }
        // Passing the current tag and the form item lets the popup show the existing choice.
        PopUtils.showBottomFlowPopup("请选择事故类型", mContext, mEventTypeTagList, mCurrAccidentType, formAccidentType, new BottomFlowLayoutPopup.onSelectListener() {

            @Override
            public void onSelect(TagTypeInfo select) {
                mCurrAccidentType = select;
                // A selected child carries both levels, so parent and child are stored together
                // and cannot get out of step.
                mEventParentTypeKey = select.getParentKeyInt();
                mEventParentTypeValue = select.getParentValue();
                mEventChildTypeKey = select.getKeyInt();
                mEventChildTypeValue = select.getValue();
                formAccidentType.setItemContent(select.getValue());
            }
        });
    }


    @OnClick(R.id.formAccidentLevel)
    public void onAccidentLevelClick() {
        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        // The options are rebuilt from the base data on every click. Selecting one stores the tag,
        // the numeric key sent as IncidentLevel and the text used in the description.
        PopUtils.showBottomListPopup("请选择事故等级", mContext, ListContainer.packageChild(mEventTypeCommon.getLevelTypeList(), 0, null), mAccidentLevelTag, formAccidentLevel, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mAccidentLevelTag = tag;
                formAccidentLevel.setItemContent(mAccidentLevelTag.getValue());
                mAccidentLevel = mAccidentLevelTag.getKeyInt();
                mAccidentLevelVale = mAccidentLevelTag.getValue();
            }
        });
    }


    @OnClick(R.id.formWeather)
    public void onAccidentWeatherClick() {
        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        // Same pattern as the level picker. Only the weather key is kept for submission.
        PopUtils.showBottomListPopup("请选择天气", mContext, ListContainer.packageChild(mEventTypeCommon.getWeatherTypeList(), 0, null), mWeatherTag, formWeather, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mWeatherTag = tag;
                formWeather.setItemContent(mWeatherTag.getValue());
                mWeather = mWeatherTag.getKeyInt();
            }
        });
    }


    @OnClick(R.id.formOpenTime)
    public void onOpenTimeClick() {
        // The field is highlighted while the picker is open. The dismiss listener below clears the
        // highlight whether a time was picked or the picker was cancelled.
        formOpenTime.setItemSelect(true);
        DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formOpenTime.setItemContent(time);
                // Only the raw picker text is stored here. btnSubmitClick parses it later.
                mBeginTime = time;
            }
        });
        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formOpenTime.setItemSelect(false);
            }
        });

    }


    //事故地点
    private void initBeginAddress(List<FMTunnelItem> result) {
        // Groups are appended in a fixed order: roads, toll stations, service areas, tunnels,
        // interchanges. Missing toll, service area or interchange data returns early and leaves
        // the later groups out. For example, an empty "keyServiceArea" leaves only roads and toll
        // stations. Missing tunnel data only shows a toast and the method continues.
        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();

        if (mRoadInfoList == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        for (RoadInfo roadInfo : mRoadInfoList) {
            List<TagTypeInfo> roadChild = new ArrayList<>();
            // Child keys are the road UID plus a suffix, and the parent key and value are the road
            // UID and name. handlerOpenAddress takes its default branch for these children and
            // reads the road from the parent key.
            roadChild.add(TagTypeInfo.createChild(roadInfo.getRoadUID() + "LM", "路面", roadInfo.getRoadUID(), roadInfo.getRoadName()));
            roadChild.add(TagTypeInfo.createChild(roadInfo.getRoadUID() + "ZD", "匝道", roadInfo.getRoadUID(), roadInfo.getRoadName()));
            mOpenAddressList.add(TagTypeInfo.createParent(roadInfo.getRoadUID(), roadInfo.getRoadName(), roadChild));
        }

        String tollList = BaseDataHelper.getBaseDataByKey("keyTollStation");
        if (TextUtils.isEmpty(tollList)){
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mTollStationModelList = JSON.parseArray(tollList, TollStationModel.class);
        List<TagTypeInfo> stationChild = new ArrayList<>();
        for (TollStationModel tollStationModel : mTollStationModelList) {
            // Facility children carry an empty parent key and the group name as parent value. That
            // group name is the switch key in handlerOpenAddress.
            stationChild.add(TagTypeInfo.createChild(tollStationModel.getTollStationUID(), tollStationModel.getTollStationName(), "","收费站"));
        }
        mOpenAddressList.add(TagTypeInfo.createParent("","收费站",stationChild));

        String serviceList = BaseDataHelper.getBaseDataByKey("keyServiceArea");
        if (TextUtils.isEmpty(serviceList)){
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mServiceAreaInfoList = JSON.parseArray(serviceList, ServiceAreaInfo.class);
        List<TagTypeInfo> serviceChild = new ArrayList<>();
        for (ServiceAreaInfo tollStationModel : mServiceAreaInfoList) {
            serviceChild.add(TagTypeInfo.createChild(tollStationModel.getServiceAreaUID(), tollStationModel.getServiceAreaName(), "","服务区"));
        }
        mOpenAddressList.add(TagTypeInfo.createParent("","服务区",serviceChild));

        // The tunnel group is added only when the server returned at least one tunnel.
        if (result == null||result.size()==0){
            ToastUtils.showShortToast("无隧道数据");
        }else{
            List<TagTypeInfo> fMTunnelItemChild = new ArrayList<>();
            for (FMTunnelItem fmTunnelItem : result) {
                fMTunnelItemChild.add(TagTypeInfo.createChild(fmTunnelItem.getTunnelUID(), fmTunnelItem.getTunnelName(), "","隧道"));
            }
            mOpenAddressList.add(TagTypeInfo.createParent("","隧道",fMTunnelItemChild));
        }

        String list = BaseDataHelper.getBaseDataByKey("keyInterchange");
        if (TextUtils.isEmpty(list)){
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mInterchangeList = JSON.parseArray(list, RoadRelationInfo.class);
        List<TagTypeInfo> interchangeChild = new ArrayList<>();
        for (RoadRelationInfo relationInfo : mInterchangeList) {
            interchangeChild.add(TagTypeInfo.createChild(relationInfo.getRoadRelationUID(), relationInfo.getCrossName(), "","互通立交"));
        }
        mOpenAddressList.add(TagTypeInfo.createParent("","互通立交",interchangeChild));
    }

    @OnClick(R.id.formOpenAddress)
    public void onOpenAddressClick() {
        PopUtils.showBottomFlowPopup("请选择事故地点", mContext, mOpenAddressList, mOpenAddressTag, formOpenAddress, new BottomFlowLayoutPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mOpenAddressTag = tag;
                handlerOpenAddress(mOpenAddressTag);
            }
        });
    }


    @OnClick(R.id.formOpenAddressChild)
    public void formOpenAddressChildClick() {
        // Four fixed entries keyed "1" to "4" are built from the string array, so the array must
        // hold at least four items.
        String[] mOpenAddressChildArray = getResources().getStringArray(R.array.toll_address_child);
        List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();

        tagTypeInfoList.add(new TagTypeInfo("1", mOpenAddressChildArray[0]));
        tagTypeInfoList.add(new TagTypeInfo("2", mOpenAddressChildArray[1]));
        tagTypeInfoList.add(new TagTypeInfo("3", mOpenAddressChildArray[2]));
        tagTypeInfoList.add(new TagTypeInfo("4", mOpenAddressChildArray[3]));

        PopUtils.showBottomListPopup("请选择具体位置", mContext, tagTypeInfoList, mOpenAddressChildTag, formOpenAddressChild, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mOpenAddressChildTag = tag;
                formOpenAddressChild.setItemContent(mOpenAddressChildTag.getValue());
                // The key is parsed back to an int and sent as ExtraType for toll station places.
                extraType = Integer.parseInt(mOpenAddressChildTag.getKey());
            }
        });
    }




    /**
     * 事故地点选值
     *
     * @param info name:"路面"
     */
    private void handlerOpenAddress(TagTypeInfo info) {
        formOpenAddress.setItemContent( info.getValue());

        // Facility groups switch on their group name. Road children carry the road name as parent
        // value, so they fall to the default branch. For example, picking "匝道" under road X sets
        // mRoadUID to X's UID, extraType to 2 and the field text to "X-匝道".
        switch (info.getParentValue()) {
            case "隧道":
                isRoad = false;
                isOpenTunnel = true;
                formOpenAddressChild.setVisibility(View.GONE);
                canInput(false);
                selectTunnelSetting(info.getKey());
                break;

            case "服务区":
                isRoad = false;
                isOpenTunnel = false;
                formOpenAddressChild.setVisibility(View.GONE);
                canInput(false);
                selectServiceSetting(info.getKey());
                break;

            case "收费站":
                isRoad = false;
                isOpenTunnel = false;
                formOpenAddressChild.setVisibility(View.VISIBLE);
                canInput(false);
                // Re-applies a previously chosen toll position when the user switches to another
                // toll station.
                if (mOpenAddressChildTag != null) {
                    extraType = mOpenAddressChildTag.getKeyInt();
                }
                selectStationSetting(info.getKey());
                break;

            case "互通立交":
                isRoad = false;
                isOpenTunnel = false;
                formOpenAddressChild.setVisibility(View.GONE);
                canInput(false);
                selectInterchangeSetting(info.getKey());
                break;

            default:
                isRoad = true;
                isOpenTunnel = false;
                formOpenAddressChild.setVisibility(View.GONE);
                // canInput(true) clears all four pile inputs, so road places start with empty
                // piles typed by hand.
                canInput(true);
                mRoadUID = info.getParentKey();
                mPositionType = 1;
                selectRoadSetting(info.getValue());
                initDirection(mRoadUID);
                // Overwrites the plain value set at the top of the method with the road-qualified
                // text.
                formOpenAddress.setItemContent(info.getParentValue() + "-" + info.getValue());
                break;
        }
    }


    /**
     * Only the start pile inputs are enabled or disabled, and the end pile stays editable. Inputs
     * are cleared only when enabling, so values filled from a facility remain after disabling.
     */
    private void canInput(boolean b) {
        formStartPile.getEtPile().setEnabled(b);
        formStartPile.getEtPileDist().setEnabled(b);

        if (b) {
            formStartPile.getEtPile().setText("");
            formStartPile.getEtPileDist().setText("");
            formEndPile.getEtPile().setText("");
            formEndPile.getEtPileDist().setText("");
        }
    }


    /**
     * Clears the chosen direction and rebuilds the options. Each key is the RoadDirection number
     * as a string, which onDirectionClick parses back. Every road is scanned and the loop does not
     * stop at the first match.
     */
    private void initDirection(String roadUID) {

        formDirection.getTvItemContent().setText("请选择行车方向");
        mDirectionTag = null;
        mDirectionList.clear();

        for (RoadInfo highWayRoadRecord : mRoadInfoList) {
            if (highWayRoadRecord.getRoadUID().equals(roadUID)) {

                List<RoadDirectionInfo> list = highWayRoadRecord.getHighWayRoadDirectionList();
                for (RoadDirectionInfo highWayRoadDirection : list) {
                    mDirectionList.add(TagTypeInfo.createParent(String.valueOf(highWayRoadDirection.getRoadDirection()), highWayRoadDirection.getDirectionDescription(), null));
                }
            }
        }
    }

    /**
     * Clearing the place text makes verifySelect reject the form until a place is picked again.
     */
    private boolean isMissingFacility(int index) {
        if (index >= 0)
            return false;
        formOpenAddress.getTvItemContent().setText("");
        ToastUtils.showShortToast(R.string.base_data_error);
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void selectStationSetting(String uid) {
        // When the list is null nothing changes, and fields from an earlier place stay as they
        // were.
        if (mTollStationModelList==null){
            return;
        }
        // When no entry matches the UID, indexOf gives -1, nothing is filled and the place is
        // cleared so it must be picked again.
        int index = mTollStationModelList.indexOf(new TollStationModel(uid));
        if (isMissingFacility(index))
            return;
        tollModel = mTollStationModelList.get(index);
        mBeginAddress = tollModel.getTollStationName();

        // The first character of the pile number is dropped, for example "K123" becomes "123".
        // Submit prepends "K" again.
        String pileNo = tollModel.getPileNo().substring(1,tollModel.getPileNo().length());

        formStartPile.getEtPile().setText(pileNo);
        formEndPile.getEtPile().setText(pileNo);
        if (tollModel.getPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(tollModel.getPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(tollModel.getPileDistance()));
        }else{
            // A zero distance is shown as "000", which Integer.valueOf reads back as 0 at submit
            // time.
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText("000");
        }

        mLat = tollModel.getLatitude();
        mLng = tollModel.getLongitude();
        mPositionType = 2;
        mPositionUID = tollModel.getTollStationUID();
        mRoadUID = tollModel.getRoadUID();
        // The direction list is reloaded for the facility's road, and any previous direction is
        // cleared.
        initDirection(mRoadUID);
    }

    /**
     * Same flow as selectStationSetting, using service area fields and position type 3.
     */
    private void selectServiceSetting(String uid) {
        if (mServiceAreaInfoList==null){
            return;
        }
        int index = mServiceAreaInfoList.indexOf(new ServiceAreaInfo(uid));
        if (isMissingFacility(index))
            return;
        serviceModel = mServiceAreaInfoList.get(index);
        mBeginAddress = serviceModel.getServiceAreaName();

        String pileNo = serviceModel.getPileNo().substring(1,serviceModel.getPileNo().length());

        formStartPile.getEtPile().setText(pileNo);
        formEndPile.getEtPile().setText(pileNo);
        if (serviceModel.getPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(serviceModel.getPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(serviceModel.getPileDistance()));
        }else{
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
    /**
     * Same flow using the crossing's pile and coordinates, with position type 5.
     */
    private void selectInterchangeSetting(String uid) {
        if (mInterchangeList==null){
            return;
        }
        int index = mInterchangeList.indexOf(new RoadRelationInfo(uid));
        if (isMissingFacility(index))
            return;
        interchangeModel = mInterchangeList.get(index);
        mBeginAddress = interchangeModel.getCrossName();

        String pileNo = interchangeModel.getCrossPileNo().substring(1);
        formStartPile.getEtPile().setText(pileNo);
        formEndPile.getEtPile().setText(pileNo);
        if (interchangeModel.getCrossPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(interchangeModel.getCrossPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(interchangeModel.getCrossPileDistance()));
        }else{
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText("000");
        }

        mLat = interchangeModel.getCrossLatitude();
        mLng = interchangeModel.getCrossLongitude();
        mPositionType = 5;
        mPositionUID = interchangeModel.getRoadRelationUID();
        mRoadUID = interchangeModel.getRoadUID();
        initDirection(mRoadUID);
    }

    /**
     * Looks up the tunnel by UID with position type 4. Its piles are validated at submit time
     * because isOpenTunnel is set.
     */
    private void selectTunnelSetting(String uid) {
        if (mTunnelInfoList==null){
            return;
        }
        int index = mTunnelInfoList.indexOf(new FMTunnelItem(uid));
        if (isMissingFacility(index))
            return;
        tunnelItem = mTunnelInfoList.get(index);
        mBeginAddress = tunnelItem.getTunnelName();
        // A tunnel fills different start and end piles. Each distance gets its own value, or "000"
        // when that distance is 0.
        String pileNoStart = tunnelItem.getBeginPile().substring(1);
        String pileNoEnd = tunnelItem.getEndPile().substring(1);
        formStartPile.getEtPile().setText(pileNoStart);
        formEndPile.getEtPile().setText(pileNoEnd);
        if (tunnelItem.getBeginPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(tunnelItem.getBeginPileDistance()));
        }else{
            formStartPile.getEtPileDist().setText("000");
        }
        if (tunnelItem.getEndPileDistance() != 0) {
            formEndPile.getEtPileDist().setText(String.valueOf(tunnelItem.getEndPileDistance()));
        }else{
            formEndPile.getEtPileDist().setText("000");
        }

        mLat = tunnelItem.getLatitude();
        mLng = tunnelItem.getLongitude();
        mPositionType = 4;
        mPositionUID = tunnelItem.getTunnelUID();
        mRoadUID = tunnelItem.getRoadUID();
        initDirection(mRoadUID);
    }

    /**
     * Any value other than "路面" is treated as a ramp.
     */
    private void selectRoadSetting(String value) {
        mPositionUID = mRoadUID;
        if (value.equals("路面")) {
            extraType = 1;
            mBeginAddress = "路面";
        }else{
            extraType = 2;
            mBeginAddress = "匝道";
        }
    }

    @OnClick(R.id.formDirection)
    public void onDirectionClick() {
        // Directions exist only after a place has loaded its road, so the user must pick a place
        // first.
        if (mDirectionList == null||mDirectionList.size()==0) {
            ToastUtils.showShortToast("请先选择事故地点");
            return;
        }
        PopUtils.showBottomListPopup(null, mContext, mDirectionList, mDirectionTag, formDirection, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mDirectionTag = tag;
                if (mDirectionTag != null) {
                    formDirection.setItemContent(mDirectionTag.getValue());
                    // The tag key is the RoadDirection number set by initDirection and is sent as
                    // RoadDirection.
                    mDirection = mDirectionTag.getKeyInt();
                    mDirectionName = mDirectionTag.getValue();
                }
            }
        });
    }


    /**
     * The checkboxes are taken by index: 0 break, 1 bridge, 2 tunnel. Bridge and tunnel exclude
     * each other. Checking one unchecks the other, whose own listener then clears its flag.
     */
    private void initFormLevelType() {
        List<CheckBox> checkBoxList = formLevelType.getCheckBoxList();
        final CheckBox checkBreak = checkBoxList.get(0);
        final CheckBox checkBridge = checkBoxList.get(1);
        final CheckBox checkTunnel = checkBoxList.get(2);

        checkBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckBreak=isChecked;
            }
        });

        checkBridge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckBridge=isChecked;
                if (isChecked){
                    checkTunnel.setChecked(false);
                }
            }
        });

        checkTunnel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckTunnel=isChecked;
                if (isChecked){
                    checkBridge.setChecked(false);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery picks are typed by their path text, and ".mp4" or "video" marks a video.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> photos = Matisse.obtainPathResult(data);
            // The whole batch is rejected when the total would exceed six. For example, 4 attached
            // plus 3 picked gives 7, so nothing is added.
            if (photos.size() + mFilePathList.size() <= 6) {
                boolean isType;
                for (String photo : photos) {
                    isType = photo.contains(".mp4") || photo.contains("video");
                    mFilePathList.add(new EventEditMedia(photo, isType ? 2 : 1));
                }
                formPhoto.setPhotoList(mFilePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        } else {

            // Any other result is handled by CameraActivity result code. A video keeps the
            // PATH_VIDEO extra as its URL and stores PATH_IMG with setPath.
            String url = "";
            if (resultCode == CameraActivity.RESULT_PHOTO) {
                url = data.getStringExtra("PATH_IMG");
                EventEditMedia mod = new EventEditMedia(url, 1);
                mFilePathList.add(mod);
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                String path = data.getStringExtra("PATH_IMG");
                url = data.getStringExtra("PATH_VIDEO");

                EventEditMedia mod = new EventEditMedia(url, 2);
                mod.setPath(path);
                mFilePathList.add(mod);
            } else if (resultCode == CameraActivity.RESULT_ERROR) {
                ToastUtils.showLongToast("请检查相机权限");
            }

            // The media view is refreshed only when a path was obtained.
            if (!TextUtils.isEmpty(url)) {
                formPhoto.setPhotoList(mFilePathList);
            }
        }
    }

    /**
     * The event is sticky, so it is removed first to stop it being delivered again on a later
     * registration. Its position indexes mFilePathList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void removeRes(RemoveResourceOnBrowse event) {
        EventUtil.removeStickyEvent(event);
        mFilePathList.remove(event.getPosition());
        formPhoto.setPhotoList(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }


    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick() {

        // If parsing fails, beginTime stays null and the button does nothing further.
        if (!VerifyUtils.verifyBeginTime(mBeginTime)) {return;}
        Date beginTime = null;
        try {
            beginTime = DateFormatUtil.parseStringToMinute(mBeginTime);
            mBeginTimeFormat = DateFormatUtil.parseDateToMinuteContent(beginTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (beginTime!=null){
            // 24 * 60 * 60 * 1000 is 86,400,000 ms. A time older than that asks for confirmation,
            // and choosing "否" only closes the dialog.
            if (beginTime.getTime() < (System.currentTimeMillis() - 24 * 60 * 60 * 1000)) {
                SkinUtils.getDialogBuilder(mContext).title("温馨提示").content("发生时间已超过24小时啦，是否继续?").positiveText("是").negativeText("否").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        handlerSubmitData();
                    }
                }).build().show();

            } else {
                handlerSubmitData();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public void handlerSubmitData() {


        // Each dialog path comes back here, so the selections and the time are checked again
        // before building the report.
        if (!verifySelect()) {return;}

        String pile = formStartPile.getEtPile().getText().toString().trim();
        String pileDist = formStartPile.getEtPileDist().getText().toString().trim();
        String endPile = formEndPile.getEtPile().getText().toString().trim();
        String endPileDist = formEndPile.getEtPileDist().getText().toString().trim();

        // An empty distance becomes 0 for formatting only. The builder below sets distances only
        // when they were typed. For example, "5" becomes 5 and is shown as "005".
        int pileDistInt = TextUtils.isEmpty(pileDist) ? Integer.valueOf("000"):Integer.valueOf(pileDist);
        int endPileDistInt = TextUtils.isEmpty(endPileDist) ? Integer.valueOf("000"):Integer.valueOf(endPileDist);

        if (!VerifyUtils.verifyBeginTime(mBeginTime)) {return;}

        // An end distance without an end pile is rejected.
        if (TextUtils.isEmpty(endPile)&&!TextUtils.isEmpty(endPileDist)){
            ToastUtils.showLongToast("桩距离有值，结束桩号不能为空");
            return;
        }

        RoadInfo roadInfo = BizUtils.getRoadInfo(mRoadUID);

        // For road and tunnel places, the piles are checked by BizUtils. The start pile, prefixed
        // with "K", is then looked up for coordinates, replacing any coordinates taken from a
        // facility.
        if (isRoad||isOpenTunnel){
            if (!BizUtils.verifyRoadPile(pile, endPile, pileDist, endPileDist, roadInfo)){
                return;
            }

            if (!TextUtils.isEmpty(mRoadUID)&&!TextUtils.isEmpty(pile)) {
                LatLng latLng = PileInfoHelper.queryPileLatLng(mContext, mRoadUID, "K" + pile);
                mLat = latLng.latitude;
                mLng = latLng.longitude;
            }
        }






        // Toll stations append the chosen spot text, which verifySelect requires because the spot
        // field is visible for them. The default case joins the road name (empty when BizUtils
        // finds no road) and the tag value, for example "X路面".
        String title="";
        if (mPositionType==3){
            title = serviceModel.getServiceAreaName();
        }else if (mPositionType==2){
            title = tollModel.getTollStationName()+mOpenAddressChildTag.getValue();
        }else if (mPositionType==4){
            title = tunnelItem.getTunnelName();
        }else if (mPositionType==5){
            title = interchangeModel.getCrossName();
        }else {
            title = (roadInfo == null ? "" : roadInfo.getRoadName())+mOpenAddressTag.getValue();
        }

        // Six sentence variants cover whether the end pile and each distance are empty, and
        // distances are zero-padded to three digits. For example, start 12, distance 5 and end 13
        // with no end distance give "…K12+005至K13处…".
        String desc;
        if (TextUtils.isEmpty(endPile)){
            if (TextUtils.isEmpty(pileDist)) {
                desc = String.format("%1$s，%2$s%3$sK%4$s处，发生%5$s，%6$s。",
                        mBeginTimeFormat, title, mDirectionName, pile, TextUtils.isEmpty(mEventChildTypeValue) ? mEventParentTypeValue : mEventChildTypeValue, mAccidentLevelVale);
            } else {
                desc = String.format("%1$s，%2$s%3$sK%4$s+%5$s处，发生%6$s，%7$s。",
                        mBeginTimeFormat, title, mDirectionName, pile, String.format("%03d", pileDistInt), TextUtils.isEmpty(mEventChildTypeValue) ? mEventParentTypeValue : mEventChildTypeValue, mAccidentLevelVale);
            }
        }else{
            if (TextUtils.isEmpty(endPileDist)&&TextUtils.isEmpty(pileDist)){
                desc = String.format("%1$s，%2$s%3$sK%4$s至K%5$s处，发生%6$s，%7$s。",
                        mBeginTimeFormat, title, mDirectionName, pile, endPile, TextUtils.isEmpty(mEventChildTypeValue) ? mEventParentTypeValue : mEventChildTypeValue, mAccidentLevelVale);
            }else {
                if (TextUtils.isEmpty(endPileDist) && !TextUtils.isEmpty(pileDist)){
                    desc = String.format("%1$s，%2$s%3$sK%4$s+%5$s至K%6$s处，发生%7$s，%8$s。",
                            mBeginTimeFormat, title, mDirectionName, pile, String.format("%03d", pileDistInt),endPile, TextUtils.isEmpty(mEventChildTypeValue) ? mEventParentTypeValue : mEventChildTypeValue, mAccidentLevelVale);
                }else if (!TextUtils.isEmpty(endPileDist) && TextUtils.isEmpty(pileDist)){
                    desc = String.format("%1$s，%2$s%3$sK%4$s至K%5$s+%6$s处，发生%7$s，%8$s。",
                            mBeginTimeFormat, title, mDirectionName, pile, endPile, String.format("%03d", endPileDistInt),TextUtils.isEmpty(mEventChildTypeValue) ? mEventParentTypeValue : mEventChildTypeValue, mAccidentLevelVale);
                }else{
                    desc = String.format("%1$s，%2$s%3$sK%4$s+%5$s至K%6$s+%7$s处，发生%8$s，%9$s。",
                            mBeginTimeFormat, title, mDirectionName, pile, String.format("%03d", pileDistInt), endPile,String.format("%03d", endPileDistInt), TextUtils.isEmpty(mEventChildTypeValue) ? mEventParentTypeValue : mEventChildTypeValue, mAccidentLevelVale);
                }
            }
        }

        //1：桥梁；2：隧道
        int referTo = 0;
        // Bridge is tested first. The checkbox listeners keep the two flags from both being true.
        if (isCheckBridge) {
            referTo = 1;
        } else if (isCheckTunnel) {
            referTo = 2;
        }

        AccidentEventReportInfo accidentMode = new AccidentEventReportInfo();
        accidentMode.setIncidentParentType(mEventParentTypeKey);
        // IncidentSource is always 1 for reports from this screen.
        accidentMode.setIncidentSource(1);
        accidentMode.setIncidentDetail(desc);
        accidentMode.setOccurTime(mBeginTime);
        accidentMode.setIncidentLevel(mAccidentLevel);
        accidentMode.setRoadDirection(mDirection);
        accidentMode.setBeginPile("K"+pile);
        if (!TextUtils.isEmpty(pileDist)){
            accidentMode.setBeginPileDistance(pileDistInt);
        }
        if (!TextUtils.isEmpty(endPile)){
            accidentMode.setEndPile("K"+endPile);
        }
        if (!TextUtils.isEmpty(endPileDist)){
            accidentMode.setEndPileDistance(endPileDistInt);
        }

        accidentMode.setLatitude(mLat);
        accidentMode.setLongitude(mLng);
        accidentMode.setRoadUID(mRoadUID);
        accidentMode.setPositionUID(mPositionUID);
        accidentMode.setPositionType(mPositionType);
        accidentMode.setWeather(mWeather);
        accidentMode.setHasHighwayPropertyLoss(isCheckBreak);
        // ExtraType is sent only for road and toll station places, where extraType has a meaning.
        if (mPositionType==1||mPositionType==2) {
            accidentMode.setExtraType(String.valueOf(extraType));
        }
        if (referTo!=0) {
            accidentMode.setReferTo(referTo);
        }
        accidentMode.setIncidentType(mEventChildTypeKey);

        // Date fields in the report are serialized with this pattern.
        mAccidentModelJson = JSON.toJSONStringWithDateFormat(accidentMode,"yyyy-MM-dd HH:mm:ss");
        // With media attached, the user is first asked about compression. Both answers end in
        // request.
        if (mFilePathList == null || mFilePathList.size() == 0) {
            request();
        } else {

            showHintDialog();
        }

    }

    /**
     * Checks the text shown in each form item rather than the stored keys. The direction also
     * needs a selected tag, and the toll spot is required only while its field is visible.
     */
    private boolean verifySelect() {


        if (TextUtils.isEmpty(formAccidentType.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择事故类型");
            return false;
        }
        if (TextUtils.isEmpty(formAccidentLevel.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择事故等级");
            return false;
        }
        if (TextUtils.isEmpty(formWeather.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择天气");
            return false;
        }
        if (TextUtils.isEmpty(formOpenAddress.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择事故地点");
            return false;
        }

        if (mDirectionTag == null || TextUtils.isEmpty(formDirection.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择行车方向");
            return false;
        }

        if (formOpenAddressChild.getVisibility() == View.VISIBLE&& TextUtils.isEmpty(formOpenAddressChild.getTvItemContentText())){
            ToastUtils.showShortToast("请选择具体位置");
            return false;
        }

        return true;
    }

    private void request() {
        // The total is reset so repeated submits do not add to the previous sum.
        videoSize = 0;
        for (EventEditMedia mod : mFilePathList) {
            if (mod.getType() == 2) {
                try {
                    // The value from VideoUtil.getStringSize is divided by 1024 × 1024. A video
                    // whose size does not parse adds nothing. For example, 31457280 gives 30.00,
                    // which is not above 30 and so passes.
                    videoSize += Double.valueOf(VideoUtil.getStringSize(mod.getUrl())) / (1024.0 * 1024.0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Rounds half-up to two decimals before the comparison and the message.
        videoSize = new BigDecimal(videoSize).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (videoSize > 30) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("视频大小：" + videoSize + "MB" + "\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .show();
            return;
        }

        // Files are keyed by file name, so two entries with the same name leave only the last one
        // in the upload.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }
        // The parts hold the files plus the report JSON under "EventReportInfo".
        List<MultipartBody.Part> ext = PartHelper.defaultBuild("ReportAccidentEventDetailInfo")
                .fileMap(fileMap)
                .param("EventReportInfo", mAccidentModelJson)
                .build().getPartList();
        getApiService().upload("EventData", ext)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {

                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 closes the screen. Any other state shows the server message and
                        // keeps the form so the user can submit again.
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast(R.string.toast_submit_success);
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }


    /**
     * "压缩" goes through compressPhoto and handlerFileFinish, which then calls request. "不压缩"
     * uploads the files as they are.
     */
    private void showHintDialog() {
        new MaterialDialog.Builder(this)
                .content("是否要压缩图片?")
                .negativeText("不压缩")
                .positiveText("压缩")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        compressPhoto();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request();
                    }
                })
                .show();
    }

    private void compressPhoto() {
        // With an empty list nothing happens, no loading dialog is shown and no upload starts.
        if (mFilePathList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);
            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // URLs are copied out first because replacePhoto changes mFilePathList, which
                    // is therefore not changed while it is being iterated.
                    List<String> photos = new ArrayList<>();
                    List<String> video = new ArrayList<>();
                    for (EventEditMedia pic : mFilePathList) {
                        if (pic.getType() == 1) {
                            photos.add(pic.getUrl());
                        } else if (pic.getType() == 2) {
                            video.add(pic.getUrl());
                        }
                    }
                    if (photos.size() > 0) {
                        ImageFactory imageFactory = new ImageFactory();
                        for (int i = 0; i < photos.size(); i++) {
                            String s = photos.get(i);
                            // Each photo gets its own numbered subdirectory so the compressed
                            // outputs cannot overwrite each other.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                // Each photo is compressed into a copy in the cache directory,
                                // which takes its place in the list. A photo that fails to
                                // compress is left as it was and is still uploaded.
                                String out = imageFactory.compressToCopy(s, dir, 1000);
                                EventEditMedia.replacePhoto(mFilePathList, s, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (video.size() > 0) {
                        for (String videoPath : video) {
                            // Each video is re-encoded to 640x480 into a new file named by the
                            // current millisecond. The source file stays in place. When a run
                            // adds no result to mVideoList, the source video is kept for the
                            // upload instead.
                            final String url = "/storage/emulated/0/" + "runone_video_" + System.currentTimeMillis() + ".mp4";
                            String[] commands = new String[]{"ffmpeg", "-y", "-i", videoPath, "-s", "640x480", url};
                            // Records the list size before the run so the check below can tell
                            // whether the run added an output.
                            final int before = mVideoList.size();
                            RxFFmpegInvoke.getInstance().runCommand(commands, new IFFmpegListenerImpl() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    EventEditMedia mod = new EventEditMedia(url, 2);
                                    mVideoList.add(mod);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            if (mVideoList.size() == before) {
                                mVideoList.add(new EventEditMedia(videoPath, 2));
                            }
                        }
                    }
                    return true;
                }
            }).compose(RxHelper.<Boolean>scheduler()).subscribe(new Consumer<Boolean>() {
                // When the job completes, the loading dialog is hidden and the media list is
                // finalized before uploading.
                @Override
                public void accept(Boolean aBoolean) {
                    hideLoadingDialog();
                    handlerFileFinish();
                }
            });
        }
    }

    /**
     * Removes every video entry and appends the entries from mVideoList, so videos end up after
     * the photos. mVideoList is cleared so the next compression run starts empty.
     */
    private void handlerFileFinish() {
        List<EventEditMedia> videos = new ArrayList<>();
        for (EventEditMedia mod : mFilePathList) {
            if (mod.getType() == 2) {
                videos.add(mod);
            }
        }
        mFilePathList.removeAll(videos);
        mFilePathList.addAll(mVideoList);
        mVideoList.clear();

        formPhoto.setPhotoList(mFilePathList);
        request();
    }


    @OnClick(R.id.ivLocationClose)
    public void ivLocationCloseClick() {
        // Hides the location prompt without locating.
        layoutLocation.setVisibility(View.GONE);
    }

    @OnClick(R.id.layoutLocation)
    public void layoutLocationClick() {
        // The client and its option are created on the first tap and reused afterwards. Each tap
        // requests one high-accuracy fix.
        showLoadingDialog("正在定位...");

        //初始化定位
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    hideLoadingDialog();
                    // An error code of 0 is a successful fix. The coordinates are then resolved to
                    // a road position by the server.
                    if (location.getErrorCode() == 0) {
                        requestLocation(location.getLatitude(), location.getLongitude());
                    } else {
                        ToastUtils.showShortToast("定位失败");
                    }
                }
            });
        }


        //初始化定位参数
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);

            mLocationClient.setLocationOption(mLocationOption);
        }
        mLocationClient.startLocation();
    }


    /**
     * 声明mLocationOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 声明mLocationClient对象
     */
    public AMapLocationClient mLocationClient;


    /**
     * Asks the server which position lies at the coordinates. The location prompt is hidden only
     * when an answer arrives.
     */
    private void requestLocation(double lat, double lng) {
        Map<String, String> map = ParamHelper.defaultBuild("GetReportEventPositionInfo")
                .param("Longitude", String.valueOf(lng))
                .param("Latitude", String.valueOf(lat))
                .build()
                .getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleModelResult(EMEventPositionInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EMEventPositionInfo>(mContext, null) {
                    @Override
                    public void onNext(EMEventPositionInfo result) {

                        layoutLocation.setVisibility(View.GONE);
                        handlerPositionInfo(result);
                    }
                });
    }

    /**
     * 地址逆解析
     *
     * @param result
     */
    private void handlerPositionInfo(EMEventPositionInfo result) {
        // The object UID is used as both road and position UID. The tag is built like a picker tag
        // so that handlerOpenAddress takes the same branch. Facility branches then look the UID up
        // in their lists and replace the road UID with the facility's road. The road branch reads
        // the road from the tag's parent key.
        mRoadUID = result.getObjUID();
        mPositionUID = result.getObjUID();
        mPositionType = result.getPositionType();
        switch (result.getPositionType()) {
            case 2://收费站
                formOpenAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID,result.getPosition(),"","收费站");
                break;
            case 3://服务区
                formOpenAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID,result.getPosition(),"","服务区");
                break;
            case 4://隧道
                formOpenAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID,result.getPosition(),"","隧道");
                break;
            case 5://互通立交
                formOpenAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID,result.getPosition(),"","互通立交");
                break;
            default://路面
                formOpenAddress.setItemContent(result.getPosition() + "-" + "路面");
                mOpenAddressTag = new TagTypeInfo(mPositionUID+"LM","路面",mPositionUID,result.getPosition());
                break;
        }
        // Must run before the piles are filled. The road branch clears all pile inputs via
        // canInput(true), and facility branches fill piles from their record, which the server
        // pile then overwrites.
        handlerOpenAddress(mOpenAddressTag);
        if (!TextUtils.isEmpty(result.getPileNo())) {
            formStartPile.getEtPile().setText(result.getPileNo().substring(1));
            formEndPile.getEtPile().setText(result.getPileNo().substring(1));
            // The server distance is shown as returned, so a zero appears as "0" rather than
            // "000".
            formStartPile.getEtPileDist().setText(String.valueOf(result.getPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(result.getPileDistance()));
        }
    }


    @Override
    public void onImgVideoClick(int type) {
        showDialogBottom();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
