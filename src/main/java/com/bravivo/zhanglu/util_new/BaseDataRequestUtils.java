/*
 * Refreshes the locally stored base data when the server reports changes. request sends the stored
 * update time to ask which data sets changed. handlerData then stores the current time and, only
 * if one of five change flags is set, shows a blocking dialog and downloads nine data sets at
 * once. The nine responses are combined into one ZipModel, and each non-empty payload is written
 * locally through the helper classes. Cameras are split by direction and roads are stored one row
 * each. A failed download resets the stored update time to a fixed early value.
 */
package com.bravivo.zhanglu.util_new;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bravivo.framework.utils.BaseDataUtil;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.entity.HighWayRoad;
import com.bravivo.zhanglu.greendao.entity.HighwayImgUrl;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper;
import com.bravivo.zhanglu.greendao.helper.HighwayImgHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.facility.BasicDataChangeModel;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.net_new.HttpResponse;
import com.bravivo.zhanglu.net_new.NetHelper;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;

import io.reactivex.Flowable;
import io.reactivex.functions.Function9;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseDataRequestUtils {

    /**
     * The dialog is only built here and is shown later by handlerData if a download is needed, so
     * a failure of this first check leaves nothing on screen.
     */
    public static void request(Context context) {
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(context)
                .content("正在获取基础数据...").progress(true, 0)
                .canceledOnTouchOutside(false).cancelable(false).build();
        // The change check is filtered by the stored update time, which handlerData overwrites
        // after each successful check and onError below resets after a failed download.
        Map<String, String> paramMap = ParamHelper.defaultBuild("GetBasicDataChangeState")
                .updatedTime(BaseDataUtil.getBaseDataUpdateTime())
                .build().getMap();

        NetHelper.getInstance().getApiService()
                .post("DeviceData", paramMap)
                .compose(RxHelper.<BasicDataChangeModel>scheduleModelResult(BasicDataChangeModel.class))
                .subscribe(new ErrorHandleSubscriber<BasicDataChangeModel>(null) {
                    @Override
                    public void onNext(BasicDataChangeModel basicDataChangeModel) {
                        handlerData(basicDataChangeModel, loadingDialog);
                    }
                });

    }

    @SuppressLint("CheckResult")
    private static void handlerData(BasicDataChangeModel dataChange, final MaterialDialog loadingDialog) {
        // The new time is stored before any download starts, even when nothing changed, and stays
        // unless onError below replaces it.
        BaseDataUtil.putBaseDataUpdateTime(DateFormatUtil.getCurrentTimeStr());
        // Only these five flags decide. The map centre, event type, interchange and road-admin
        // sets are refetched only together with a change in one of these.
        boolean isUpdate = dataChange.isPileChange() || dataChange.isDeviceDataChange()
                || dataChange.isTollStationChange() || dataChange.isServiceAreaChange()
                || dataChange.isHighWayRoadChange();
        if (!isUpdate) {
            // When called from request the dialog has not been shown yet on this path, so dismiss
            // only runs if something else showed it.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // The dialog cannot be cancelled by the user and stays up until onNext or onError below
        // dismisses it.
        loadingDialog.show();


        //桩号数据
        Map<String, String> pileMap = ParamHelper.defaultBuild("GetAllRoadPileInfo")
                .param("RoadDirection", "").build().getMap();
        Flowable<HttpResponse> pileFlowable = NetHelper.getInstance().getApiService()
                .post("DeviceData", pileMap);

        // 摄像机
        Map<String, String> paramMap = ParamHelper.defaultBuild("GetAllDeviceBaseInfo")
                .param("DeviceType", "4")
                .updatedTime("2000-01-01 00:00:00")
                .build().getMap();
        // This request and the next four send a fixed time instead of the stored update time,
        // while the pile request above sends none.
        Flowable<HttpResponse> cameraFlowable = NetHelper.getInstance().getApiService()
                .post("DeviceData", paramMap);

        //  高速道路
        Map<String, String> roadMap = ParamHelper.defaultBuild("GetAllHighWayRoadInfo")
                .updatedTime("2000-01-01 00:00:00")
                .build().getMap();
        Flowable<HttpResponse> roadFlowable = NetHelper.getInstance().getApiService()
                .post("DeviceData", roadMap);

        // 收费站
        Map<String, String> stationMap = ParamHelper.defaultBuild("GetAllTollStationInfo")
                .updatedTime("2000-01-01 00:00:00")
                .build().getMap();
        Flowable<HttpResponse> stationFlowable = NetHelper.getInstance().getApiService()
                .post("DeviceData", stationMap);

        // 服务区
        Map<String, String> serviceMap = ParamHelper.defaultBuild("GetAllServiceAreaInfo")
                .updatedTime("2000-01-01 00:00:00")
                .build().getMap();
        Flowable<HttpResponse> serviceFlowable = NetHelper.getInstance().getApiService()
                .post("DeviceData", serviceMap);

        Map<String, String> interchangeMap = ParamHelper.defaultBuild("GetAllHighWayRoadRelationInfo")
                .updatedTime("2000-01-01 00:00:00")
                .build().getMap();
        Flowable<HttpResponse> interchangeFlowable = NetHelper.getInstance().getApiService()
                .post("DeviceData", interchangeMap);

        // 获取系统配置的地图中心点
        Map<String, String> latlngMap = ParamHelper.defaultBuild("GetSystemManagerInfo")
                .param("OsType", "1")
                .build()
                .getMap();
        // This one goes to the SystemData endpoint; its payload is stored unparsed under
        // keyCenterLatLng.
        Flowable<HttpResponse> latlngFlowable = NetHelper.getInstance().getApiService()
                .post("SystemData", latlngMap);

        // 获取事件类型
        Flowable<HttpResponse> eventFlowable = NetHelper.getInstance().getApiService()
                .post("EventData", ParamHelper.defaultMap("GetEventCommonInfo"));

        Flowable<HttpResponse> roadAdminFlowable = NetHelper.getInstance().getApiService()
                .post("RoadInspect", ParamHelper.defaultMap("GetRoadClaimProjectData"));

        // zip emits one ZipModel only after all nine requests have responded; if any one fails,
        // onError runs and nothing from the other eight is saved. The argument order here, the
        // parameter order of apply and the ZipModel constructor order must all match, because
        // every value has the same type and a swap would still compile.
        Flowable.zip(pileFlowable, cameraFlowable, roadFlowable, stationFlowable,
                serviceFlowable, latlngFlowable, eventFlowable, interchangeFlowable, roadAdminFlowable,
                new Function9<HttpResponse, HttpResponse, HttpResponse, HttpResponse,
                        HttpResponse, HttpResponse, HttpResponse, HttpResponse, HttpResponse, ZipModel>() {

                    @Override
                    public ZipModel apply(HttpResponse pile, HttpResponse camera, HttpResponse road,
                                          HttpResponse station, HttpResponse service, HttpResponse latlng,
                                          HttpResponse event, HttpResponse interchange, HttpResponse roadAdmin) {
                        // Only each response's data string is kept; onNext treats a null or empty
                        // string as absent and skips that section.
                        return new ZipModel(pile.getDataValue(),
                                camera.getDataValue(), road.getDataValue(),
                                station.getDataValue(), service.getDataValue(),
                                latlng.getDataValue(), event.getDataValue(), interchange.getDataValue()
                                , roadAdmin.getDataValue());
                    }
                }).compose(RxHelper.<ZipModel>scheduler())
                .subscribe(new ErrorHandleSubscriber<ZipModel>(null) {
                    @Override
                    public void onError(Throwable t) {
                        // After the parent's handling, the fixed early time replaces the one
                        // handlerData stored before the download, so the next change check in
                        // request sends it instead.
                        super.onError(t);
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast("基础数据获取失败");
                        BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
                    }

                    @Override
                    public void onNext(ZipModel zipModel) {
                        // Each section below is handled on its own: a JSON error in one shows its
                        // toast while the rest are still saved, and the final success toast is
                        // shown anyway.
                        if (!TextUtils.isEmpty(zipModel.getPile())) {
                            //非空则保存
                            try {
                                List<PileInfo> pileInfoList = JSON.parseArray(zipModel.pile, PileInfo.class);
                                PileInfoHelper.insertPileInfoList(pileInfoList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("桩号数据异常");
                            }
                        }
                        if (!TextUtils.isEmpty(zipModel.getStation())) {
                            //非空则保存
                            BaseDataHelper.insertBaseData(new BaseData("keyTollStation", zipModel.getStation()));
                        }
                        if (!TextUtils.isEmpty(zipModel.getService())) {
                            //非空则保存
                            BaseDataHelper.insertBaseData(new BaseData("keyServiceArea", zipModel.getService()));
                        }
                        if (!TextUtils.isEmpty(zipModel.getInterchange())) {
                            //非空则保存
                            BaseDataHelper.insertBaseData(new BaseData("keyInterchange", zipModel.getInterchange()));
                        }

                        if (!TextUtils.isEmpty(zipModel.getLatlng())) {
                            //非空则保存
                            BaseDataHelper.insertBaseData(new BaseData("keyCenterLatLng", zipModel.getLatlng()));
                        }

                        if (!TextUtils.isEmpty(zipModel.getEvent())) {
                            //非空则保存
                            BaseDataHelper.insertBaseData(new BaseData("keyEventType", zipModel.getEvent()));
                        }

                        if (!TextUtils.isEmpty(zipModel.getCamera())) {
                            //非空则保存
                            try {
                                // The raw camera string is stored only after this parse succeeds,
                                // so a parse error leaves all three camera keys unwritten.
                                List<BasicDevice> basicDeviceList = JSON.parseArray(zipModel.getCamera(), BasicDevice.class);
                                //上下行匹配好数据传过去
                                List<BasicDevice> upCameraList = new ArrayList<>();
                                List<BasicDevice> downCameraList = new ArrayList<>();

                                // A DIRECTION_BOTH device goes into both lists, and a device with
                                // any other unmatched value goes into neither. For example, one
                                // up, one down and one both device give two entries in each list,
                                // while keyBothCamera keeps the full raw list.
                                for (BasicDevice model : basicDeviceList) {
                                    int direction = model.getDirection();
                                    //1|上行 2|下行 3| 双向
                                    if (direction == ConstantType.DIRECTION_BOTH) {
                                        upCameraList.add(model);
                                        downCameraList.add(model);
                                    } else if (direction == ConstantType.DIRECTION_UP) {
                                        upCameraList.add(model);
                                    } else if (direction == ConstantType.DIRECTION_DOWN) {
                                        downCameraList.add(model);
                                    }
                                }
                                BaseDataHelper.insertBaseData(new BaseData("keyBothCamera", zipModel.getCamera()));
                                BaseDataHelper.insertBaseData(new BaseData("keyUpCamera", JSON.toJSONString(upCameraList)));
                                BaseDataHelper.insertBaseData(new BaseData("keyDownCamera", JSON.toJSONString(downCameraList)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("摄像枪数据异常");
                            }
                        }


                        if(!TextUtils.isEmpty(zipModel.getRoad())){
                            //非空则保存
                            BaseDataHelper.insertBaseData(new BaseData("keyHighwayList", zipModel.getRoad()));
                            // keyHighwayList is saved just before this parse, so it is stored even
                            // when the parse fails and no per-road rows or UID list are written.
                            try {
                                List<RoadInfo> roadInfoList = JSON.parseArray(zipModel.getRoad(), RoadInfo.class);
                                List<String> roadUIDLIst = new ArrayList<>();
                                for (RoadInfo roadInfo : roadInfoList) {
                                    String roadUID = roadInfo.getRoadUID();
                                    byte roadType = roadInfo.getRoadType();
                                    String json = JSON.toJSONString(roadInfo);
                                    roadUIDLIst.add(roadUID);

                                    // Each road gets a HighWayRoad row holding its UID, type and
                                    // its own JSON, plus a separate image-URL row under the same
                                    // UID.
                                    HighWayRoadHelper.insertHighWayRoad(new HighWayRoad(roadUID, roadType, json));
                                    HighwayImgHelper.insertHighwayImgUrl(new HighwayImgUrl(roadUID, roadInfo.getRoadPicUrl()));
                                    // keyDefaultRoad is written once for every road whose type is
                                    // 1, in list order, so with several such roads the last one is
                                    // written last.
                                    if(roadInfo.getRoadType() == 1){
                                        BaseDataHelper.insertBaseData(new BaseData("keyDefaultRoad", roadInfo.getRoadUID()));
                                    }
                                }

                                // Written after the loop, so it holds every parsed road UID in the
                                // order the server returned them.
                                BaseDataHelper.insertBaseData(new BaseData("KEY_ROAD_UID_LIST", JSON.toJSONString(roadUIDLIst)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("高速干道数据异常");
                            }
                        }
                        if (!TextUtils.isEmpty(zipModel.getRoadAdminData())) {
                            BaseDataHelper.insertBaseData(new BaseData("keyRoadAdmin", zipModel.getRoadAdminData()));
                        }

                        // Reached on every successful zip, even if a section above showed a data
                        // error toast.
                        ToastUtils.showShortToast("基础数据获取完毕");
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Carries the nine raw data strings of one zip result to onNext, in the same order as the
     * nine-argument constructor's parameters.
     */
    private static class ZipModel {
        private String pile;
        private String camera;
        private String road;
        private String station;
        private String service;
        private String latlng;
        private String event;
        private String interchange;
        private String roadAdminData;

        public ZipModel() {
        }

        public ZipModel(String pile, String camera, String road, String station, String service, String latlng,
                        String event, String interchange, String roadAdminData) {
            this.pile = pile;
            this.camera = camera;
            this.road = road;
            this.station = station;
            this.service = service;
            this.latlng = latlng;
            this.event = event;
            this.interchange = interchange;
            this.roadAdminData = roadAdminData;
        }

        public String getInterchange() {
            return interchange;
        }

        public void setInterchange(String interchange) {
            this.interchange = interchange;
        }

        public String getPile() {
            return pile;
        }

        public void setPile(String pile) {
            this.pile = pile;
        }

        public String getCamera() {
            return camera;
        }

        public void setCamera(String camera) {
            this.camera = camera;
        }

        public String getRoad() {
            return road;
        }

        public void setRoad(String road) {
            this.road = road;
        }

        public String getStation() {
            return station;
        }

        public void setStation(String station) {
            this.station = station;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getLatlng() {
            return latlng;
        }

        public void setLatlng(String latlng) {
            this.latlng = latlng;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getRoadAdminData() {
            return roadAdminData;
        }

        public void setRoadAdminData(String roadAdminData) {
            this.roadAdminData = roadAdminData;
        }
    }

}
