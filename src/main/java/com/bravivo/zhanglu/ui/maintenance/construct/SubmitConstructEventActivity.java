/*
 * Runs a form for reporting a new construction event or editing an existing one, and uploads it
 * with its photos and videos as one multipart request. On start it asks the server for tunnels,
 * and when that call returns or fails it builds the location picker from locally stored base data,
 * then fills the form from an edit detail if onUpdateDataEvent has stored one; construction types
 * are requested at the same time. A location chosen from the picker, from an edit detail or from
 * the device position goes through handlerOpenAddress, which sets the road, position UID, position
 * type, coordinates, pile fields and direction list that submission reads. Submitting checks the
 * form, serializes a ConstructionEventReportInfo to JSON, can compress photos and re-encode
 * videos, checks the total video size and posts the result.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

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
import com.bravivo.zhanglu.model.event.ConstructionEventDetail;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model.event.EventTypeCommon;
import com.bravivo.zhanglu.model.event.TollStationModel;
import com.bravivo.zhanglu.model.facility.RoadDirectionInfo;
import com.bravivo.zhanglu.model.facility.RoadRelationInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model_new.ConstructionEventReportInfo;
import com.bravivo.zhanglu.model_new.EMEventTypeItem;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.event.EMEventPositionInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.BizUtils;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.utils.VideoUtil;
import com.bravivo.zhanglu.widget.EventFormItem;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements the form item's media listener so that a tap on the photo item opens the media
 * chooser through onImgVideoClick.
 */
public class SubmitConstructEventActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    @BindView(R.id.formConstructProject)
    EventFormItem formConstructProject;
    @BindView(R.id.formConstructType)
    EventFormItem formConstructType;
    @BindView(R.id.formConstructAddress)
    EventFormItem formConstructAddress;
    @BindView(R.id.formOpenAddressChild)
    EventFormItem formOpenAddressChild;
    @BindView(R.id.formDirection)
    EventFormItem formDirection;
    @BindView(R.id.formStartTime)
    EventFormItem formStartTime;
    @BindView(R.id.formEndTime)
    EventFormItem formEndTime;
    @BindView(R.id.formStartPile)
    EventFormItem formStartPile;
    @BindView(R.id.formEndPile)
    EventFormItem formEndPile;
    @BindView(R.id.formConstructCompany)
    EventFormItem formConstructCompany;
    @BindView(R.id.formConstructHeader)
    EventFormItem formConstructHeader;
    @BindView(R.id.formPhone)
    EventFormItem formPhone;
    @BindView(R.id.formDesc)
    EventFormItem formDesc;
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;

    /**
     * The current location tag and toll-station sub-position tag; each is passed back to its
     * picker as the preselected entry and is rebuilt by handlerEditData and handlerPositionInfo
     * without opening a picker.
     */
    private TagTypeInfo mOpenAddressTag, mOpenAddressChildTag;
    private TagTypeInfo mDirectionTag;
    private TagTypeInfo mCurrConstructType;
    /**
     * Stays null until the construction-type request succeeds, and onConstructTypeClick refuses to
     * open while it is null or empty.
     */
    private ArrayList<TagTypeInfo> mEventTypeTagList;
    /**
     * Filled once by initBeginAddress in category order: roads, then toll stations, service areas,
     * tunnels and interchanges.
     */
    List<TagTypeInfo> mOpenAddressList = new ArrayList<>();
    /**
     * Rebuilt by initDirection whenever the selected road changes; it holds the directions of that
     * one road.
     */
    List<TagTypeInfo> mDirectionList = new ArrayList<>();

    private EventTypeCommon mEventTypeCommon;
    /**
     * The chosen child and parent construction types; the keys are sent as IncidentType and
     * IncidentParentType, and handlerEditData fills only the keys.
     */
    private int mEventChildTypeKey;
    private String mEventChildTypeValue;
    private int mEventParentTypeKey;
    private String mEventParentTypeValue;
    /**
     * Direction number taken from the chosen direction tag's key and sent as RoadDirection.
     */
    private int mDirection;

    /**
     * Start and end times as strings from the picker or the edit detail; VerifyUtils checks the
     * pair at submit.
     */
    private String mBeginTime;
    private String mEndTime;
    /**
     * Set by handlerOpenAddress; when either is true, submit checks the pile range against the
     * road and looks the coordinates up from the begin pile.
     */
    private boolean isRoad;
    private boolean isOpenTunnel;
    /**
     * Road and position of the chosen location; for a road choice both hold the road UID, for a
     * facility the position UID is the facility's own UID.
     */
    private String mRoadUID, mPositionUID;
    /**
     * Position category as this class sets it: 1 road, 2 toll station, 3 service area, 4 tunnel, 5
     * interchange; edit details and location results use the same numbers in their switches.
     */
    private int mPositionType;

    private List<RoadInfo> mRoadInfoList;
    private List<TollStationModel> mTollStationModelList;
    private List<RoadRelationInfo> mInterchangeList;
    private List<ServiceAreaInfo> mServiceAreaInfoList;
    private List<FMTunnelItem> mTunnelInfoList;

    /**
     * The facility found in the last lookup of each kind; its coordinates and piles are copied
     * into the form.
     */
    private ServiceAreaInfo serviceModel;
    private RoadRelationInfo interchangeModel;
    private TollStationModel tollModel;
    private FMTunnelItem tunnelItem;
    /**
     * Coordinates sent with the report; set from the chosen facility, or at submit from the begin
     * pile for roads and tunnels.
     */
    private double mLat, mLng;

    /**
     * Stays -1 until chosen; a road choice sets 1 for "路面" and 2 otherwise, a toll sub-position
     * sets its key 1 to 4. It is sent only for position types 1 and 2.
     */
    private int extraType = -1;
    /**
     * Holds the compression job so onDestroy can stop it.
     */
    private Disposable mDisposable;
    /**
     * Empty for a new report and set from the edit detail; it is sent as IncidentUID and decides
     * whether the detail screen opens after a successful upload.
     */
    private String mConstructUID;

    /**
     * Attached media in display order; type 1 is a photo and type 2 a video, and gallery picks may
     * bring the total to at most 6.
     */
    private List<EventEditMedia> mFilePathList = new ArrayList<>();
    /**
     * Total video size in MB, worked out again by each call to request().
     */
    private double videoSize = 0;
    /**
     * Results of video re-encoding; handlerFileFinish puts these in place of every original video.
     */
    private List<EventEditMedia> mVideoList = new ArrayList<>();
    /**
     * Detail of the event being edited; stays null for a new report, so handlerEditData then does
     * nothing.
     */
    private ConstructionEventDetail mConstructionEventDetail;
    /**
     * Report JSON built by handlerSubmitData and kept for request(), which can run later after the
     * compression dialog.
     */
    private String mConstructModelJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_construct_event;
    }

    /**
     * The title is read from the "PAGE_NAME" intent extra; onUpdateDataEvent replaces it, and
     * request() later reads that replacement.
     */
    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The tunnel callbacks are where the location picker is built and edit data applied, so
        // editing has to wait for this request to end.
        requestTunnel();
        initEventType();
        // The photo item reports taps back through onImgVideoClick.
        formPhoto.setOnFormItemImgVideoListener(this);
    }

    /**
     * 初始化施工类型
     */
    private void initEventType() {
        // The event-type base data works as a precondition: if it is missing or fails to parse, a
        // toast shows and the construction types are never requested.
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

        // Asks the server for reportable event types under root type "3"; the reply becomes the
        // construction-type picker.
        Map<String, String> map = ParamHelper.defaultBuild("GetReportEventTypeInfo")
                .param("IncidentRootType", "3")
                .build().getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleListResult(EMEventTypeItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventTypeItem>>(mContext, null) {
                    @Override
                    public void onNext(List<EMEventTypeItem> result) {
                        // Nothing is selected here; the list only becomes available to
                        // onConstructTypeClick.
                        handlerConstructEventType(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to ProgressDialogSubscriber; mEventTypeTagList
                        // stays null, so the picker later shows the restart toast.
                        super.onError(e);
                    }
                });

    }

    /**
     * 获取施工类型
     */
    private void handlerConstructEventType(List<EMEventTypeItem> result) {
        // A new list on each call, so a repeated result replaces the old choices instead of adding
        // to them.
        mEventTypeTagList = new ArrayList<>();

        for (EMEventTypeItem item : result) {
            TagTypeInfo info = new TagTypeInfo();
            info.setKey(String.valueOf(item.getIncidentType()));
            info.setValue(item.getTypeDefine());
            // Each child is given the parent's type id and name, which onSelect reads back as the
            // parent key and value.
            info.setChildList(TagContainer.packageEMEventTypeItem(item.getChildren(), item.getIncidentType(), item.getTypeDefine()));
            mEventTypeTagList.add(info);
        }
    }

    @OnClick(R.id.formConstructType)
    public void onConstructTypeClick() {
        // The list is null or empty when the type request failed or returned nothing.
        if(EmptyUtils.isListEmpty(mEventTypeTagList)) {
            ToastUtils.showLongToast("无施工类型，请重启界面");
            return ;
        }
        PopUtils.showBottomFlowPopup("请选择施工类型", mContext, mEventTypeTagList, mCurrConstructType, formConstructType, new BottomFlowLayoutPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                // Only a child tag fills both levels: the parent key and value come from the
                // child's stored parent fields.
                mCurrConstructType = tag;
                mEventParentTypeKey = tag.getParentKeyInt();
                mEventParentTypeValue = tag.getParentValue();
                mEventChildTypeKey = tag.getKeyInt();
                mEventChildTypeValue = tag.getValue();
                formConstructType.setItemContent(tag.getValue());
            }
        });
    }

    private void requestTunnel() {
        getApiService().post("DeviceData", ParamHelper.defaultMap("GetAllTunnelInfo"))
                .compose(RxHelper.scheduleListResult(FMTunnelItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMTunnelItem>>(mContext, null) {
                    @Override
                    public void onNext(List<FMTunnelItem> result) {
                        // Kept for selectTunnelSetting, which looks tunnels up by UID in this
                        // list.
                        mTunnelInfoList = result;
                        initBeginAddress(result);

                        // Runs after the picker data is loaded so that handlerOpenAddress can find
                        // the stored facility in the lists.
                        handlerEditData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the picker is built without a tunnel category and edit data
                        // is still applied, so an edited tunnel event finds no tunnel model.
                        initBeginAddress(null);
                        handlerEditData();
                    }
                });
    }

    /**
     * 初始化下拉框选项
     */
    private void initBeginAddress(List<FMTunnelItem> result) {
        // 路段
        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        // With no road data nothing is added at all, and the picker opens empty.
        if (mRoadInfoList == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        for (RoadInfo roadInfo : mRoadInfoList) {
            List<TagTypeInfo> roadChild = new ArrayList<>();
            // Each road becomes a parent with two children keyed by road UID plus "LM" or "ZD"; a
            // road "R1" gives "R1LM" and "R1ZD", each with parent key "R1".
            roadChild.add(TagTypeInfo.createChild(roadInfo.getRoadUID() + "LM", "路面", roadInfo.getRoadUID(), roadInfo.getRoadName()));
            roadChild.add(TagTypeInfo.createChild(roadInfo.getRoadUID() + "ZD", "匝道", roadInfo.getRoadUID(), roadInfo.getRoadName()));
            mOpenAddressList.add(TagTypeInfo.createParent(roadInfo.getRoadUID(), roadInfo.getRoadName(), roadChild));
        }
        // 收费站
        String stationListJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
        // Each later early return keeps only the categories already added; if service-area data is
        // missing, the picker holds roads and toll stations but no tunnels or interchanges.
        if (TextUtils.isEmpty(stationListJson)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mTollStationModelList = JSON.parseArray(stationListJson, TollStationModel.class);
        List<TagTypeInfo> stationChild = new ArrayList<>();
        for (TollStationModel item : mTollStationModelList) {
            // The child's parent key is empty and its parent value is the category name, which is
            // the value handlerOpenAddress switches on.
            stationChild.add(TagTypeInfo.createChild(item.getTollStationUID(), item.getTollStationName(), "", "收费站"));
        }
        mOpenAddressList.add(TagTypeInfo.createParent("", "收费站", stationChild));

        // 服务区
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

        // 隧道
        if (result == null || result.size() == 0) {
            ToastUtils.showShortToast("无隧道数据");
        } else {
            List<TagTypeInfo> tunnelChild = new ArrayList<>();
            for (FMTunnelItem fmTunnelItem : result) {
                tunnelChild.add(TagTypeInfo.createChild(fmTunnelItem.getTunnelUID(), fmTunnelItem.getTunnelName(), "", "隧道"));
            }
            mOpenAddressList.add(TagTypeInfo.createParent("", "隧道", tunnelChild));
        }

        // 互通立交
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

    @OnClick(R.id.formConstructAddress)
    public void onOpenAddressClick() {
        // The previous tag is passed so the popup can mark it; a new pick replays the full
        // location setup.
        PopUtils.showBottomFlowPopup("请选择施工地点", mContext, mOpenAddressList, mOpenAddressTag, formConstructAddress, new BottomFlowLayoutPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mOpenAddressTag = tag;
                handlerOpenAddress(mOpenAddressTag);
            }
        });
    }

    @OnClick(R.id.formOpenAddressChild)
    public void formOpenAddressChildClick() {
        // Keys "1" to "4" match the first four entries of the resource array, so that array needs
        // at least four items.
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
                // The key becomes extraType, which is sent only while the position type is 1 or 2.
                extraType = Integer.parseInt(mOpenAddressChildTag.getKey());
            }
        });
    }

    /**
     * 选择的地点赋值
     */
    private void handlerOpenAddress(TagTypeInfo info) {
        formConstructAddress.setItemContent(info.getValue());
        // Facility children carry their category name as parent value; road children carry the
        // road name, so every road choice falls to default.
        switch (info.getParentValue()) {
            case "收费站":
                isRoad = false;
                isOpenTunnel = false;

                formOpenAddressChild.setVisibility(View.VISIBLE);
                // A facility fills the piles from its own record, so the start pile fields are
                // locked.
                canInput(false);
                selectStationSetting(info.getKey());
                break;
            case "服务区":
                isRoad = false;
                isOpenTunnel = false;

                formOpenAddressChild.setVisibility(View.GONE);
                canInput(false);
                selectServiceSetting(info.getKey());
                break;

            case "互通立交":
                isRoad = false;
                isOpenTunnel = false;

                formOpenAddressChild.setVisibility(View.GONE);
                canInput(false);
                selectInterchangeSetting(info.getKey());
                break;

            case "隧道":
                isRoad = false;
                isOpenTunnel = true;

                formOpenAddressChild.setVisibility(View.GONE);
                canInput(false);

                selectTunnelSetting(info.getKey());
                break;

            default:
                // Example: picking "路面" under road "G1" sets mRoadUID from the parent key,
                // extraType 1, position type 1, and the address text "G1-路面".
                isRoad = true;
                isOpenTunnel = false;
                canInput(true);
                mRoadUID = info.getParentKey();
                formOpenAddressChild.setVisibility(View.GONE);
                mPositionType = 1;

                // Must come after mRoadUID is set, because selectRoadSetting copies it into
                // mPositionUID.
                selectRoadSetting(info.getValue());
                initDirection(mRoadUID);
                // Replaces the plain child name set above with road name and child name joined by
                // "-".
                formConstructAddress.setItemContent(info.getParentValue() + "-" + info.getValue());
                break;
        }
    }

    /**
     * Only the start pile fields change their enabled state; the end pile fields are not touched
     * here.
     */
    private void canInput(boolean can) {
        formStartPile.getEtPile().setEnabled(can);
        formStartPile.getEtPileDist().setEnabled(can);

        // Fields are cleared only when enabling, so a road choice drops piles copied from an
        // earlier facility choice.
        if (can) {
            formStartPile.getEtPile().setText("");
            formStartPile.getEtPileDist().setText("");
            formEndPile.getEtPile().setText("");
            formEndPile.getEtPileDist().setText("");
        }
    }

    private void initDirection(String roadUID) {
        // Resets text, tag and list on every road change so a direction from another road cannot
        // be submitted; verifySelect fails until a new direction is picked.
        formDirection.getTvItemContent().setText("请选择行车方向");
        mDirectionTag = null;
        mDirectionList.clear();

        // If no road matches the UID, the list stays empty and onDirectionClick asks for a
        // location first.
        for (RoadInfo highWayRoadRecord : mRoadInfoList) {
            if (highWayRoadRecord.getRoadUID().equals(roadUID)) {
                List<RoadDirectionInfo> list = highWayRoadRecord.getHighWayRoadDirectionList();
                for (RoadDirectionInfo directionInfo : list) {
                    // The direction number becomes the tag key, which onDirectionClick turns back
                    // into mDirection.
                    mDirectionList.add(TagTypeInfo.createParent(String.valueOf(directionInfo.getRoadDirection()), directionInfo.getDirectionDescription(), null));
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void selectStationSetting(String uid) {
        // The list is null when initBeginAddress returned before the toll stations were parsed.
        if (mTollStationModelList == null) {
            return;
        }
        // indexOf uses a probe built from the UID, so TollStationModel equality must match on that
        // UID. A UID missing from the list gives -1, and nothing is filled.
        int index = mTollStationModelList.indexOf(new TollStationModel(uid));
        if (index == -1) {
            return;
        }
        tollModel = mTollStationModelList.get(index);

        // The first character of the pile is cut off because submit adds "K" back; "K105" shows as
        // "105" and is sent as "K105".
        String beginPile = tollModel.getPileNo().substring(1, tollModel.getPileNo().length());
        formStartPile.getEtPile().setText(beginPile);
        formEndPile.getEtPile().setText(beginPile);
        // A distance of 0 shows as "000", which handlerSubmitData parses back to 0.
        if (tollModel.getPileDistance() != 0) {
            formStartPile.getEtPileDist().setText(String.valueOf(tollModel.getPileDistance()));
            formEndPile.getEtPileDist().setText(String.valueOf(tollModel.getPileDistance()));
        } else {
            formStartPile.getEtPileDist().setText("000");
            formEndPile.getEtPileDist().setText("000");
        }
        mLat = tollModel.getLatitude();
        mLng = tollModel.getLongitude();

        // These three values replace those of any earlier choice, and the station's road UID
        // drives the direction list and the submit.
        mPositionType = 2;
        mPositionUID = tollModel.getTollStationUID();
        mRoadUID = tollModel.getRoadUID();

        initDirection(mRoadUID);
    }

    private void selectServiceSetting(String uid) {
        if (mServiceAreaInfoList == null) {
            return;
        }
        // Same probe lookup as for toll stations, keyed by service area UID; no match leaves the
        // form unchanged.
        int index = mServiceAreaInfoList.indexOf(new ServiceAreaInfo(uid));
        if (index == -1) {
            return;
        }
        serviceModel = mServiceAreaInfoList.get(index);

        // Same pile rule as for toll stations: the first character is cut off and added back as
        // "K" at submit.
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
        // A service area is category 3; unlike a toll station, no sub-position is shown or
        // required.
        mPositionType = 3;
        mPositionUID = serviceModel.getServiceAreaUID();
        mRoadUID = serviceModel.getRoadUID();

        initDirection(mRoadUID);
    }

    private void selectInterchangeSetting(String uid) {
        if (mInterchangeList == null) {
            return;
        }
        // Lookup by interchange UID; interchanges store their pile, distance and coordinates in
        // the cross fields.
        int index = mInterchangeList.indexOf(new RoadRelationInfo(uid));
        if (index == -1) {
            return;
        }
        interchangeModel = mInterchangeList.get(index);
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
        // Category 5, with the interchange's own UID as the position and its road for the
        // directions.
        mPositionType = 5;
        mPositionUID = interchangeModel.getRoadRelationUID();
        mRoadUID = interchangeModel.getRoadUID();

        initDirection(mRoadUID);
    }

    private void selectTunnelSetting(String uid) {
        if (mTunnelInfoList == null) {
            return;
        }
        // Lookup by tunnel UID in the list returned by requestTunnel; that list is null when the
        // request failed.
        int index = mTunnelInfoList.indexOf(new FMTunnelItem(uid));
        if (index == -1) {
            return;
        }
        tunnelItem = mTunnelInfoList.get(index);

        // A tunnel fills a range: start and end piles differ, unlike the single-point facilities
        // above.
        String beginPile = tunnelItem.getBeginPile().substring(1);
        String endPile = tunnelItem.getEndPile().substring(1);
        formStartPile.getEtPile().setText(beginPile);
        formEndPile.getEtPile().setText(endPile);
        // Each distance field gets its own value, or "000" when that distance is 0.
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
        // isOpenTunnel is already true, so at submit this range is checked against the road and
        // the coordinates come from the begin pile.
        mPositionType = 4;
        mPositionUID = tunnelItem.getTunnelUID();
        mRoadUID = tunnelItem.getRoadUID();
        initDirection(mRoadUID);
    }

    private void selectRoadSetting(String value) {
        // A road position uses the road itself as the position UID.
        mPositionUID = mRoadUID;
        // Any value other than "路面", which here is "匝道", gives extraType 2.
        if (value.equals("路面")) {
            extraType = 1;
        } else {
            extraType = 2;
        }
    }

    @OnClick(R.id.formDirection)
    public void onDirectionClick() {
        // The list is empty until a location with a known road has been chosen.
        if (mDirectionList == null || mDirectionList.size() == 0) {
            ToastUtils.showShortToast("请先选择施工地点");
            return;
        }
        PopUtils.showBottomListPopup("请选择方向", mContext, mDirectionList, mDirectionTag, formDirection, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mDirectionTag = tag;
                if (mDirectionTag != null) {
                    formDirection.setItemContent(mDirectionTag.getValue());
                    // The direction number is read from the tag key that initDirection set.
                    mDirection = mDirectionTag.getKeyInt();
                }
            }
        });
    }

    @OnClick(R.id.formStartTime)
    public void onStartTimeClick() {
        // The item is highlighted while the picker is open, and the dismiss listener below removes
        // the highlight whether a time was picked or not.
        formStartTime.setItemSelect(true);
        DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formStartTime.setItemContent(time);
                // Only the string is stored; the order of start and end is checked at submit.
                mBeginTime = time;
            }
        });
        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formStartTime.setItemSelect(false);
            }
        });
    }

    @OnClick(R.id.formEndTime)
    public void onEndTimeClick() {
        formEndTime.setItemSelect(true);
        DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formEndTime.setItemContent(time);
                // Same flow as the start time; the check against the start time is left to submit.
                mEndTime = time;
            }
        });
        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formEndTime.setItemSelect(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results only; every other result is handled as a camera result by its result
        // code.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> photos = Matisse.obtainPathResult(data);
            // All or nothing: with 4 attached and 3 picked, 7 is over 6, so a toast shows and none
            // are added.
            if (photos.size() + mFilePathList.size() <= 6) {
                for (String photo : photos) {
                    // A path is taken as a video when it contains ".mp4" or "video"; anything else
                    // is a photo.
                    boolean isType = photo.contains(".mp4") || photo.contains("video");
                    mFilePathList.add(new EventEditMedia(photo, isType ? 2 : 1));
                }
                formPhoto.setPhotoList(mFilePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        } else {
            String imgPath, videoPath;
            imgPath = videoPath = "";
            if (resultCode == CameraActivity.RESULT_PHOTO) {  //拍照
                imgPath = data.getStringExtra("PATH_IMG");
                mFilePathList.add(new EventEditMedia(imgPath, 1));
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {  //摄像
                // For a video, the PATH_VIDEO extra is the media's first argument and the PATH_IMG
                // extra is set as its path.
                videoPath = data.getStringExtra("PATH_IMG");
                imgPath = data.getStringExtra("PATH_VIDEO");
                EventEditMedia media = new EventEditMedia(imgPath, 2);
                media.setPath(videoPath);
                mFilePathList.add(media);
            } else if (resultCode == CameraActivity.RESULT_ERROR) {
                ToastUtils.showLongToast("请检查相机权限");
            }
            // The list is redrawn only when an image path was set, so an error or any other result
            // code changes nothing on screen.
            if (!TextUtils.isEmpty(imgPath)) {
                formPhoto.setPhotoList(mFilePathList);
            }
        }
    }

    /**
     * Sticky, so a removal posted while this screen was not subscribed is still delivered on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        // Removed first so the same removal is not delivered again on a later registration.
        EventUtil.removeStickyEvent(event);
        // Takes out the entry at the position the event names and redraws the media list.
        mFilePathList.remove(event.getPosition());
        formPhoto.setPhotoList(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick() {
        handlerSubmitData();
    }

    /**
     * 验证下拉选项是否都选择了
     */
    private boolean verifySelect() {
        // Each check reads the text shown on the form, so values filled by edit or location
        // results count as chosen.
        if (TextUtils.isEmpty(formConstructType.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择施工类型");
            return false;
        }
        if (TextUtils.isEmpty(formConstructAddress.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择施工地点");
            return false;
        }
        // The tag is needed as well as the text, because initDirection clears the tag whenever the
        // road changes.
        if (mDirectionTag == null || TextUtils.isEmpty(formDirection.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择行车方向");
            return false;
        }
        // The sub-position is required only while its item is visible, which is only after a toll
        // station is chosen.
        if(formOpenAddressChild.getVisibility() == View.VISIBLE && TextUtils.isEmpty(formOpenAddressChild.getTvItemContentText())) {
            ToastUtils.showShortToast("请选择具体位置");
            return false;
        }
        return true;
    }

    /**
     * 提交数据
     */
    private void handlerSubmitData() {
        // Checks run in a fixed order and the first failure returns; the JSON and the upload are
        // built only after all of them pass.
        if (!verifySelect()) {
            return;
        }
        // No message is shown here on failure; the check is left to VerifyUtils.
        if (!VerifyUtils.verifyBeginTimeAndEndTime(mBeginTime, mEndTime)) {
            return;
        }

        String beginPile = formStartPile.getEtPile().getText().toString().trim();
        String beginPileDist = formStartPile.getEtPileDist().getText().toString().trim();
        String endPile = formEndPile.getEtPile().getText().toString().trim();
        String endPileDist = formEndPile.getEtPileDist().getText().toString().trim();
        String project = formConstructProject.getEtItemContent();
        String company = formConstructCompany.getEtItemContent();
        String header = formConstructHeader.getEtItemContent();
        String phone = formPhone.getEtItemContent();
        String desc = formDesc.getEtItemContent();
        // An empty distance counts as 0; the value is still sent only when the field has text.
        int beginPileDistInt = TextUtils.isEmpty(beginPileDist) ? Integer.valueOf("000") : Integer.valueOf(beginPileDist);
        int endPileDistInt = TextUtils.isEmpty(endPileDist) ? Integer.valueOf("000") : Integer.valueOf(endPileDist);
        // An end distance needs an end pile: end pile "" with distance "200" stops here, while
        // both empty passes.
        if (TextUtils.isEmpty(endPile) && !TextUtils.isEmpty(endPileDist)) {
            ToastUtils.showLongToast("桩距离有值，结束桩号不能为空");
            return;
        }
        RoadInfo roadInfo = BizUtils.getRoadInfo(mRoadUID);

        // Only roads and tunnels are checked against the road's pile range; facilities keep the
        // coordinates copied from their record.
        if (isRoad || isOpenTunnel) {
            boolean verifyRoad = BizUtils.verifyRoadPile(beginPile, endPile, beginPileDist, endPileDist, roadInfo);
            if (!verifyRoad) {
                return;
            }
            if (!TextUtils.isEmpty(mRoadUID) && !TextUtils.isEmpty(beginPile)) {
                // The local pile table is asked with the "K" prefix added back; begin pile "105"
                // is looked up as "K105".
                LatLng latLng = PileInfoHelper.queryPileLatLng(mContext, mRoadUID, "K" + beginPile);
                mLat = latLng.latitude;
                mLng = latLng.longitude;
            }
        }
        if (TextUtils.isEmpty(project)) {
            ToastUtils.showShortToast("施工项目不能为空");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showShortToast("施工单位不能为空");
            return;
        }
        if (TextUtils.isEmpty(header)) {
            ToastUtils.showShortToast("现场负责人不能为空");
            return;
        }
        // No message is shown here on failure; the phone check is left to VerifyUtils.
        if (!VerifyUtils.verifyPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showShortToast("施工描述不能为空");
            return;
        }
        ConstructionEventReportInfo model = new ConstructionEventReportInfo();
        model.setIncidentParentType(mEventParentTypeKey);
        // Every report from this screen is sent with source 1.
        model.setIncidentSource(1);
        model.setIncidentDetail(desc);
        model.setPlanOccurTime(mBeginTime);
        model.setPlanEndTime(mEndTime);
        model.setRoadDirection(mDirection);
        // The begin pile always gets "K" added; the end pile and both distances are set only when
        // they have text.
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
        model.setContent(project);
        model.setDepartment(company);
        model.setHeader(header);
        model.setTelephone(phone);

        // extraType belongs only to roads (surface or ramp) and toll stations (sub-position), so
        // other types send nothing for it.
        if (mPositionType == 1 || mPositionType == 2) {
            model.setExtraType(String.valueOf(extraType));
        }
        model.setIncidentType(mEventChildTypeKey);
        // Date fields are written as "yyyy-MM-dd HH:mm:ss" in the JSON that request() sends as
        // EventReportInfo.
        mConstructModelJson = JSON.toJSONStringWithDateFormat(model, "yyyy-MM-dd HH:mm:ss");

        // Without media the upload starts at once; otherwise the user first chooses whether to
        // compress.
        if (this.mFilePathList == null || this.mFilePathList.size() == 0) {
            request();
        } else {
            showHintDialog();
        }
    }

    private void showHintDialog() {
        // Both choices end in request(): "压缩" goes through compressPhoto and handlerFileFinish
        // first, "不压缩" uploads the files as they are.
        new MaterialDialog.Builder(this).content("是否要压缩图片?").negativeText("不压缩").positiveText("压缩").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                compressPhoto();
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                request();
            }
        }).show();
    }

    private void compressPhoto() {
        // Cleared so encodes from an earlier attempt are not added again by handlerFileFinish.
        mVideoList.clear();
        if (mFilePathList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);

            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    List<String> photos = new ArrayList<>();
                    List<String> video = new ArrayList<>();
                    for (EventEditMedia pic : mFilePathList) {
                        // The list is split by type; photos are replaced where they stand, while
                        // videos are collected in mVideoList.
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
                            // Each photo gets its own subdirectory named by its index, so copies
                            // with the same file name do not overwrite each other.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                // Compresses into a copy in the cache directory, which then takes
                                // the photo's place in the list; the picked file stays as it was.
                                // A failure is logged and that photo is sent as it is.
                                String out = imageFactory.compressToCopy(s, dir, 1000);
                                EventEditMedia.replacePhoto(mFilePathList, s, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (video.size() > 0) {
                        for (String videoPath : video) {
                            // The output file is named with the current time in milliseconds.
                            final String url = "/storage/emulated/0/runone_video_" + System.currentTimeMillis() + ".mp4";
                            // FFmpeg arguments: "-y" overwrites an existing output, "-i" names the
                            // input and "-s 640x480" sets the output frame size.
                            final String[] commands = new String[]{"ffmpeg", "-y", "-i", videoPath, "-s", "640x480", url};
                            RxFFmpegInvoke.getInstance().runCommand(commands, new IFFmpegListenerImpl() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // A finished encode lands in mVideoList. handlerFileFinish
                                    // later swaps every original video for this list.
                                    EventEditMedia media = new EventEditMedia(url, 2);
                                    mVideoList.add(media);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    // A failed conversion keeps the original video.
                                    mVideoList.add(new EventEditMedia(videoPath, 2));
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
                            hideLoadingDialog();
                            // Runs only after the callable returns; it hides the loading dialog
                            // first, then swaps the videos and uploads.
                            handlerFileFinish();
                        }
                    });
        }
    }

    private void handlerFileFinish() {
        // Every original video is collected, since each has an entry in mVideoList, either
        // re-encoded or kept as it was.
        List<EventEditMedia> videos = new ArrayList<>();
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                videos.add(media);
            }
        }
        // Videos move to the end: [photo A, video, photo B] becomes [photo A, photo B, encoded
        // video].
        mFilePathList.removeAll(videos);
        mFilePathList.addAll(mVideoList);
        formPhoto.setPhotoList(mFilePathList);
        request();
    }

    private void request() {
        // Reset on each call so a second attempt after the size dialog does not add to the old
        // total.
        videoSize = 0;
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                try {
                    // Dividing by 1048576, which is 1024 × 1024, turns the size value into MB; an
                    // entry whose size cannot be read adds nothing.
                    videoSize += Double.valueOf(VideoUtil.getStringSize(media.getUrl())) / 1048576.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Rounded half up to two decimals before the check: 30.126 becomes 30.13, which is over
        // the 30 MB limit.
        videoSize = new BigDecimal(videoSize)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        // Over the limit, a dialog shows the size and nothing is uploaded; the media list stays as
        // it is so the user can remove items.
        if (videoSize > 30) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("视频大小：" + videoSize + "MB\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .show();
            return;
        }

        // Files are keyed by file name, so two files with the same name leave only the last one in
        // the upload.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }

        // A new report sends an empty IncidentUID; an edit sends the UID from its detail.
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("ReportConstructionEventDetailInfo")
                .fileMap(fileMap)
                .param("IncidentUID", TextUtils.isEmpty(mConstructUID) ? "" : mConstructUID)
                .param("EventReportInfo", mConstructModelJson)
                .build()
                .getPartList();

        getApiService().upload("EventData", partList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Only state 1 counts as success; any other state shows the server message
                        // and the screen stays open.
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast(R.string.toast_submit_success);
                            // onUpdateDataEvent sets the title "信息修改", so an edit posts the
                            // TYPE_MORE_INFO refresh and a new report posts the default refresh.
                            if (tvToolBarTitle.getText().equals("信息修改")) {
                                EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh(UpdateProgressActivity.UpdateProgressRefresh.TYPE_MORE_INFO));
                            } else {
                                EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh());
                            }
                            // Only a new report opens the detail screen, with the returned message
                            // as its first argument; an edit just closes.
                            if (TextUtils.isEmpty(mConstructUID)) {
                                ConstructEventDetailActivity.startThis(mContext, result.getMessage(), false, false, "");
                            }
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Subscribe(sticky = true)
    public void onUpdateDataEvent(ConstructEventDetailActivity.UpdateConstructDetailEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        tvToolBarTitle.setText("信息修改");
        // Only stored here; handlerEditData applies it after the tunnel request ends, when the
        // picker lists exist.
        mConstructionEventDetail = event.getDetail();
    }


    private void handlerEditData() {
        if (mConstructionEventDetail == null) {
            return;
        }
        // The UID turns request() into an edit and stops the detail screen from opening after
        // success.
        mConstructUID = mConstructionEventDetail.getIncidentUID();
        formConstructType.setItemContent(mConstructionEventDetail.getIncidentTypeName());
        // 设置值
        mEventParentTypeKey = mConstructionEventDetail.getIncidentParentType();
        mEventChildTypeKey = mConstructionEventDetail.getIncidentType();

        // The preselected type tag holds only the child key, which is enough to mark it in the
        // picker.
        mCurrConstructType = new TagTypeInfo(String.valueOf(mConstructionEventDetail.getIncidentType()));
        mRoadUID = mConstructionEventDetail.getRoadUID();
        mPositionUID = mConstructionEventDetail.getPositionUID();
        mPositionType = mConstructionEventDetail.getPositionType();
        extraType = mConstructionEventDetail.getPExtraType();

        // The location tag is rebuilt with the same key, value and category layout that
        // initBeginAddress gives its children, so handlerOpenAddress takes the matching branch.
        switch (mConstructionEventDetail.getPositionType()) {
            case 2:
                // A toll station detail holds the station and sub-position joined by "-". The
                // first part fills the address and the second the sub-position; without "-"
                // the whole detail is the station and the sub-position is left to pick.
                if (mConstructionEventDetail.getPositionDetail().contains("-")) {
                    String[] split = mConstructionEventDetail.getPositionDetail().split("-");
                    formConstructAddress.setItemContent(split[0]);
                    formOpenAddressChild.setItemContent(split[1]);
                    mOpenAddressChildTag = new TagTypeInfo(String.valueOf(extraType), split[1]);
                    mOpenAddressTag = new TagTypeInfo(mPositionUID, split[0], "", "收费站");
                } else {
                    mOpenAddressTag = new TagTypeInfo(mPositionUID, mConstructionEventDetail.getPositionDetail(), "", "收费站");
                }
                break;
            case 3:
                formConstructAddress.setItemContent(mConstructionEventDetail.getPositionDetail());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, mConstructionEventDetail.getPositionDetail(), "", "服务区");
                break;
            case 4:
                formConstructAddress.setItemContent(mConstructionEventDetail.getPositionDetail());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, mConstructionEventDetail.getPositionDetail(), "", "隧道");
                break;
            case 5:
                formConstructAddress.setItemContent(mConstructionEventDetail.getPositionDetail());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, mConstructionEventDetail.getPositionDetail(), "", "互通立交");
                break;

            default:
                // This text is replaced by handlerOpenAddress, which writes road name and child
                // name, such as "G1-匝道".
                formConstructAddress.setItemContent(mConstructionEventDetail.getRoadName() + "-" + mConstructionEventDetail.getPositionDetail());
                // extraType 2 rebuilds the ramp child and anything else the surface child, with
                // keys built the same way as in initBeginAddress.
                if (mConstructionEventDetail.getPExtraType() == 2) {
                    mOpenAddressTag = new TagTypeInfo(mConstructionEventDetail.getRoadUID() + "ZD", "匝道", mConstructionEventDetail.getRoadUID(), mConstructionEventDetail.getRoadName());
                } else {
                    mOpenAddressTag = new TagTypeInfo(mConstructionEventDetail.getRoadUID() + "LM", "路面", mConstructionEventDetail.getRoadUID(), mConstructionEventDetail.getRoadName());
                }
                break;
        }
        // Replays the choice: piles are cleared or copied from a facility and the direction list
        // and tag are reset, so everything below has to follow this call.
        handlerOpenAddress(mOpenAddressTag);

        // Set after the replay because initDirection has just cleared the direction tag and text.
        mDirection = mConstructionEventDetail.getRoadDirection();
        formDirection.setItemContent(mConstructionEventDetail.getRoadDirectionName());
        mDirectionTag = new TagTypeInfo(String.valueOf(mDirection));

        if (!TextUtils.isEmpty(mConstructionEventDetail.getBeginPile())) {
            formStartPile.getEtPile().setText(mConstructionEventDetail.getBeginPile().substring(1));
        }
        if (!TextUtils.isEmpty(mConstructionEventDetail.getEndPile())) {
            formEndPile.getEtPile().setText(mConstructionEventDetail.getEndPile().substring(1));
        }
        // The begin distance is always written, so 0 shows as "0"; the end distance is written
        // only when it is not 0.
        formStartPile.getEtPileDist().setText(String.valueOf(mConstructionEventDetail.getBeginPileDistance()));
        if (mConstructionEventDetail.getEndPileDistance() != 0) {
            formEndPile.getEtPileDist().setText(String.valueOf(mConstructionEventDetail.getEndPileDistance()));
        }
        // Times are copied only when present, so a missing time stays empty and fails the check at
        // submit.
        if (mConstructionEventDetail.getConstructInfo().getPlanOccurTime() != null) {
            mBeginTime = mConstructionEventDetail.getConstructInfo().getPlanOccurTime();
            formStartTime.setItemContent(mBeginTime);
        }
        if (mConstructionEventDetail.getConstructInfo().getPlanEndTime() != null) {
            mEndTime = mConstructionEventDetail.getConstructInfo().getPlanEndTime();
            formEndTime.setItemContent(mEndTime);
        }
        // The construction info fills the plain text fields; description and media are not set
        // from the detail.
        formConstructCompany.setEtItemContent(mConstructionEventDetail.getConstructInfo().getDepartment());
        formConstructHeader.setEtItemContent(mConstructionEventDetail.getConstructInfo().getHeader());
        formPhone.setEtItemContent(mConstructionEventDetail.getConstructInfo().getTelephone());
        formConstructProject.setEtItemContent(mConstructionEventDetail.getConstructInfo().getContent());
    }

    @BindView(R.id.layoutLocation)
    View layoutLocation;
    @OnClick(R.id.ivLocationClose)
    public void ivLocationCloseClick() {
        layoutLocation.setVisibility(View.GONE);
    }

    /**
     * Created on the first tap and reused; the listener and option are attached only once.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    @OnClick(R.id.layoutLocation)
    public void layoutLocationClick() {
        showLoadingDialog("正在定位...");
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(this);
            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    hideLoadingDialog();
                    // Error code 0 is a successful fix, whose coordinates go to the server; the
                    // loading dialog is hidden in both cases.
                    if (location.getErrorCode() == 0) {
                        requestLocation(location.getLatitude(), location.getLongitude());
                    } else {
                        ToastUtils.showShortToast("定位失败");
                    }
                }
            });
        }
        if (null == mLocationOption) {
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix per startLocation call, so each tap on the banner asks for a new position.
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
        }
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Sends the device coordinates to the server, which answers with the matching position
     * category, UID and pile.
     */
    private void requestLocation(final double latitude, final double longitude) {
        Map<String, String> map = ParamHelper.defaultBuild("GetReportEventPositionInfo")
                .param("Longitude", String.valueOf(longitude))
                .param("Latitude", String.valueOf(latitude))
                .build().getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleModelResult(EMEventPositionInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EMEventPositionInfo>(mContext, null) {
                    @Override
                    public void onNext(EMEventPositionInfo result) {
                        // The banner is hidden only when the server answers; after an error it
                        // stays so the user can try again.
                        layoutLocation.setVisibility(View.GONE);
                        handlerPositionInfo(result);
                    }
                });
    }

    private void handlerPositionInfo(EMEventPositionInfo result) {
        // Both UIDs start as the returned UID; for a facility, the lookup in handlerOpenAddress
        // then sets mRoadUID to the facility's road if it finds the facility.
        mRoadUID = result.getObjUID();
        mPositionUID = result.getObjUID();
        mPositionType = result.getPositionType();
        switch (result.getPositionType()) {
            case 2:
                formConstructAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, result.getPosition(), "", "收费站");
                break;
            case 3:
                formConstructAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, result.getPosition(), "", "服务区");
                break;
            case 4:
                formConstructAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, result.getPosition(), "", "隧道");
                break;
            case 5:
                formConstructAddress.setItemContent(result.getPosition());
                mOpenAddressTag = new TagTypeInfo(mPositionUID, result.getPosition(), "", "互通立交");
                break;

            default:
                // Any other type is taken as the road surface: position "G1" gives the text
                // "G1-路面", road UID "G1" and extraType 1 after the replay.
                formConstructAddress.setItemContent(result.getPosition() + "-路面");
                mOpenAddressTag = new TagTypeInfo(mPositionUID + "LM", "路面", mPositionUID, result.getPosition());
                break;
        }
        // Replayed before the piles below, so the returned pile and distance replace any piles
        // copied or cleared by the replay.
        handlerOpenAddress(mOpenAddressTag);
        if (!TextUtils.isEmpty(result.getPileNo())) {
            formStartPile.getEtPile().setText(result.getPileNo().substring(1));
            formEndPile.getEtPile().setText(result.getPileNo().substring(1));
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
        // Runs after the base class teardown.
        super.onDestroy();
        // Stops the compression job if the screen closes while it runs, and releases the location
        // client.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

}
