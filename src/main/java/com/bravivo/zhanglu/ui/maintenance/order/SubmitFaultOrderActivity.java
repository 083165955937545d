/*
 * Collects a fault report for a device or a facility through a cascade of bottom-list selectors,
 * attaches photos and videos, and uploads the report as a multipart request. Selections run from
 * road and direction, then main line or station area, facility type, facility name, attachment,
 * device type and device name. Each change resets what lies downstream and asks the "DeviceData"
 * service for fresh lists; the steps share state through the mCurr*Tag fields, the tag lists,
 * mObjUID and mCurrFacilityNameType. Submitting validates the visible fields, serializes an
 * EMMaintainReportInfo to JSON, optionally compresses media, rejects videos over 30 MB in total
 * and posts everything to "EventData". Startup runs initSubmitType and then initRoad, which fills
 * the defaults for the whole cascade.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.content.Context;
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
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ImageFactory;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.common.IFFmpegListenerImpl;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model.facility.RoadDirectionInfo;
import com.bravivo.zhanglu.model_new.DMDeviceBaseAbbrInfo;
import com.bravivo.zhanglu.model_new.EMMaintainReportInfo;
import com.bravivo.zhanglu.model_new.FMBridgeBottomZoneItem;
import com.bravivo.zhanglu.model_new.FMFacilityInfo;
import com.bravivo.zhanglu.model_new.FMTollStationAccessoryItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.device.DMDeviceTypeAbbrInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.utils.BizUtils;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.utils.VideoUtil;
import com.bravivo.zhanglu.widget.EventFormItem;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Registered on formPhoto as its image/video listener, so taps on the media row arrive in
 * onImgVideoClick.
 */
public class SubmitFaultOrderActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    /**
     * Intent extra key read by initSubmitType. TYPE_DEVICE and TYPE_FACILITY are its values and
     * are also stored as the report type in EMMaintainReportInfo; a missing extra falls back to 1,
     * the device value.
     */
    public static final String TYPE = "TYPE";
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_FACILITY = 2;

    /**
     * Device name picker filled from SearchDeviceListByFilter; in device mode it is toggled
     * against formDeviceName2 so that one is shown and the other is gone.
     */
    @BindView(R.id.formDeviceName)
    EventFormItem formDeviceName;
    /**
     * Free-text device name, shown instead of the picker for device types 90, 91 and 92 or when
     * the area key is "2"; btnSubmitClick checks whichever of the two rows is visible.
     */
    @BindView(R.id.formDeviceName2)
    EventFormItem formDeviceName2;
    @BindView(R.id.formDesc)
    EventFormItem formDesc;
    @BindView(R.id.formRoad)
    EventFormItem formRoad;
    @BindView(R.id.formAreaOrRoad)
    EventFormItem formAreaOrRoad;
    @BindView(R.id.formFacilityType)
    EventFormItem formFacilityType;
    @BindView(R.id.formDeviceType)
    EventFormItem formDeviceType;
    @BindView(R.id.formFacilityName)
    EventFormItem formFacilityName;
    @BindView(R.id.formAttachDevice)
    EventFormItem formAttachDevice;
    @BindView(R.id.formDirection)
    EventFormItem formDirection;
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;
    /**
     * Pile entry, shown only for the "路面" facility type; while it is visible, submit validates the
     * pile against the current road.
     */
    @BindView(R.id.formRoadPile)
    EventFormItem formRoadPile;
    /**
     * Free-text fault object, hidden in device mode and required in facility mode.
     */
    @BindView(R.id.formFaultObj)
    EventFormItem formFaultObj;

    /**
     * Each list backs one bottom-list popup: a tag's key is the id sent to the server and its
     * value is the text shown in the row. A list is cleared and refilled whenever an upstream
     * selection changes.
     */
    List<TagTypeInfo> mRoadTagList = new ArrayList<>();//线路key
    List<TagTypeInfo> mFacilityTypeTagList = new ArrayList<>();//设施类型key
    List<TagTypeInfo> mDirectionTagList = new ArrayList<>();//方向key
    List<TagTypeInfo> mAreaOrRoadTagList = new ArrayList<>();//站区/区段key
    private List<TagTypeInfo> mDeviceTagList = new ArrayList<>();//设备类型key
    List<TagTypeInfo> mFacilityNameTagList = new ArrayList<>();//设施名称key
    List<TagTypeInfo> mAttachFacilityTagList = new ArrayList<>();//附属设施key
    List<TagTypeInfo> mDeviceNameTagList = new ArrayList<>();//设备名称key

    /**
     * The tag currently chosen in each popup, null when nothing is chosen; most defaults are the
     * first entry of the matching list. Requests read these keys directly, so the road, area,
     * facility type and direction tags must be set before any device request.
     */
    private TagTypeInfo mCurrRoadTag;    //当前线路key
    private TagTypeInfo mCurrFacilityTypeTag;//当前设施类型key
    private TagTypeInfo mCurrDirectionTag;//当前方向key
    private TagTypeInfo mCurrAreaOrRoadTag;//当前站区/区段key
    private TagTypeInfo mCurrDeviceTypeTag;//当前设备类型
    private TagTypeInfo mCurrFacilityNameTag;//当前设施名称key
    private TagTypeInfo mCurrAttachFacilityTag;//当前附属设施key
    private TagTypeInfo mCurrDeviceNameTag;//当前设备名称key

    /**
     * Attached media in display order; type 1 is a photo and type 2 a video. The picker path caps
     * the list at six entries.
     */
    private List<EventEditMedia> mFilePathList = new ArrayList<>();
    /**
     * Total video size in MB, recomputed by request before each upload.
     */
    private double videoSize = 0;
    /**
     * Video entries collected by compressPhoto; handlerFileFinish puts them in place of the
     * original videos.
     */
    private List<EventEditMedia> mVideoList = new ArrayList<>();

    /**
     * Road records from the base data store; initDirection searches it by road UID to find the
     * directions.
     */
    private List<RoadInfo> mRoadInfoList;
    /**
     * Facility code of the last facility name request. It is null while no facility type with
     * names is selected.
     */
    private String mCurrFacilityNameType;//代表当前是设施名称的哪个type，初始化为null
    /**
     * Raw result of the last facility name request, kept so a chosen facility can be matched by
     * UID to its road direction.
     */
    private List<FMFacilityInfo> mFacilityNameList;

    /**
     * Report JSON built by btnSubmitClick and read by request, so it must be set before any upload
     * path runs.
     */
    private String mModelJson;
    private int mSubmitType;//1.设备；2.设施
    /**
     * Object scope sent as ObjUID when loading device types: empty for "路面" and "匝道", a facility
     * UID, or "facilityUID,attachmentUID" for toll station accessories and bridge bottom zones,
     * e.g. "F1,Z2".
     */
    private String mObjUID = "";

    /**
     * Background compression job started by compressPhoto and disposed in onDestroy.
     */
    private Disposable mDisposable;

    /**
     * Starts the screen for one report type; pass TYPE_DEVICE or TYPE_FACILITY, because any other
     * value matches no case in initSubmitType, so no row is hidden and the default title stays.
     */
    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, SubmitFaultOrderActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_device_fault;
    }

    @Override
    protected String setToolBarTitle() {
        // Default title; initSubmitType overwrites the toolbar text once the type is known.
        return "设备故障上报";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Rows for the report type are hidden before initRoad starts the default cascade of
        // selections and requests; formPhoto gets its listener last.
        initSubmitType();
        initRoad();
        formPhoto.setOnFormItemImgVideoListener(this);
    }

    private void initSubmitType() {
        mSubmitType = getIntent().getIntExtra(TYPE, 1);
        switch (mSubmitType) {
            case TYPE_DEVICE:
                tvToolBarTitle.setText("设备故障上报");
                // Device mode hides the fault object row; facility mode instead hides the device
                // name picker and the device type row.
                formFaultObj.setVisibility(View.GONE);
                break;
            case TYPE_FACILITY:
                tvToolBarTitle.setText("设施故障上报");
                formDeviceName.setVisibility(View.GONE);
                formDeviceType.setVisibility(View.GONE);
                break;
        }
    }

    private void initRoad() {
        // A null result means base data is missing, so a toast is shown and the cascade never
        // starts, leaving every selection null.
        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (mRoadInfoList == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mRoadTagList = new ArrayList<>();
        for (RoadInfo info : mRoadInfoList) {
            mRoadTagList.add(TagTypeInfo.createChild(info.getRoadUID(), info.getRoadName()));
        }
        mCurrRoadTag = mRoadTagList.get(0);
        if (mCurrRoadTag != null) {
            formRoad.setItemContent(mCurrRoadTag.getValue());
            // The first road is the default. Its directions load before the area list because
            // initAreaOrRoad leads, through initFacilityType and handlerDeviceTypeSelect, to
            // getDeviceTypeData, which reads the key of mCurrDirectionTag.
            initDirection(mCurrRoadTag.getKey());
            initAreaOrRoad();

        } else {
            formRoad.setItemContent("请选择线路");
            mCurrRoadTag = null;
        }
    }

    private void initAreaOrRoad() {
        mAreaOrRoadTagList = new ArrayList<>();
        // Fixed choices: key "1" is "主线" and key "2" is "站区". The key is sent as Sort in device
        // requests, and key "2" switches device names to free text in device mode.
        mAreaOrRoadTagList.add(TagTypeInfo.createChild("1", "主线"));
        mAreaOrRoadTagList.add(TagTypeInfo.createChild("2", "站区"));
        // Defaults to "主线", then builds the facility type list for it.
        mCurrAreaOrRoadTag = mAreaOrRoadTagList.get(0);
        if (mCurrAreaOrRoadTag != null) {
            formAreaOrRoad.setItemContent(mCurrAreaOrRoadTag.getValue());
            initFacilityType();
        }
    }

    /**
     * Rebuilds the facility type list for the current area, selects its first entry and cascades
     * into handlerDeviceTypeSelect; mCurrAreaOrRoadTag must be set. Keys restart at "1" in each
     * area, so key "1" means "路面" under "主线" but "收费站" under "站区"; that is why this branch and the
     * switch in handlerDeviceTypeSelect test the display value rather than the key.
     */
    private void initFacilityType() {
        formFacilityType.setItemContent("请选择设施类型");
        mCurrFacilityTypeTag = null;
        if (mFacilityTypeTagList == null) {
            mFacilityTypeTagList = new ArrayList<>();
        } else {
            mFacilityTypeTagList.clear();
        }

        if (mCurrAreaOrRoadTag.getValue().equals("主线")) {
            //主线
            mFacilityTypeTagList.add(TagTypeInfo.createChild("1", "路面"));
            mFacilityTypeTagList.add(TagTypeInfo.createChild("2", "匝道"));
            mFacilityTypeTagList.add(TagTypeInfo.createChild("3", "隧道"));
            mFacilityTypeTagList.add(TagTypeInfo.createChild("4", "桥梁"));
            mFacilityTypeTagList.add(TagTypeInfo.createChild("5", "边坡"));
            mFacilityTypeTagList.add(TagTypeInfo.createChild("6", "桥下空间"));
        } else if (mCurrAreaOrRoadTag.getValue().equals("站区")) {
            //站区
            mFacilityTypeTagList.add(TagTypeInfo.createChild("1", "收费站"));
            mFacilityTypeTagList.add(TagTypeInfo.createChild("2", "服务区"));
            mFacilityTypeTagList.add(TagTypeInfo.createChild("3", "其他设施"));
        }
        // Under "主线" the default is "路面", so startup shows the pile row and requests device types
        // with an empty ObjUID.
        mCurrFacilityTypeTag = mFacilityTypeTagList.get(0);
        if (mCurrFacilityTypeTag != null) {
            formFacilityType.setItemContent(mCurrFacilityTypeTag.getValue());
            //设施类型确定了，需要根据设施类型刷新下一个控件
            handlerDeviceTypeSelect();
        }
    }

    /**
     * 根据线路初始化行车方向数据
     */
    private void initDirection(String roadUID) {
        // Resets the direction, then fills the list from the road whose UID matches. Each key is
        // the numeric road direction as text and each value its description; e.g. direction 2
        // gives key "2", which later matches a facility's getRoadDirection through getKeyInt.
        formDirection.getTvItemContent().setText("请选择行车方向");
        mCurrDirectionTag = null;
        if (mDirectionTagList == null) {
            mDirectionTagList = new ArrayList<>();
        } else {
            mDirectionTagList.clear();
        }

        // Every road record is scanned, so if two records share the UID the directions of both are
        // appended.
        for (RoadInfo info : mRoadInfoList) {
            if (info.getRoadUID().equals(roadUID)) {
                //把该线路的方向填充到行车方向表中
                List<RoadDirectionInfo> list = info.getHighWayRoadDirectionList();
                for (RoadDirectionInfo infoList : list) {
                    mDirectionTagList.add(TagTypeInfo.createChild(infoList.getRoadDirection() + "", infoList.getDirectionDescription()));
                }
            }
        }
        //设置默认的当前行车方向
        mCurrDirectionTag = mDirectionTagList.get(0);
        if (mCurrDirectionTag != null) {
            formDirection.setItemContent(mCurrDirectionTag.getValue());
        }
    }

    /**
     * Reselecting the road reloads the directions and whatever depends on the road: facility names
     * if a facility type with names is active, otherwise device types directly. The area, facility
     * type and attachment choices are kept.
     */
    @OnClick(R.id.form_road)
    public void onRoadClick() {
        // clearTag runs on the tap itself, before any choice, so the device type list stays empty
        // until a selection reloads it.
        clearTag();
        if (EmptyUtils.isListEmpty(mRoadTagList)) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        PopUtils.showBottomListPopup("请选择线路", mContext, mRoadTagList, mCurrRoadTag, formAreaOrRoad, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrRoadTag = tag;
                formRoad.setItemContent(mCurrRoadTag.getValue());
                SubmitFaultOrderActivity.this.initDirection(mCurrRoadTag.getKey());
                // 线路变化后，设施名称需要重新请求数据
                if (mCurrFacilityNameType == null) {
                    SubmitFaultOrderActivity.this.getDeviceTypeData();
                } else {
                    // The force flag is needed because the facility code has not changed; without
                    // it handlerFacilityNameData would skip the request and keep the facilities of
                    // the previous road.
                    SubmitFaultOrderActivity.this.handlerFacilityNameData(mCurrFacilityNameType,true);
                }
                clearDeviceName();
            }
        });
    }

    /**
     * Choosing an area rebuilds the facility type list for it, which resets the facility type to
     * its first entry and restarts the cascade from there.
     */
    @OnClick(R.id.form_areaOrRoad)
    public void onAreaOrRoadClick() {
        clearTag();
        PopUtils.showBottomListPopup("请选择站区/路段", mContext, mAreaOrRoadTagList, mCurrAreaOrRoadTag, formAreaOrRoad, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrAreaOrRoadTag = tag;
                formAreaOrRoad.setItemContent(mCurrAreaOrRoadTag.getValue());
                if (mSubmitType == TYPE_DEVICE) {
                    // In device mode key "2" ("站区") replaces the device name picker with the
                    // free-text row, and key "1" brings the picker back.
                    formDeviceName.setVisibility(mCurrAreaOrRoadTag.getKey().equals("2") ? View.GONE : View.VISIBLE);
                    formDeviceName2.setVisibility(mCurrAreaOrRoadTag.getKey().equals("2") ? View.VISIBLE : View.GONE);
                }

                initFacilityType();
                clearDeviceName();
            }
        });
    }

    /**
     * Loads device types filtered by road, area key as Sort, facility type key as
     * DevicePositionType, mObjUID and direction; all four tags must be set before calling. The
     * list is cleared at once, so the popup offers nothing stale while the request is in flight.
     */
    private void getDeviceTypeData() {
        mDeviceTagList.clear();
        mCurrDeviceTypeTag = null;
        //设备需要显示，设备类型
        Map<String, String> map = ParamHelper.defaultBuild("SearchDeviceTypeByFilter")
                .param("RoadUID", mCurrRoadTag.getKey())
                .param("Sort", mCurrAreaOrRoadTag.getKey())
                .param("DevicePositionType", mCurrFacilityTypeTag.getKey())
                .param("ObjUID", mObjUID)
                .param("Direction", mCurrDirectionTag.getKey())
                .build().getMap();
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(DMDeviceTypeAbbrInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<DMDeviceTypeAbbrInfo>>(mContext, null) {
                    @Override
                    public void onNext(List<DMDeviceTypeAbbrInfo> result) {
                        for (DMDeviceTypeAbbrInfo info : result) {
                            // Keys are numeric device type codes as text; the first result becomes
                            // the default.
                            mDeviceTagList.add(TagTypeInfo.createChild(info.getDeviceType() + "", info.getDeviceTypeName()));
                        }
                        if (mDeviceTagList.size() > 0) {
                            mCurrDeviceTypeTag = mDeviceTagList.get(0);
                            if (mCurrDeviceTypeTag != null) {
                                formDeviceType.setItemContent(mCurrDeviceTypeTag.getValue());
                                if (mSubmitType == TYPE_DEVICE) {
                                    // In device mode codes 90, 91 and 92 switch device naming to
                                    // the free-text row; e.g. a first result with code 91 hides
                                    // the picker and shows formDeviceName2.
                                    boolean isHasDevice = mCurrDeviceTypeTag.getKeyInt() == 90 ||
                                            mCurrDeviceTypeTag.getKeyInt() == 91 ||
                                            mCurrDeviceTypeTag.getKeyInt() == 92;

                                    formDeviceName.setVisibility(isHasDevice ? View.GONE : View.VISIBLE);
                                    formDeviceName2.setVisibility(isHasDevice ? View.VISIBLE : View.GONE);
                                }
                            }
                        } else {
                            // An empty result leaves the type unselected, so onDeviceNameClick
                            // finds no device type and only shows a toast.
                            formDeviceType.setItemContent("请选择设备类型");
                        }
                    }
                });
    }

    /**
     * Drops the device types on each upstream tap; the row text is left as it was until
     * getDeviceTypeData answers.
     */
    private void clearTag() {
        mDeviceTagList.clear();
        mCurrDeviceTypeTag = null;
    }

    /**
     * Picking a facility type reloads the optional rows and their data through
     * handlerDeviceTypeSelect.
     */
    @OnClick(R.id.form_facilityType)
    public void onFacilityTypeClick() {
        clearTag();
        if (EmptyUtils.isListEmpty(mFacilityTypeTagList)) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        PopUtils.showBottomListPopup("请选择设施类型", mContext, mFacilityTypeTagList, mCurrFacilityTypeTag, formFacilityType, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrFacilityTypeTag = tag;
                formFacilityType.setItemContent(mCurrFacilityTypeTag.getValue());
                //设施类型确定了，需要根据设施类型刷新下一个控件
                handlerDeviceTypeSelect();
                clearDeviceName();
            }
        });
    }

    /**
     * 初始化设施名称 数据
     */
    private void handlerDeviceTypeSelect() {
        //针对设施类型进行判断，设计到 设施类型/设施名称/设备类型，这三个控件
        formRoadPile.setVisibility(View.GONE);
        // The three optional rows are hidden first, then each case shows only what its type needs:
        // "路面" adds the pile row, "收费站" and "桥下空间" add the facility name and attachment rows, the
        // other named facilities add the facility name row, and "匝道" adds none.
        formFacilityName.setVisibility(View.GONE);
        formAttachDevice.setVisibility(View.GONE);
        // Device types were cleared, so the facility names and the device types are loaded again.
        mCurrFacilityNameType = null;
        //设备的逻辑 在选择了站区/路段 的时候进行判断隐藏
        switch (mCurrFacilityTypeTag.getValue()) {
            // Matching is on the display text; a value with no case leaves all three rows hidden
            // and starts no request.
            case "路面":
                formRoadPile.setVisibility(View.VISIBLE);
                // "路面" and "匝道" have no facility to pick, so the object scope is emptied before
                // device types load.
                mObjUID = "";
                getDeviceTypeData();
                break;
            case "匝道":
                mObjUID = "";
                getDeviceTypeData();
                break;
            case "隧道":
                formFacilityName.setVisibility(View.VISIBLE);
                // Because mCurrFacilityNameType was set to null just above, each of these calls
                // passes the change test in handlerFacilityNameData and requests names whatever
                // flag it passes.
                handlerFacilityNameData("5",false);
                break;
            case "桥梁":
                formFacilityName.setVisibility(View.VISIBLE);
                handlerFacilityNameData("4",false);
                break;
            case "边坡":
                formFacilityName.setVisibility(View.VISIBLE);
                handlerFacilityNameData("6",false);
                break;
            case "收费站":
                formFacilityName.setVisibility(View.VISIBLE);
                formAttachDevice.setVisibility(View.VISIBLE);
                handlerFacilityNameData("2",false);
                break;
            case "服务区":
                formFacilityName.setVisibility(View.VISIBLE);
                handlerFacilityNameData("3",false);
                break;
            case "其他设施":
                formFacilityName.setVisibility(View.VISIBLE);
                handlerFacilityNameData("10",false);
                break;
            case "桥下空间":
                formFacilityName.setVisibility(View.VISIBLE);
                formAttachDevice.setVisibility(View.VISIBLE);
                // "桥下空间" reuses the bridge code "4", so its facility names are bridges; the
                // visible attachment row then makes requestAttachFacilityData load bottom zones
                // for the chosen bridge.
                handlerFacilityNameData("4",true);
                break;
        }
    }

    /**
     * 设置 ‘设施名称’这个选项
     * @param type 2:收费站 3:服务区 4:桥梁 5：隧道 6：边坡 10：其他设施
     * @param isDirection 是否强制重新请求
     */
    private void handlerFacilityNameData(String type, boolean isDirection) {
        //1.判断是否需要重新请求
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // A request runs when the code differs from the stored one or the caller forces it; e.g.
        // with "5" stored, a repeat "5" does nothing, while "5" with true requests again. An empty
        // code returns before the stored code is touched.
        if (!type.equals(mCurrFacilityNameType) || isDirection) {
            //需要重新请求
            requestFacilityNameData(type);
        }
        mCurrFacilityNameType = type;//需要在这里赋值，因为你判断那里就不能动了，不然下次都不相等了
    }

    /**
     * Loads the facilities of one code on the current road. Success stores the raw list and fills
     * the name row; failure lets the subscriber handle the error and then shows the name row
     * unselected.
     */
    private void requestFacilityNameData(final String type) {
        Map<String, String> map = ParamHelper.defaultBuild("GetFacilityByType")
                .param("RoadUID", mCurrRoadTag.getKey())
                .param("FacilityType", type)
                .build().getMap();
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(FMFacilityInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMFacilityInfo>>(mContext, null) {
                    @Override
                    public void onNext(List<FMFacilityInfo> result) {
                        // Stored before initFacilityName runs, since that method and the name
                        // popup read this field.
                        mFacilityNameList = result;
                        initFacilityName(type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        clearFacilityName();
                    }
                });
    }

    private void clearFacilityName() {
        formFacilityName.setItemContent("请选择设施名称");
        mCurrFacilityNameTag = null;
    }

    private void initFacilityName(String type) {
        if (mFacilityNameTagList == null) {
            mFacilityNameTagList = new ArrayList<>();
        } else {
            mFacilityNameTagList.clear();
        }
        // An empty result clears the facility name and attachment choices and returns without
        // reloading device types or changing the direction.
        if (mFacilityNameList == null || mFacilityNameList.size() == 0) {
            formFacilityName.setItemContent("请选择设施名称");
            mCurrFacilityNameTag = null;
            formAttachDevice.setItemContent("请选择附属类型");
            mAttachFacilityTagList.clear();
            mCurrAttachFacilityTag = null;
            return;
        }
        for (FMFacilityInfo info : mFacilityNameList) {
            mFacilityNameTagList.add(TagTypeInfo.createChild(info.getFacilityUID(), info.getFacilityName()));
        }
        if (mFacilityNameTagList.size() > 0) {
            // The first facility is the default, and its UID becomes mObjUID.
            mCurrFacilityNameTag = mFacilityNameTagList.get(0);
            if (mCurrFacilityNameTag != null) {
                formFacilityName.setItemContent(mCurrFacilityNameTag.getValue());
                mObjUID = mCurrFacilityNameTag.getKey();
                // 根据第一个设施的方向设置行车方向
                for (TagTypeInfo tagTypeInfo : mDirectionTagList) {
                    // Direction keys are compared as integers with the facility's road direction;
                    // e.g. a first facility with direction 2 selects key "2", and no match leaves
                    // the direction unchanged.
                    if (tagTypeInfo.getKeyInt() == mFacilityNameList.get(0).getRoadDirection()) {
                        mCurrDirectionTag = tagTypeInfo;
                        formDirection.setItemContent(mCurrDirectionTag.getValue());
                    }
                }
                //因为这两个设施控件有依赖关系，所以这里请求数据
                if (mCurrFacilityNameType.equals("2") || mCurrFacilityNameType.equals("4")) {
                    // Codes "2" and "4" go through attachment loading, which reaches
                    // getDeviceTypeData once attachments exist; other codes load device types now.
                    // The code tested is the last stored one, not the type argument.
                    requestAttachFacilityData();
                } else {
                    getDeviceTypeData();
                }
            }
        }
    }

    /**
     * Choosing a facility makes it the object scope, moves the direction to the one recorded for
     * that facility, then reloads attachments or device types the same way initFacilityName does.
     */
    @OnClick(R.id.form_facilityName)
    public void onFacilityNameClick() {
        clearTag();
        if (EmptyUtils.isListEmpty(mFacilityNameTagList)) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        PopUtils.showBottomListPopup("请选择设施名称", mContext, mFacilityNameTagList, mCurrFacilityNameTag, formFacilityName, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrFacilityNameTag = tag;
                formFacilityName.setItemContent(mCurrFacilityNameTag.getValue());
                mObjUID = mCurrFacilityNameTag.getKey();
                //根据所选设施更改方向
                for (FMFacilityInfo fmFacilityInfo : mFacilityNameList) {
                    // The scan is by UID over mFacilityNameList; a facility whose direction
                    // matches no key leaves the direction as it was.
                    if (fmFacilityInfo.getFacilityUID().equals(mCurrFacilityNameTag.getKey())) {
                        for (TagTypeInfo tagTypeInfo : mDirectionTagList) {
                            if (tagTypeInfo.getKeyInt() == fmFacilityInfo.getRoadDirection()) {
                                mCurrDirectionTag = tagTypeInfo;
                                formDirection.setItemContent(mCurrDirectionTag.getValue());
                            }
                        }
                    }
                }
                //因为这两个设施控件有依赖关系，所以这里请求数据
                if (mCurrFacilityNameType.equals("2") || mCurrFacilityNameType.equals("4")) {
                    requestAttachFacilityData();
                } else {
                    getDeviceTypeData();
                }
                clearDeviceName();
            }
        });
    }

    /**
     * 请求附属设施数据（收费站附属设施/桥下空间）
     */
    private void requestAttachFacilityData() {
        // Branches on the last requested facility code, and any other code does nothing. Both
        // branches need mCurrFacilityNameTag set, since its key is the parent UID.
        if (mCurrFacilityNameType.equals("2")) {
            // Toll station accessories are looked up by the station UID.
            Map<String, String> map = ParamHelper.defaultBuild("GetTollStationAccessoryInfo")
                    .param("TollStationUID", mCurrFacilityNameTag.getKey())
                    .build().getMap();
            getApiService().post("DeviceData", map)
                    .compose(RxHelper.scheduleListResult(FMTollStationAccessoryItem.class))
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressDialogSubscriber<List<FMTollStationAccessoryItem>>(mContext, null) {
                        @Override
                        public void onNext(List<FMTollStationAccessoryItem> result) {
                            initTollAttachFacilityData(result);
                        }
                    });
        } else if (mCurrFacilityNameType.equals("4")) {
            // Bridge bottom zones load only for 桥下空间, which makes this row visible. A plain 桥梁
            // selection loads the device types of the bridge itself and returns here.
            if (formAttachDevice.getVisibility() == View.GONE) {
                getDeviceTypeData();
                return;
            }
            // Bottom zones are looked up by the bridge UID.
            Map<String, String> map = ParamHelper.defaultBuild("GetAllBridgeBottomZoneInfo")
                    .param("BridgeUID", mCurrFacilityNameTag.getKey())
                    .build().getMap();
            getApiService().post("DeviceData", map)
                    .compose(RxHelper.scheduleListResult(FMBridgeBottomZoneItem.class))
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressDialogSubscriber<List<FMBridgeBottomZoneItem>>(mContext, null) {
                        @Override
                        public void onNext(List<FMBridgeBottomZoneItem> result) {
                            initBridgeAttachFacilityData(result);
                        }
                    });
        }

    }

    /**
     * Refills attachments from bridge bottom zones. An empty result clears the attachment and
     * device type selections without a device request; otherwise the first zone is chosen and the
     * object scope becomes "bridgeUID,zoneUID", e.g. "B1,Z1", before device types load.
     */
    private void initBridgeAttachFacilityData(List<FMBridgeBottomZoneItem> result) {
        if (mAttachFacilityTagList == null) {
            mAttachFacilityTagList = new ArrayList<>();
        } else {
            mAttachFacilityTagList.clear();
        }
        if (result == null || result.size() == 0) {
            formAttachDevice.setItemContent("请选择附属设施");
            formDeviceType.setItemContent("请选择设备类型");
            mCurrDeviceTypeTag = null;
            mCurrAttachFacilityTag = null;
            return;
        }

        for (FMBridgeBottomZoneItem info : result) {
            mAttachFacilityTagList.add(TagTypeInfo.createChild(info.getBridgeBottomZoneUID(), info.getBridgeBottomZoneName()));
        }
        if (mAttachFacilityTagList.size() > 0) {
            mCurrAttachFacilityTag = mAttachFacilityTagList.get(0);
            if (mCurrAttachFacilityTag != null) {
                formAttachDevice.setItemContent(mCurrAttachFacilityTag.getValue());
                mObjUID = mCurrFacilityNameTag.getKey() + "," + mCurrAttachFacilityTag.getKey();
                getDeviceTypeData();
            }
        }
    }

    /**
     * Same flow for toll station accessories, with the scope built as "stationUID,accessoryUID".
     */
    private void initTollAttachFacilityData(List<FMTollStationAccessoryItem> result) {
        if (mAttachFacilityTagList == null) {
            mAttachFacilityTagList = new ArrayList<>();
        } else {
            mAttachFacilityTagList.clear();
        }
        if (result == null || result.size() == 0) {
            formAttachDevice.setItemContent("请选择附属设施");
            formDeviceType.setItemContent("请选择设备类型");
            mCurrAttachFacilityTag = null;
            mCurrDeviceTypeTag = null;
            return;
        }

        for (FMTollStationAccessoryItem info : result) {
            mAttachFacilityTagList.add(TagTypeInfo.createChild(info.getAccessoryUID(), info.getAccessoryName()));
        }
        if (mAttachFacilityTagList.size() > 0) {
            mCurrAttachFacilityTag = mAttachFacilityTagList.get(0);
            if (mCurrAttachFacilityTag != null) {
                formAttachDevice.setItemContent(mCurrAttachFacilityTag.getValue());
            }
            mObjUID = mCurrFacilityNameTag.getKey() + "," + mCurrAttachFacilityTag.getKey();
            getDeviceTypeData();
        }
    }

    /**
     * Choosing an attachment rescopes mObjUID to the pair of facility and attachment UIDs and
     * reloads device types; a facility must already be chosen.
     */
    @OnClick(R.id.form_attachDevice)
    public void onAttachDeviceClick() {
        clearTag();
        if (EmptyUtils.isListEmpty(mAttachFacilityTagList)) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        PopUtils.showBottomListPopup("请选择附属设施", mContext, mAttachFacilityTagList, mCurrAttachFacilityTag, formAttachDevice, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrAttachFacilityTag = tag;
                formAttachDevice.setItemContent(mCurrAttachFacilityTag.getValue());
                mObjUID = mCurrFacilityNameTag.getKey() + "," + mCurrAttachFacilityTag.getKey();
                getDeviceTypeData();
                clearDeviceName();
            }
        });
    }

    /**
     * Direction is one of the device type filters, so a new direction reloads device types;
     * facility names are not reloaded.
     */
    @OnClick(R.id.form_direction)
    public void onDirectionClick() {
        clearTag();
        if (EmptyUtils.isListEmpty(mDirectionTagList)) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        PopUtils.showBottomListPopup("请选择方向", mContext, mDirectionTagList, mCurrDirectionTag, formDirection, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrDirectionTag = tag;
                formDirection.setItemContent(mCurrDirectionTag.getValue());
                getDeviceTypeData();
                clearDeviceName();
            }
        });
    }

    /**
     * Device type picker; unlike the other rows it does not call clearTag, so the loaded list
     * survives opening it.
     */
    @OnClick(R.id.form_deviceType)
    public void onDeviceTypeClick() {
        if (EmptyUtils.isListEmpty(mDeviceTagList)) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        PopUtils.showBottomListPopup("请选择设备类型", mContext, mDeviceTagList, mCurrDeviceTypeTag, formDeviceType, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrDeviceTypeTag = tag;
                formDeviceType.setItemContent(mCurrDeviceTypeTag.getValue());
                if (mSubmitType == TYPE_DEVICE) {
                    // Same 90/91/92 rule as in getDeviceTypeData.
                    boolean isHasDevice = tag.getKeyInt() == 90 || tag.getKeyInt() == 91 || tag.getKeyInt() == 92;

                    formDeviceName.setVisibility(isHasDevice ? View.GONE : View.VISIBLE);
                    formDeviceName2.setVisibility(isHasDevice ? View.VISIBLE : View.GONE);
                }
                // A new type invalidates any device chosen under the old one.
                clearDeviceName();
            }
        });
    }

    /**
     * Loads devices on demand each time the row is tapped, filtered by every current selection;
     * the road, area, facility type and direction tags must be set. ObjUID is rebuilt by getObjUID
     * from the current facility and attachment tags rather than read from mObjUID.
     */
    @OnClick(R.id.form_deviceName)
    public void onDeviceNameClick() {
        String roadUID = mCurrRoadTag.getKey();
        String sort = mCurrAreaOrRoadTag.getKey();
        String devicePositionType = mCurrFacilityTypeTag.getKey();
        String direction = mCurrDirectionTag.getKey();
        String deviceType = mCurrDeviceTypeTag == null ? "" : mCurrDeviceTypeTag.getKey();
        String objUID = getObjUID();

        // Without a device type there is nothing to filter by, so no request is made.
        if (TextUtils.isEmpty(deviceType)) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        Map<String, String> map = ParamHelper.defaultBuild("SearchDeviceListByFilter")
                .param("RoadUID", roadUID)
                .param("Sort", sort)
                .param("DevicePositionType", devicePositionType)
                .param("Direction", direction)
                .param("DeviceType", deviceType)
                .param("ObjUID", objUID)
                .build().getMap();

        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(DMDeviceBaseAbbrInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<DMDeviceBaseAbbrInfo>>(mContext, null) {
                    @Override
                    public void onNext(List<DMDeviceBaseAbbrInfo> result) {
                        initDeviceNameData(result);
                    }
                });
    }

    /**
     * Rebuilds the device name list and opens the popup when devices come back; an empty result
     * shows a toast and clears any chosen device.
     */
    private void initDeviceNameData(List<DMDeviceBaseAbbrInfo> result) {
        if (mDeviceNameTagList == null) {
            mDeviceNameTagList = new ArrayList<>();
        } else {
            mDeviceNameTagList.clear();
        }
        if (result == null || result.size() == 0) {
            ToastUtils.showShortToast("无数据");
            clearDeviceName();
            return;
        }
        for (DMDeviceBaseAbbrInfo info : result) {
            mDeviceNameTagList.add(TagTypeInfo.createChild(info.getDeviceUID(), info.getDeviceName()));
        }
        if (mDeviceNameTagList.size() > 0) {
            showDeviceNameBottomDialog();
        }
    }

    /**
     * Called after each upstream change so that mCurrDeviceNameTag is null and btnSubmitClick
     * rejects the form until a device is picked under the new filters.
     */
    private void clearDeviceName() {
        formDeviceName.setItemContent("请选择设备名称");
        mCurrDeviceNameTag = null;
    }

    /**
     * The chosen tag supplies both ObjUID and ObjName when the picker row is the one submitted.
     */
    private void showDeviceNameBottomDialog() {
        if (EmptyUtils.isListEmpty(mDeviceNameTagList)) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        PopUtils.showBottomListPopup("请选择设备名称", mContext, mDeviceNameTagList, mCurrDeviceNameTag, formDeviceName, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrDeviceNameTag = tag;
                formDeviceName.setItemContent(mCurrDeviceNameTag.getValue());
            }
        });
    }

    /**
     * Returns "" without a chosen facility. For "桥下空间" and "收费站" it joins the facility and
     * attachment keys with a comma, leaving the part after it empty when no attachment is chosen,
     * e.g. "F1,"; every other type gives the facility key alone. The default label standing first
     * in the switch does not change how cases match.
     */
    private String getObjUID() {
        if (mCurrFacilityNameTag == null) {
            return "";
        }
        String objUID = mCurrFacilityNameTag.getKey();
        switch (mCurrFacilityTypeTag.getValue()) {
            default:
                objUID = mCurrFacilityNameTag.getKey();
                break;
            case "桥下空间":
            case "收费站":
                objUID = mCurrFacilityNameTag.getKey() + "," + (mCurrAttachFacilityTag == null ? "" : mCurrAttachFacilityTag.getKey());
                break;
        }
        return objUID;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are accepted only as a whole: e.g. 4 attached plus 3 picked is 7, over
        // the limit of 6, so a toast is shown and none is added. Returning here keeps the camera
        // branch from reading the same result.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            if (result.size() + mFilePathList.size() <= 6) {
                for (String path : result) {
                    // The media type is decided by substrings of the path, not by the file
                    // content.
                    boolean isType = path.contains(".mp4") || path.contains("video");
                    mFilePathList.add(new EventEditMedia(path, isType ? 2 : 1));
                }
                formPhoto.setPhotoList(mFilePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
            return;
        }
        String path = "";
        // Camera results are told apart by result code; for a video the constructor receives the
        // video path and setPath receives the image path from "PATH_IMG".
        if (resultCode == CameraActivity.RESULT_PHOTO) {
            path = data.getStringExtra("PATH_IMG");
            mFilePathList.add(new EventEditMedia(path, 1));
        } else if (resultCode == CameraActivity.RESULT_VIDEO) {
            String videoImg = data.getStringExtra("PATH_IMG");
            path = data.getStringExtra("PATH_VIDEO");
            EventEditMedia editMediaInfo = new EventEditMedia(path, 2);
            editMediaInfo.setPath(videoImg);
            mFilePathList.add(editMediaInfo);
        } else if (resultCode == CameraActivity.RESULT_ERROR) {
            ToastUtils.showLongToast("请检查相机权限");
        }

        // The row is redrawn only when a path came back, so the error and other cases leave it
        // unchanged.
        if (!TextUtils.isEmpty(path)) {
            formPhoto.setPhotoList(mFilePathList);
        }
    }

    /**
     * Sticky event posted when a media item is removed while browsing. Removing the sticky first
     * keeps it from being delivered again, and the item is removed by its position in
     * mFilePathList.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse browse) {
        EventUtil.removeStickyEvent(browse);
        mFilePathList.remove(browse.getPosition());
        formPhoto.setPhotoList(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    //上报
    @OnClick(R.id.btn_submit)
    public void btnSubmitClick() {
        //1.信息收集
        String faultDesc = formDesc.getEtItemContent();
        String faultObj = formFaultObj.getEtItemContent();
        String deviceName2 = formDeviceName2.getEtItemContent();

        // Checks run in order and stop at the first failure: in device mode the visible name row
        // must be filled (typed text for formDeviceName2, a picked device otherwise), in facility
        // mode the fault object, and in both the description.
        if (mSubmitType == TYPE_DEVICE) {
            if (formDeviceName2.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(deviceName2)) {
                    ToastUtils.showShortToast("请输入设备名称");
                    return;
                }
            } else {
                if (mCurrDeviceNameTag == null) {
                    ToastUtils.showShortToast("请选择设备名称");
                    return;
                }
            }
        }
        if (mSubmitType == TYPE_FACILITY) {
            if (TextUtils.isEmpty(faultObj)) {
                ToastUtils.showShortToast("请输入故障对象");
                return;
            }
        }
        if (TextUtils.isEmpty(faultDesc)) {
            ToastUtils.showShortToast("请输入故障描述");
            return;
        }
        EMMaintainReportInfo info = new EMMaintainReportInfo();
        info.setType(mSubmitType);
        info.setFaultDescription(faultDesc);
        if (mSubmitType == TYPE_DEVICE) {
            if (formDeviceName2.getVisibility() == View.VISIBLE) {
                // With the text row visible the typed name is stored, with a null ObjUID, only
                // when the device type is 90, 91 or 92; a missing type counts as 0.
                int deviceType = mCurrDeviceTypeTag == null ? 0 : mCurrDeviceTypeTag.getKeyInt();
                if (deviceType == 90 || deviceType == 91 || deviceType == 92) {
                    info.setObjName(deviceName2);
                    info.setObjUID(null);
                }
            } else {
                // A picked device supplies both its UID and its display name.
                info.setObjUID(mCurrDeviceNameTag.getKey());
                info.setObjName(mCurrDeviceNameTag.getValue());
            }
        } else if (mSubmitType == TYPE_FACILITY) {
            info.setObjName(faultObj);
        }
        //如果路桩可见，则需要填写路桩
        if (formRoadPile.getVisibility() == View.VISIBLE) {
            // Example: pile "12" and distance "350" give PileNo "K12" and distance 350, and an
            // empty distance becomes 0. BizUtils must place the pile within the current road,
            // otherwise submission stops here.
            String pile = formRoadPile.getEtPile().getText().toString();
            String dotPile = formRoadPile.getEtPileDist().getText().toString();
            int pileDistance = TextUtils.isEmpty(dotPile) ? Integer.valueOf("000") : Integer.valueOf(dotPile);

            //验证路桩是否在当前线路
            RoadInfo roadInfo = BizUtils.getRoadInfo(mCurrRoadTag.getKey());
            boolean inRoad = BizUtils.verifyPileInRoad(pile, dotPile, roadInfo);
            if (!inRoad) {
                return;
            }
            info.setPileNo("K" + pile);
            info.setPileDistance(pileDistance);
        }
        // The position is the displayed row texts joined by "/": road, area, facility type and
        // direction, then facility name and attachment when their rows are visible, e.g.
        // "RoadA/主线/隧道/DirB/TunnelC". Placeholder text in an unselected row goes in as it is.
        StringBuilder strPosition = new StringBuilder();
        String road = formRoad.getTvItemContentText();
        String areaOrRoad = formAreaOrRoad.getTvItemContentText();
        String facilityType = formFacilityType.getTvItemContentText();
        String direction = formDirection.getTvItemContentText();
        strPosition.append(road);
        strPosition.append("/");
        strPosition.append(areaOrRoad);
        strPosition.append("/");
        strPosition.append(facilityType);
        strPosition.append("/");
        strPosition.append(direction);
        if (formFacilityName.getVisibility() == View.VISIBLE) {
            String facilityName = formFacilityName.getTvItemContentText();
            strPosition.append("/");
            strPosition.append(facilityName);
        }

        if (formAttachDevice.getVisibility() == View.VISIBLE) {
            String attachDevice = formAttachDevice.getTvItemContentText();
            strPosition.append("/");
            strPosition.append(attachDevice);
        }
        info.setPosition(strPosition.toString());
        // The JSON is built before media handling, so request can run later from the dialog or
        // from the compression callback.
        mModelJson = JSON.toJSONString(info);
        // Without media the upload starts at once; otherwise the user chooses whether to compress
        // first.
        if (mFilePathList == null || mFilePathList.size() == 0) {
            //不需要压缩图片直接请求
            request();
        } else {
            showHintDialog();
        }
    }

    /**
     * "压缩" runs compressPhoto, which ends in request through handlerFileFinish; "不压缩" uploads the
     * files as they are.
     */
    private void showHintDialog() {
        new MaterialDialog.Builder(this).content("是否要压缩图片?")
                .negativeText("不压缩").positiveText("压缩")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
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

    /**
     * Runs compression off the main thread through Flowable.fromCallable and RxHelper.scheduler,
     * then hides the loading dialog and calls handlerFileFinish. mVideoList is cleared first so
     * outputs of an earlier run are not reused.
     */
    private void compressPhoto() {
        mVideoList.clear();
        if (mFilePathList.size() <= 0) {
            return;
        }
        showLoadingDialog(R.string.toast_compress_print);
        mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Media are split by type: photos are replaced in mFilePathList one by one, and
                // videos are converted into mVideoList.
                List<String> photo = new ArrayList<>();
                List<String> video = new ArrayList<>();
                for (EventEditMedia pic : mFilePathList) {
                    if (pic.getType() == 1) {
                        photo.add(pic.getUrl());
                    } else if (pic.getType() == 2) {
                        video.add(pic.getUrl());
                    }
                }
                // 压缩图片
                if (photo.size() > 0) {
                    ImageFactory imageFactory = new ImageFactory();
                    for (int i = 0; i < photo.size(); i++) {
                        String path = photo.get(i);
                        // Each photo gets its own cache subfolder named by its index, e.g. the
                        // third photo goes under compress/2.
                        File dir = new File(getCacheDir(), "compress" + File.separator + i);
                        try {
                            // Each photo is compressed into a copy in the cache directory, which
                            // takes its place in the list. A failure is logged, and that photo is
                            // uploaded as it was.
                            String out = imageFactory.compressToCopy(path, dir, 1000);
                            EventEditMedia.replacePhoto(mFilePathList, path, out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 压缩视频
                if (video.size() > 0) {
                    for (String path : video) {
                        // Each output gets a new timestamped file name, and its path is added to
                        // mVideoList when ffmpeg reports finish.
                        String url = "/storage/emulated/0/runone_video_" + System.currentTimeMillis() + ".mp4";
                        // ffmpeg scales each video to 640x480, and "-y" overwrites an existing
                        // output file.
                        String[] commands = {"ffmpeg", "-y", "-i", path, "-s", "640x480", url};
                        RxFFmpegInvoke.getInstance().runCommand(commands, new IFFmpegListenerImpl(){
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                EventEditMedia editMedia = new EventEditMedia(url, 2);
                                mVideoList.add(editMedia);
                                try {
                                    // After a finished conversion the listener thread pauses for
                                    // 500 ms.
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // A failed conversion keeps the original video.
                                mVideoList.add(new EventEditMedia(path, 2));
                            }
                        });
                    }
                }
                // The callable returns true in every case, since per-file failures are handled
                // inside it.
                return true;
            }
        })
                .compose(RxHelper.scheduler())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        hideLoadingDialog();
                        handlerFileFinish();
                    }
                });
    }

    /**
     * Original videos are replaced by the compressed outputs collected in mVideoList, so videos
     * end up after the photos. A video that failed to compress is uploaded as it was.
     */
    private void handlerFileFinish() {
        //1.先把视频删掉
        List<EventEditMedia> videos = new ArrayList<>();
        // Videos are gathered into a separate list and removed afterwards, because removing while
        // iterating mFilePathList would throw ConcurrentModificationException.
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                videos.add(media);
            }
        }
        mFilePathList.removeAll(videos);
        //2.把压缩过的视频设置过去
        mFilePathList.addAll(mVideoList);
        // The media row is refreshed with the final list before the upload starts.
        formPhoto.setPhotoList(mFilePathList);

        // 才能请求
        request();
    }

    /**
     * Sums video sizes from VideoUtil.getStringSize, read as bytes and divided by 1024 twice into
     * MB; a size that cannot be read adds nothing. The total is rounded half up to two decimals
     * before the 30 MB check: e.g. 31,500,000 bytes is about 30.04 MB and is rejected, while
     * 31,457,280 bytes is exactly 30.00 and passes.
     */
    private void request() {
        videoSize = 0;
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                try {
                    videoSize += (Double.valueOf(VideoUtil.getStringSize(media.getUrl())) / 1024 / 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //保留小数
        BigDecimal bigDecimal = new BigDecimal(videoSize);
        videoSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (videoSize > 30) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("视频大小：" + videoSize + "MB\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .show();
            return;
        }
        // Files are keyed by name, so two attachments with the same file name leave only the last
        // one in the map.
        Map<String, File> maps = new HashMap<>();
        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            maps.put(file.getName(), file);
        }
        // The upload carries the files plus the report JSON under "MaintainReportInfo" to
        // ReportMaintainBaseInfo.
        List<MultipartBody.Part> parts = PartHelper.defaultBuild("ReportMaintainBaseInfo")
                .fileMap(maps)
                .param("MaintainReportInfo", mModelJson)
                .build().getPartList();
        getApiService().upload("EventData", parts)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 opens FacilityDetailActivity with the returned message as
                        // "EXTRA_ID" and closes this screen; any other state shows the message as
                        // a toast and keeps the form for another try.
                        if (result.getState() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_ID", result.getMessage());
                            openActivity(FacilityDetailActivity.class, bundle);
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onImgVideoClick(int type) {
        // Only type 1 opens the bottom media chooser; other types are ignored.
        if (type == 1) {
            showDialogBottom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the compression job if it is still running, so its callback does not touch a
        // destroyed screen.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            //如果还在后台执行就清除
            mDisposable.dispose();
        }
    }
}
