/*
 * Builds an "other event" report from a form and uploads it with any attached photos and videos.
 * The event location comes from one of two paths: the user picks a road or facility from a tag
 * tree built from cached base data plus a tunnel request, or a one-shot device location is
 * resolved by the server. Both paths end in handlerOpenAddress, which sets the pile fields,
 * coordinates, position type and UID, and reloads the driving-direction list for that road. On
 * submit the code checks the time and the selections, builds a Chinese description sentence and a
 * JSON model, and can then compress images and re-encode videos before a multipart upload. The
 * private fields carry the selection state from one click handler to the next, so the order in
 * which the user picks things affects what is sent.
 */
package com.bravivo.zhanglu.ui.event.submit;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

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
import com.bravivo.zhanglu.model_new.EMEventTypeItem;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.model_new.OtherEventReportInfo;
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
 * 其他事件上报
 */
public class SubmitOtherEventNewActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    @BindView(R.id.formDirection)
    EventFormItem formDirection;

    /**
     * Holds the begin pile number and pile distance edit texts. Selecting a facility fills and
     * locks them, while selecting a road clears and unlocks them.
     */
    @BindView(R.id.formStartPile)
    EventFormItem formStartPile;

    /**
     * Holds the end pile fields. Facilities fill them with the same pile as the begin fields,
     * except tunnels, which fill their own end pile.
     */
    @BindView(R.id.formEndPile)
    EventFormItem formEndPile;

    /**
     * Shows mFilePathList. Its image/video button calls back into onImgVideoClick through the
     * listener registered in initStart.
     */
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;

    @BindView(R.id.formAccidentType)
    EventFormItem formAccidentType;

    @BindView(R.id.formWeather)
    EventFormItem formWeather;

    @BindView(R.id.formOpenAddress)
    EventFormItem formOpenAddress;

    /**
     * Made visible only for toll stations. Its choice, keyed "1" to "4", becomes extraType.
     */
    @BindView(R.id.formOpenAddressChild)
    EventFormItem formOpenAddressChild;

    @BindView(R.id.formOpenTime)
    EventFormItem formOpenTime;

    /**
     * Location banner. Tapping it starts a one-shot location fix; it is hidden after a successful
     * position lookup or by its close button.
     */
    @BindView(R.id.layoutLocation)
    View layoutLocation;

    /**
     * The picked event type tag, passed back to the popup so the current choice is shown as
     * selected.
     */
    private TagTypeInfo mCurrAccidentType;
    private TagTypeInfo mWeatherTag;
    private TagTypeInfo mOpenAddressTag;
    private TagTypeInfo mOpenAddressChildTag;

    /**
     * Location tree: one parent per road with 路面 and 匝道 children, then groups for toll stations,
     * service areas, tunnels (when any were returned) and interchanges, in that order.
     * initBeginAddress appends to it without clearing it. Because that method returns at the first
     * empty base-data key, the groups after that key are left out.
     */
    List<TagTypeInfo> mOpenAddressList = new ArrayList<>();

    /**
     * Road of the current location. A road choice sets it from the tag's parent key, a facility
     * choice from the facility record's road, and a location lookup from the server's object UID.
     */
    private String mRoadUID;
    private String mOtherModelJson;
    private String mBeginTime;
    /**
     * Minute text derived from mBeginTime in btnSubmitClick. It opens the description sentence.
     */
    private String mBeginTimeFormat;

    private EventTypeCommon mEventTypeCommon;
    private RoadRelationInfo interchangeModel;
    private TollStationModel tollModel;

    private FMTunnelItem tunnelItem;
    private ServiceAreaInfo serviceModel;

    private int mWeather;
    /**
     * 1 road, 2 toll station, 3 service area, 4 tunnel, 5 interchange, as set by the select
     * methods or by the server after a location lookup. It chooses the address text and whether
     * extraType is sent.
     */
    private int mPositionType;

    /**
     * The road UID for road locations and the facility UID otherwise.
     */
    private String mPositionUID;

    private int mEventParentTypeKey;
    private String mEventParentTypeValue;
    /**
     * Stays 0 until a type is picked. It is sent as the incident type unless it equals -1.
     */
    private int mEventChildTypeKey;
    private String mEventChildTypeValue;

    /**
     * Taken from the facility record. For road and tunnel locations it is replaced at submit by
     * the coordinates looked up from the begin pile.
     */
    private double mLat;
    private double mLng;

    private List<RoadInfo> mRoadInfoList;

    private List<RoadRelationInfo> mInterchangeList;

    private List<TollStationModel> mTollStationModelList;

    private List<FMTunnelItem> mTunnelInfoList;

    private List<ServiceAreaInfo> mServiceAreaInfoList;

    private TagTypeInfo mDirectionTag;

    private List<TagTypeInfo> mEventTypeTagList;

    private String mBeginAddress;

    /**
     * Starts at -1. Road choices set it to 1 for 路面 and 2 for 匝道, and toll stations take the child
     * location key 1 to 4. It is sent only when mPositionType is 1 or 2.
     */
    private int extraType = -1;

    /**
     * Rebuilt by initDirection whenever the location's road changes, so it only holds the
     * directions of the current road.
     */
    List<TagTypeInfo> mDirectionList = new ArrayList<>();

    private int mDirection;

    private String mDirectionName;

    /**
     * Attached media: type 1 is an image, type 2 a video. Gallery picks are capped at six in
     * total, and compression swaps entries for their compressed outputs.
     */
    private List<EventEditMedia> mFilePathList = new ArrayList<>();

    /**
     * Re-encoded video outputs collected by compressPhoto and swapped into mFilePathList by
     * handlerFileFinish.
     */
    private List<EventEditMedia> mVideoList = new ArrayList<>();

    /**
     * 上传视频的总大小
     */
    private double videoSize = 0;

    /**
     * Together with isOpenTunnel, decides at submit whether the piles are validated against the
     * road and the coordinates are looked up from the begin pile.
     */
    private boolean isRoad;

    private boolean isOpenTunnel;

    /**
     * The compression job, kept so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    /**
     * Created on the first tap of the location banner and reused for later taps.
     */
    public AMapLocationClient mLocationClient;

    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_other_event_n;
    }

    @Override
    protected String setToolBarTitle() {
        return "其他事件上报";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the form contains edit
        // texts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The location tree is built only after the tunnel request ends, whether it succeeds or
        // fails, so tunnels can be part of it. Event types load at the same time.
        requestTunnel();
        initEventType();
        formPhoto.setOnFormItemImgVideoListener(this);
    }

    /**
     * 请求隧道
     */
    private void requestTunnel() {
        // Both onNext and onError call initBeginAddress. The location tree is therefore built even
        // when the request fails, just without a tunnel group.
        getApiService().post("DeviceData", ParamHelper.defaultMap("GetAllTunnelInfo"))
                .compose(RxHelper.<FMTunnelItem>scheduleListResult(FMTunnelItem.class))
                .compose(this.<List<FMTunnelItem>>bindToLifecycle())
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

    private void initEventType() {
        // The cached event base data also supplies the weather list. Without it the method stops
        // before the request, and the event type picker stays empty.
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

        // Asks the server for report event types under root type 10 and turns the result into
        // picker tags.
        Map<String, String> map = ParamHelper.defaultBuild("GetReportEventTypeInfo")
                .param("IncidentRootType", "10")
                .build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.<EMEventTypeItem>scheduleListResult(EMEventTypeItem.class))
                .compose(this.<List<EMEventTypeItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null) {
                    @Override
                    public void onNext(List<EMEventTypeItem> result) {
                        handlerOtherEventType(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates to the subscriber. mEventTypeTagList stays null, so
                        // onAccidentTypeClick then shows a toast.
                        super.onError(e);
                    }
                });
    }

    /**
     * Each server item becomes a parent tag keyed by its incident type. Its children are packaged
     * with the parent's key and value, so a picked child carries both levels.
     */
    private void handlerOtherEventType(List<EMEventTypeItem> result) {
        mEventTypeTagList = new ArrayList<>();
        for (EMEventTypeItem item : result) {
            TagTypeInfo info = new TagTypeInfo();
            info.setKey(String.valueOf(item.getIncidentType()));
            info.setValue(item.getTypeDefine());
            info.setChildList(TagContainer.packageEMEventTypeItem(item.getChildren(), item.getIncidentType(), item.getTypeDefine()));
            mEventTypeTagList.add(info);
        }
    }

    @OnClick(R.id.formAccidentType)
    public void onAccidentTypeClick() {
        if (EmptyUtils.isListEmpty(mEventTypeTagList)) {
            ToastUtils.showLongToast("无事件类型，请重启界面");
            return;
        }

        PopUtils.showBottomFlowPopup("请选择事件类型", mContext, mEventTypeTagList, mCurrAccidentType, formAccidentType, new BottomFlowLayoutPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo select) {
                // The picked child supplies the parent key and value through its parent getters,
                // and its own key and value as the child type. submit prefers the child value and
                // falls back to the parent value when it is empty.
                mCurrAccidentType = select;
                mEventParentTypeKey = select.getParentKeyInt();
                mEventParentTypeValue = select.getParentValue();
                mEventChildTypeKey = select.getKeyInt();
                mEventChildTypeValue = select.getValue();
                formAccidentType.setItemContent(select.getValue());
            }
        });
    }

    @OnClick(R.id.formWeather)
    public void onAccidentWeatherClick() {
        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        // The weather list is rebuilt from base data on each click. The picked key is what gets
        // sent as mWeather.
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
        // Marks the item as selected while the picker is open. The dismiss listener clears it
        // whether or not a time was chosen.
        formOpenTime.setItemSelect(true);
        DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formOpenTime.setItemContent(time);
                // Keeps the picker's text as it is. btnSubmitClick parses it and formats it again.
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

    /**
     * Builds mOpenAddressList from the cached road, toll station, service area and interchange
     * data, plus the tunnel list passed in. It also stores each parsed list so the select methods
     * can find a record by UID.
     */
    private void initBeginAddress(List<FMTunnelItem> result) {

        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();

        // Without road data nothing is added, and the picker opens empty.
        if (mRoadInfoList == null) {

            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        for (RoadInfo roadInfo : mRoadInfoList) {

            List<TagTypeInfo> roadChild = new ArrayList<>();
            // Child keys are the road UID plus "LM" or "ZD", so they never equal the parent key.
            // The road UID and name are carried as the child's parent key and value, which the
            // road branch of handlerOpenAddress reads.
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
            // Facility children carry an empty parent key and the group name as parent value.
            // handlerOpenAddress switches on that parent value to pick the facility branch.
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

        // The tunnel group is added only when the list has entries. Otherwise a toast is shown,
        // and the method still goes on to interchanges.
        if (result != null && result.size() != 0) {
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
    }

    @OnClick(R.id.formOpenAddress)
    public void onOpenAddressClick() {
        // The popup marks the previously picked tag. Each pick runs handlerOpenAddress again,
        // which resets the direction choice.
        PopUtils.showBottomFlowPopup(null, mContext, mOpenAddressList, mOpenAddressTag, formOpenAddress, new BottomFlowLayoutPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mOpenAddressTag = tag;
                handlerOpenAddress(mOpenAddressTag);
            }
        });
    }

    @OnClick(R.id.formOpenAddressChild)
    public void formOpenAddressChildClick() {
        // Four fixed options keyed "1" to "4", labelled from the string array, which must hold at
        // least four entries. The key is parsed into extraType.
        String[] addressChild = getResources().getStringArray(R.array.toll_address_child);
        List<TagTypeInfo> tagTypeInfoList = new ArrayList<>();
        tagTypeInfoList.add(new TagTypeInfo("1", addressChild[0]));
        tagTypeInfoList.add(new TagTypeInfo("2", addressChild[1]));
        tagTypeInfoList.add(new TagTypeInfo("3", addressChild[2]));
        tagTypeInfoList.add(new TagTypeInfo("4", addressChild[3]));
        PopUtils.showBottomListPopup("请选择具体位置", mContext, tagTypeInfoList, mOpenAddressChildTag, formOpenAddressChild, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mOpenAddressChildTag = tag;
                formOpenAddressChild.setItemContent(mOpenAddressChildTag.getValue());
                extraType = Integer.parseInt(mOpenAddressChildTag.getKey());
            }
        });
    }

    /**
     * Dispatches on the group name in the parent value. Facility branches lock the pile fields and
     * fill them from the record, while the default road branch unlocks and clears them. Every
     * branch sets isRoad and isOpenTunnel, which the submit step relies on.
     */
    private void handlerOpenAddress(TagTypeInfo info) {
        formOpenAddress.setItemContent(info.getValue());
        String parentValue = info.getParentValue();
        switch (parentValue) {
            case "收费站":
                isRoad = false;
                isOpenTunnel = false;
                formOpenAddressChild.setVisibility(View.VISIBLE);
                canInput(false);
                // A child location picked for an earlier toll station stays chosen. Its key is
                // reapplied so extraType is not left at another branch's value.
                if (mOpenAddressChildTag != null) {
                    extraType = Integer.parseInt(mOpenAddressChildTag.getKey());
                }
                selectStationSetting(info.getKey());
                break;
            case "服务区":
                isRoad = false;
                isOpenTunnel = false;
                formOpenAddressChild.setVisibility(View.GONE);
                canInput(false);
                selectServiceSetting(info.getKey());
                break;
            case "隧道":
                isRoad = false;
                isOpenTunnel = true;
                formOpenAddressChild.setVisibility(View.GONE);
                canInput(false);
                selectTunnelSetting(info.getKey());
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
                canInput(true);
                // For a road child the parent key is the road UID. It must be set before
                // selectRoadSetting, which copies it into mPositionUID.
                mRoadUID = info.getParentKey();
                formOpenAddressChild.setVisibility(View.GONE);
                mPositionType = 1;
                selectRoadSetting(info.getValue());

                initDirection(mRoadUID);

                // Replaces the text set above with "road name-child", for example "road-路面".
                formOpenAddress.setItemContent(info.getParentValue() + "-" + info.getValue());
                break;
        }
    }

    /**
     * 设置桩号、桩号距离是否可输入
     *
     * @param can 是否可输入
     */
    private void canInput(boolean can) {
        // Enables or disables both begin pile fields. Fields are cleared only when enabling,
        // because the facility branches call this before the select methods fill in values.
        formStartPile.getEtPile().setEnabled(can);
        formStartPile.getEtPileDist().setEnabled(can);
        if (can) {
            formStartPile.getEtPile().setText("");
            formStartPile.getEtPileDist().setText("");

            formEndPile.getEtPile().setText("");
            formEndPile.getEtPileDist().setText("");
        }
    }

    private void initDirection(String roadUID) {
        // Shows the prompt again and drops the old tag. Since verifySelect rejects a null tag, the
        // user must choose a direction again after every location change.
        formDirection.getTvItemContent().setText("请选择行车方向");
        mDirectionTag = null;
        mDirectionList.clear();

        // Matches the road by UID. If nothing matches, the list stays empty and onDirectionClick
        // asks for a location first.
        for (RoadInfo highWayRoadRecord : mRoadInfoList) {
            if (highWayRoadRecord.getRoadUID().equals(roadUID)) {
                List<RoadDirectionInfo> list = highWayRoadRecord.getHighWayRoadDirectionList();
                for (RoadDirectionInfo directionInfo : list) {
                    mDirectionList.add(TagTypeInfo.createParent(
                            String.valueOf(directionInfo.getRoadDirection()),
                            directionInfo.getDirectionDescription(), null));
                }
            }
        }
    }

    /**
     * indexOf gives -1 when the UID is not in the list. Clearing the address text then makes
     * verifySelect fail until a location is chosen again.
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

        if (mTollStationModelList == null)
            return;

        // The lookup relies on TollStationModel's equals matching an entry by the UID given to
        // this probe object.
        int index = mTollStationModelList.indexOf(new TollStationModel(uid));
        if (isMissingFacility(index))
            return;
        tollModel = mTollStationModelList.get(index);
        mBeginAddress = tollModel.getTollStationName();
        // Drops the first character of the stored pile number, and submit puts "K" back in front.
        // A stored "K12" is shown as "12" and sent again as "K12".
        String beginPile = tollModel.getPileNo().substring(1, tollModel.getPileNo().length());
        formStartPile.getEtPile().setText(beginPile);
        formEndPile.getEtPile().setText(beginPile);
        // A zero distance is shown as "000" rather than "0". Both begin and end fields get the
        // station's single pile.
        if (tollModel.getPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(tollModel.getPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(tollModel.getPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText("000");
        }
        mLat = tollModel.getLatitude();
        mLng = tollModel.getLongitude();
        // Type 2 marks a toll station. Its own UID and road are sent, and the road's directions
        // are loaded.
        mPositionType = 2;
        mPositionUID = tollModel.getTollStationUID();
        mRoadUID = tollModel.getRoadUID();
        initDirection(mRoadUID);
    }

    private void selectInterchangeSetting(String uid) {

        if (mInterchangeList == null) {
            return;
        }

        int index = mInterchangeList.indexOf(new RoadRelationInfo(uid));
        if (isMissingFacility(index))
            return;
        interchangeModel = mInterchangeList.get(index);
        mBeginAddress = interchangeModel.getCrossName();
        // Same pile handling as toll stations, read from the interchange's cross pile fields. Type
        // 5 is set below.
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
        mLat = interchangeModel.getCrossLatitude();
        mLng = interchangeModel.getCrossLongitude();
        mPositionType = 5;
        mPositionUID = interchangeModel.getRoadRelationUID();
        mRoadUID = interchangeModel.getRoadUID();
        initDirection(mRoadUID);
    }

    private void selectServiceSetting(String uid) {

        if (mServiceAreaInfoList == null) {
            return;
        }

        int index = mServiceAreaInfoList.indexOf(new ServiceAreaInfo(uid));
        if (isMissingFacility(index))
            return;
        serviceModel = mServiceAreaInfoList.get(index);
        mBeginAddress = serviceModel.getServiceAreaName();
        // Same pile handling as toll stations. Type 3 marks a service area.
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

    private void selectTunnelSetting(String uid) {
        if (mTunnelInfoList == null) {
            return;
        }

        int index = mTunnelInfoList.indexOf(new FMTunnelItem(uid));
        if (isMissingFacility(index))
            return;
        tunnelItem = mTunnelInfoList.get(index);
        mBeginAddress = tunnelItem.getTunnelName();
        // A tunnel fills different begin and end piles. Each distance field gets its own real
        // value, or "000" when that distance is zero.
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
        mPositionType = 4;
        mPositionUID = tunnelItem.getTunnelUID();
        mRoadUID = tunnelItem.getRoadUID();
        initDirection(mRoadUID);
    }

    /**
     * Roads have no facility UID, so the road UID also serves as the position UID. The child value
     * decides extraType: 1 for 路面, 2 for anything else.
     */
    private void selectRoadSetting(String value) {

        mPositionUID = mRoadUID;

        if (value.equals("路面")) {
            extraType = 1;
            mBeginAddress = "路面";
        } else {
            extraType = 2;
            mBeginAddress = "匝道";
        }
    }

    @OnClick(R.id.formDirection)
    public void onDirectionClick() {

        // Directions exist only after a location with a known road has been chosen.
        if (mDirectionList == null || mDirectionList.size() == 0) {
            ToastUtils.showShortToast("请先选择事件地点");
            return;
        }
        PopUtils.showBottomListPopup(null, mContext, mDirectionList, mDirectionTag, formDirection, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mDirectionTag = tag;
                if (mDirectionTag != null) {
                    formDirection.setItemContent(mDirectionTag.getValue());
                    mDirection = mDirectionTag.getKeyInt();
                    mDirectionName = mDirectionTag.getValue();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            // A gallery pick is accepted only if the total stays at six or fewer. With four
            // attached and three picked, the total would be seven, so nothing is added and a toast
            // is shown.
            List<String> photos = Matisse.obtainPathResult(data);
            if ((photos.size() + mFilePathList.size()) <= 6) {
                for (String photo : photos) {
                    boolean isType = false;
                    // Decides the media type from the path text alone: a path containing ".mp4" or
                    // "video" counts as a video.
                    if (photo.contains(".mp4") || photo.contains("video")) {
                        isType = true;
                    }
                    mFilePathList.add(new EventEditMedia(photo, isType ? 2 : 1));
                }
                formPhoto.setPhotoList(mFilePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        } else {
            // Camera results are told apart by resultCode, not requestCode. Any result that is not
            // a gallery pick ends up here.
            String photo = "";
            if (resultCode == CameraActivity.RESULT_PHOTO) {
                photo = data.getStringExtra("PATH_IMG");
                mFilePathList.add(new EventEditMedia(photo, 1));
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                String imgURL = data.getStringExtra("PATH_IMG");
                photo = data.getStringExtra("PATH_VIDEO");
                // The video path goes into the constructor and the image path from PATH_IMG goes
                // into setPath.
                EventEditMedia media = new EventEditMedia(photo, 2);
                media.setPath(imgURL);
                mFilePathList.add(media);
            } else if (resultCode == CameraActivity.RESULT_ERROR) {
                ToastUtils.showLongToast("请检查相机权限");
            }
            // The list is refreshed only when a path came back. The error case only shows a toast.
            if (!TextUtils.isEmpty(photo)) {
                formPhoto.setPhotoList(mFilePathList);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        EventUtil.removeStickyEvent(event);
        mFilePathList.remove(event.getPosition());
        formPhoto.setPhotoList(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick() {

        // The time must pass verification before it is parsed. An event more than 24 hours old,
        // which is 86,400,000 ms, needs the user to confirm before the data is handled.
        if (!VerifyUtils.verifyBeginTime(mBeginTime))
            return;

        Date beginDate = null;

        try {
            beginDate = DateFormatUtil.parseStringToMinute(mBeginTime);
            mBeginTimeFormat = DateFormatUtil.parseDateToMinuteContent(beginDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long beginTimeLong = beginDate.getTime();
        // Compares against the current clock. A time 25 hours ago shows the confirmation dialog,
        // and only "是" continues to handlerSubmitData.
        if (beginTimeLong < System.currentTimeMillis() - 24 * 60 * 60 * 1000) {
            SkinUtils.getDialogBuilder(mContext).title("温馨提示").content("发生时间已超过24小时啦，是否继续?")
                    .positiveText("是")
                    .negativeText("否")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            handlerSubmitData();
                        }
                    }).build().show();
        } else {
            handlerSubmitData();
        }
    }

    @SuppressLint("DefaultLocale")
    public void handlerSubmitData() {

        if (!verifySelect())
            return;

        String beginPile = formStartPile.getEtPile().getText().toString().trim();
        String beginPileDist = formStartPile.getEtPileDist().getText().toString().trim();
        String endPile = formEndPile.getEtPile().getText().toString().trim();
        String endPileDist = formEndPile.getEtPileDist().getText().toString().trim();
        // An empty distance gives the int 0, since "000" parses to 0. Emptiness itself still
        // chooses the sentence format and whether a distance is sent.
        int beginPileDistInt = TextUtils.isEmpty(beginPileDist) ? Integer.valueOf("000") : Integer.valueOf(beginPileDist);
        int endPileDistInt = TextUtils.isEmpty(endPileDist) ? Integer.valueOf("000") : Integer.valueOf(endPileDist);

        if (!VerifyUtils.verifyBeginTime(mBeginTime))
            return;

        // A distance on the end pile is rejected when the end pile number is empty.
        if (TextUtils.isEmpty(endPile) && !TextUtils.isEmpty(endPileDist)) {
            ToastUtils.showLongToast("桩距离有值，结束桩号不能为空");
            return;
        }

        RoadInfo roadInfo = BizUtils.getRoadInfo(mRoadUID);

        // Road and tunnel piles are checked against the road record. The coordinates are then
        // looked up from "K" plus the begin pile, which replaces a tunnel's stored coordinates.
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

        String address;
        // The address text comes from the record kept for each facility type. For a toll station
        // the child location text is appended.
        if (mPositionType == 3) {

            address = serviceModel.getServiceAreaName();
        } else if (mPositionType == 2) {

            address = tollModel.getTollStationName() + mOpenAddressChildTag.getValue();
        } else if (mPositionType == 4) {

            address = tunnelItem.getTunnelName();
        } else if (mPositionType == 5) {

            address = interchangeModel.getCrossName();
        } else {

            // For roads, the road name is followed by the tag value, for example the road name
            // then "路面". An unknown road gives just the tag value.
            address = (roadInfo == null ? "" : roadInfo.getRoadName()) + mOpenAddressTag.getValue();
        }

        String incidentDetail;

        // Six sentence formats cover whether an end pile exists and which distances are filled.
        // With begin pile "12", distance "5" and no end pile, the sentence reads
        // "time，address+directionK12+005处，发生type。", because %03d pads 5 to 005.
        if (TextUtils.isEmpty(endPile)) {
            if (TextUtils.isEmpty(beginPileDist)) {
                incidentDetail = String.format("%1$s，%2$s%3$sK%4$s处，发生%5$s。",
                        mBeginTimeFormat,
                        address,
                        mDirectionName,
                        beginPile,
                        TextUtils.isEmpty(mEventChildTypeValue) ?
                                mEventParentTypeValue :
                                mEventChildTypeValue);

            } else {

                incidentDetail = String.format("%1$s，%2$s%3$sK%4$s+%5$s处，发生%6$s。",
                        mBeginTimeFormat,
                        address,
                        mDirectionName,
                        beginPile,
                        String.format("%03d", beginPileDistInt),
                        TextUtils.isEmpty(mEventChildTypeValue) ?
                                mEventParentTypeValue :
                                mEventChildTypeValue);
            }
        } else {

            // With an end pile, each of the four combinations of empty and filled distances picks
            // its own pattern. Only filled distances get a "+ddd" part.
            if (TextUtils.isEmpty(endPileDist) && TextUtils.isEmpty(beginPileDist)) {

                incidentDetail = String.format("%1$s，%2$s%3$sK%4$s至K%5$s处，发生%6$s。",
                        mBeginTimeFormat,
                        address,
                        mDirectionName,
                        beginPile,
                        endPile,
                        TextUtils.isEmpty(mEventChildTypeValue) ?
                                mEventParentTypeValue :
                                mEventChildTypeValue);

            } else if (TextUtils.isEmpty(endPileDist) && !TextUtils.isEmpty(beginPileDist)) {

                incidentDetail = String.format("%1$s，%2$s%3$sK%4$s+%5$s至K%6$s处，发生%7$s。",
                        mBeginTimeFormat,
                        address,
                        mDirectionName,
                        beginPile,
                        String.format("%03d", beginPileDistInt),
                        endPile,
                        TextUtils.isEmpty(mEventChildTypeValue) ?
                                mEventParentTypeValue :
                                mEventChildTypeValue);

            } else if (!TextUtils.isEmpty(endPileDist) && TextUtils.isEmpty(beginPileDist)) {

                incidentDetail = String.format("%1$s，%2$s%3$sK%4$s至K%5$s+%6$s处，发生%7$s。",
                        mBeginTimeFormat,
                        address,
                        mDirectionName,
                        beginPile,
                        endPile,
                        String.format("%03d", endPileDistInt),
                        TextUtils.isEmpty(mEventChildTypeValue) ?
                                mEventParentTypeValue :
                                mEventChildTypeValue);

            } else {

                incidentDetail = String.format("%1$s，%2$s%3$sK%4$s+%5$s至K%6$s+%7$s处，发生%8$s。",
                        mBeginTimeFormat,
                        address,
                        mDirectionName,
                        beginPile,
                        String.format("%03d", beginPileDistInt),
                        endPile,
                        String.format("%03d", endPileDistInt),
                        TextUtils.isEmpty(mEventChildTypeValue) ?
                                mEventParentTypeValue :
                                mEventChildTypeValue);
            }

        }

        // Model fields mirror the form state. The source is always 1.
        OtherEventReportInfo model = new OtherEventReportInfo();
        model.setIncidentParentType(mEventParentTypeKey);
        model.setIncidentSource(1);
        model.setIncidentDetail(incidentDetail);
        model.setOccurTime(mBeginTime);

        model.setRoadDirection(mDirection);
        // The begin pile is always sent with its "K" prefix. The end pile and both distances are
        // sent only when entered.
        model.setBeginPile("K" + beginPile);
        if (!TextUtils.isEmpty(beginPileDist)) {
            model.setBeginPileDistance(beginPileDistInt);
        }

        if (!TextUtils.isEmpty(endPile)) {
            model.setEndPile("K" + endPile);
        }

        if (!TextUtils.isEmpty(endPileDist)) {
            model.setEndPileDistance(endPileDistInt);
        }

        model.setLatitude(mLat);
        model.setLongitude(mLng);

        model.setRoadUID(mRoadUID);
        model.setPositionUID(mPositionUID);
        model.setPositionType(mPositionType);
        model.setWeather(mWeather);
        // extraType is meaningful only for roads (1) and toll stations (2), so other types leave
        // it out.
        if (mPositionType == 1 || mPositionType == 2) {
            model.setExtraType(String.valueOf(extraType));
        }
        // -1 is treated as no child type, and then only the parent type is sent.
        if (mEventChildTypeKey != -1) {
            model.setIncidentType(mEventChildTypeKey);
        }

        // Stored in a field because the upload can happen later, after the compression dialog and
        // after compression itself.
        mOtherModelJson = JSON.toJSONStringWithDateFormat(model, "yyyy-MM-dd HH:mm:ss");

        // With no media the upload starts at once. Otherwise the user is first asked whether to
        // compress.
        if (mFilePathList == null || mFilePathList.size() == 0) {
            request();
        } else {

            showHintDialog();

        }
    }

    /**
     * Checks the displayed texts, and for the direction also the picked tag, since its text may
     * hold a prompt. The child location is required only while
     * it is visible, which the code does only for toll stations.
     */
    private boolean verifySelect() {
        if (TextUtils.isEmpty(formAccidentType.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择事件类型");
            return false;
        }
        if (TextUtils.isEmpty(formOpenAddress.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择事件地点");
            return false;
        }
        if (mDirectionTag == null || TextUtils.isEmpty(formDirection.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择行车方向");
            return false;
        }
        if (TextUtils.isEmpty(formWeather.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择天气");
            return false;
        }
        if (formOpenAddressChild.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(formOpenAddressChild.getTvItemContentText())) {
                ToastUtils.showShortToast("请选择具体位置");
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up the video sizes, taking the string from VideoUtil.getStringSize as bytes and
     * dividing by 1024*1024 to get megabytes. The total is rounded half up to two decimals;
     * 31,457,280 bytes gives 30.0 MB and passes, while 32 MB shows the dialog and stops.
     */
    private void request() {
        videoSize = 0;

        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                try {
                    videoSize += Double.valueOf(VideoUtil.getStringSize(media.getUrl())) / (1024 * 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        BigDecimal bg = new BigDecimal(videoSize);
        videoSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (videoSize > 30) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("视频大小：" + videoSize + "MB\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .show();
            return;
        }
        // Files are keyed by name, so two attachments with the same file name keep only the last
        // one.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }
        // The multipart body carries the method name, every file and the JSON report under
        // "EventReportInfo".
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("ReportOtherEventDetailInfo")
                .fileMap(fileMap)
                .param("EventReportInfo", mOtherModelJson)
                .build()
                .getPartList();
        getApiService().upload("EventData", partList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 means success and closes the screen. Any other state shows the
                        // server message and keeps the form open for another try.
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
     * Both choices end in request. The compression choice gets there through compressPhoto and
     * handlerFileFinish.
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


    /**
     * Each image is compressed into a copy in the cache directory, which takes its place in the
     * list. Each video is re-encoded at 640x480 into a new
     * file, and the result is collected in mVideoList. The list is cleared first so a second run
     * does not add old outputs.
     */
    private void compressPhoto() {

        mVideoList.clear();
        if (mFilePathList.size() > 0) {
            // The loading dialog is hidden in the subscriber once the job returns.
            showLoadingDialog(R.string.toast_compress_print);
            mDisposable = Flowable
                    .fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            List<String> photos = new ArrayList<>();
                            List<String> video = new ArrayList<>();
                            // Splits the media paths by type before any compression starts.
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
                                    // Each image gets its own subdirectory by index, so two images
                                    // with the same file name do not overwrite each other's
                                    // output.
                                    File dir = new File(getCacheDir(), "compress" + File.separator + i);
                                    try {
                                        String out = imageFactory.compressToCopy(s, dir, 1000);
                                        // Swaps the original path for the compressed copy in
                                        // mFilePathList. If compression throws, the original stays
                                        // in place.
                                        EventEditMedia.replacePhoto(mFilePathList, s, out);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (video.size() > 0) {
                                String[] commands;
                                for (final String videoPath : video) {
                                    final String url = "/storage/emulated/0/runone_video_" + System.currentTimeMillis() + ".mp4";
                                    // ffmpeg arguments: -y overwrites the output, -i names the
                                    // input, -s 640x480 sets the output frame size, and the last
                                    // item is the output path.
                                    commands = new String[]{"ffmpeg", "-y", "-i", videoPath, "-s", "640x480", url};
                                    RxFFmpegInvoke.getInstance().runCommand(commands, new IFFmpegListenerImpl() {

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            // The output is recorded only in onFinish. A video
                                            // that never finishes adds nothing, so the counts
                                            // differ and handlerFileFinish keeps the original
                                            // videos.
                                            EventEditMedia media = new EventEditMedia(url, 2);
                                            mVideoList.add(media);
                                            try {
                                                // 休眠500毫秒
                                                Thread.sleep(500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                            return true;
                        }
                    })
                    .compose(RxHelper.<Boolean>scheduler())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // Runs after the callable returns true. It hides the loading dialog
                            // and moves on to swapping the files and uploading.
                            hideLoadingDialog();
                            handlerFileFinish();
                        }
                    });
        }
    }

    /**
     * When every video was re-encoded, swaps the original videos for the re-encoded files in
     * mVideoList, which puts the videos at the end of the list; otherwise the originals are kept.
     * Images keep their places, already swapped for their compressed copies.
     */
    private void handlerFileFinish() {
        List<EventEditMedia> videos = new ArrayList<>();
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                videos.add(media);
            }
        }
        // Compares the number of re-encoded outputs with the number of videos in the list before
        // swapping anything.
        if (mVideoList.size() == videos.size()) {
            mFilePathList.removeAll(videos);
            mFilePathList.addAll(mVideoList);
        }
        formPhoto.setPhotoList(mFilePathList);
        request();
    }

    @OnClick(R.id.ivLocationClose)
    public void ivLocationCloseClick() {
        layoutLocation.setVisibility(View.GONE);
    }

    @OnClick(R.id.layoutLocation)
    public void layoutLocationClick() {

        showLoadingDialog("正在定位...");

        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation location) {
                    hideLoadingDialog();
                    // Error code 0 means the fix succeeded. Only then are the coordinates sent to
                    // the server to be turned into a position.
                    if (location.getErrorCode() == 0) {
                        requestLocation(location.getLatitude(), location.getLongitude());
                    } else {
                        ToastUtils.showShortToast("定位失败");
                    }
                }
            });
        }

        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            // The option is attached only when it is created, together with the client on the
            // first tap. Single-shot mode gives one callback per startLocation.
            mLocationClient.setLocationOption(mLocationOption);
        }

        mLocationClient.startLocation();
    }

    /**
     * The server turns the coordinates into a road or facility position. A successful reply hides
     * the banner and fills the form.
     */
    private void requestLocation(double latitude, double longitude) {
        Map<String, String> map = ParamHelper.defaultBuild("GetReportEventPositionInfo")
                .param("Longitude", String.valueOf(longitude))
                .param("Latitude", String.valueOf(latitude))
                .build()
                .getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.<EMEventPositionInfo>scheduleModelResult(EMEventPositionInfo.class))
                .compose(this.<EMEventPositionInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EMEventPositionInfo>(mContext, null) {
                    @Override
                    public void onNext(EMEventPositionInfo result) {
                        layoutLocation.setVisibility(View.GONE);
                        handlerPositionInfo(result);
                    }
                });
    }

    private void handlerPositionInfo(EMEventPositionInfo result) {
        // The server's object UID serves as both road UID and position UID until
        // handlerOpenAddress replaces them with the facility record's values.
        mRoadUID = result.getObjUID();
        mPositionUID = result.getObjUID();
        mPositionType = result.getPositionType();
        // Builds a tag shaped like the one the picker would give. Types 2 to 4 map to the facility
        // groups, and every other type, including 5, is treated as a road surface keyed UID plus
        // "LM".
        switch (result.getPositionType()) {
            case 2:
                formOpenAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, result.getPosition(), "", "收费站");
                break;
            case 3:
                formOpenAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, result.getPosition(), "", "服务区");
                break;
            case 4:
                formOpenAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, result.getPosition(), "", "隧道");
                break;
            default:
                formOpenAddress.setItemContent(result.getPosition() + "-路面");
                mOpenAddressTag = new TagTypeInfo(mPositionUID + "LM", "路面", mPositionUID, result.getPosition());
                break;
        }
        // Runs the same branch as a manual pick. A facility UID not found in the loaded lists
        // clears the address through isMissingFacility.
        handlerOpenAddress(mOpenAddressTag);
        // Runs after handlerOpenAddress, so the server's pile and distance override anything
        // filled from the facility record.
        if (!TextUtils.isEmpty(result.getPileNo())) {
            formStartPile.getEtPile().setText(result.getPileNo().substring(1));
            formEndPile.getEtPile().setText(result.getPileNo().substring(1));
            formStartPile.getEtPileDist().setText(String.valueOf(result.getPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(result.getPileDistance()));
        }
    }

    /**
     * Only type 1 opens the bottom media dialog. Other types do nothing here.
     */
    @Override
    public void onImgVideoClick(int type) {
        // 照片和视频按钮
        if (type == 1) {
            showDialogBottom();
        }
    }

    /**
     * Disposes a compression job that is still running and releases the location client. The
     * network calls are bound to the lifecycle.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A compression job still running when the screen closes is disposed, so its subscriber
        // does not run afterwards.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
