/*
 * Fetches a road segment's base data for one system code and stores it locally. request builds a
 * loading dialog and asks the "DeviceData" service whether base data changed since the stored
 * update time. handlerData saves the current time, then stops unless one of five change flags is
 * set; otherwise it shows the dialog and zips eight requests into one ZipModel. The subscriber
 * stores each non-empty payload through the greenDAO helpers or as keyed BaseData strings,
 * splitting cameras by direction. It then posts a sticky EventBus event and dismisses the dialog;
 * on failure it rewinds the stored update time.
 */
package com.bravivo.zhanglu.group_version.util_group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bravivo.framework.utils.BaseDataUtil;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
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
import io.reactivex.functions.Function8;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupBaseDataRequestUtils {


    /**
     * The dialog is only built here, not shown; handlerData shows it once it knows something
     * changed. onError is not overridden for this change check, so if it fails, handlerData never
     * runs, no dialog appears and nothing is refetched.
     */
    public static void request(Context context, String systemCode) {
        //需要请求网络或者保存到数据库 比较耗时,先弹窗等待.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(context)
                .content("正在获取该路段数据...")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
        //基础数据,只需要判断是否有修改,如果修改了再获取
        Map<String, String> paramMap = ParamHelper.defaultBuild("GetBasicDataChangeState")
                .updatedTime(BaseDataUtil.getBaseDataUpdateTime())
                .build()
                .getMap();
        //需要判断是否有数据修改
        NetHelper.getInstance().getApiService().post("DeviceData", paramMap)
                .compose(RxHelper.scheduleModelResult(BasicDataChangeModel.class))
                .subscribe(new ErrorHandleSubscriber<BasicDataChangeModel>(null) {
                    @Override
                    public void onNext(BasicDataChangeModel basicDataChangeModel) {
                        // The dialog and system code are passed on so the later zip subscriber can
                        // show and dismiss the same dialog and send the same system code in every
                        // request.
                        handlerData(basicDataChangeModel, loadingDialog, systemCode);
                    }
                });
    }

    /**
     * 处理数据
     */
    @SuppressLint("CheckResult")
    private static void handlerData(BasicDataChangeModel dataChange, MaterialDialog loadingDialog, String systemCode) {
        //保存当前时间
        BaseDataUtil.putBaseDataUpdateTime(DateFormatUtil.getCurrentTimeStr());

        //判断是否有任一项修改,有则重新获取.
        if (!dataChange.isPileChange() && !dataChange.isDeviceDataChange() && !dataChange.isTollStationChange()
                && !dataChange.isServiceAreaChange() && !dataChange.isHighWayRoadChange()) {
            // The current time has already been saved above, so a no-change result still moves the
            // stored update time forward. The dialog was never shown on this path, so the
            // isShowing check only avoids dismissing a hidden dialog. Interchange, centre
            // coordinates and event types have no flag of their own and are refetched only when
            // one of these five flags is set.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        // From here every outcome must close the dialog: onNext dismisses it at its end and
        // onError dismisses it before toasting, since the dialog was built non-cancelable.
        loadingDialog.show();
        // Unlike the device-type requests below, the pile request carries no updatedTime, only an
        // empty RoadDirection value and the system code.
        Map<String, String> pileMap = ParamHelper.defaultBuild("GetAllRoadPileInfo")
                .param("RoadDirection", "")
                .systemCode(systemCode)
                .build()
                .getMap();
        Flowable<HttpResponse> pileFlowable = NetHelper.getInstance().getApiService().post("DeviceData", pileMap);

        Map<String, String> paramMap = ParamHelper.defaultBuild("GetAllDeviceBaseInfo")
                .param("DeviceType", "4")
                .systemCode(systemCode)
                .updatedTime("2000-01-01 00:00:00")
                .build()
                .getMap();
        // This and the road, toll station, service area and interchange requests all send the same
        // fixed early updatedTime instead of the saved one. Each therefore asks with that constant
        // time, whatever the last saved update was.
        Flowable<HttpResponse> cameraFlowable = NetHelper.getInstance().getApiService().post("DeviceData", paramMap);

        Map<String, String> roadMap = ParamHelper.defaultBuild("GetAllHighWayRoadInfo")
                .systemCode(systemCode)
                .updatedTime("2000-01-01 00:00:00")
                .build()
                .getMap();
        Flowable<HttpResponse> roadFlowable = NetHelper.getInstance().getApiService().post("DeviceData", roadMap);

        Map<String, String> stationMap = ParamHelper.defaultBuild("GetAllTollStationInfo")
                .systemCode(systemCode)
                .updatedTime("2000-01-01 00:00:00")
                .build()
                .getMap();
        Flowable<HttpResponse> stationFlowable = NetHelper.getInstance().getApiService().post("DeviceData", stationMap);

        Map<String, String> serviceMap = ParamHelper.defaultBuild("GetAllServiceAreaInfo")
                .systemCode(systemCode)
                .updatedTime("2000-01-01 00:00:00")
                .build()
                .getMap();
        Flowable<HttpResponse> serviceFlowable = NetHelper.getInstance().getApiService().post("DeviceData", serviceMap);

        Map<String, String> interchangeMap = ParamHelper.defaultBuild("GetAllHighWayRoadRelationInfo")
                .systemCode(systemCode)
                .updatedTime("2000-01-01 00:00:00")
                .build()
                .getMap();
        Flowable<HttpResponse> interchangeFlowable = NetHelper.getInstance().getApiService().post("DeviceData", interchangeMap);

        Map<String, String> latlngMap = ParamHelper.defaultBuild("GetSystemManagerInfo")
                .param("OsType", "1")
                .systemCode(systemCode)
                .build()
                .getMap();
        // Centre coordinates come from the "SystemData" service and event types from "EventData";
        // the other six requests all go to "DeviceData".
        Flowable<HttpResponse> latlngFlowable = NetHelper.getInstance().getApiService().post("SystemData", latlngMap);


        //事件类型
        Map<String, String> eventMap = ParamHelper.defaultBuild("GetEventCommonInfo")
                .systemCode(systemCode)
                .build()
                .getMap();
        Flowable<HttpResponse> eventFlowable = NetHelper.getInstance().getApiService().post("EventData", eventMap);



        // zip waits until all eight flowables have emitted and pairs their first items; if any
        // single request fails, the combined flowable errors and onError runs, so no payload from
        // this batch is stored. The argument order here, the apply parameters and the ZipModel
        // constructor must stay aligned: latlng and event come before interchange in all three.
        Flowable.zip(pileFlowable, cameraFlowable, roadFlowable, stationFlowable, serviceFlowable, latlngFlowable, eventFlowable, interchangeFlowable,
                new Function8<HttpResponse, HttpResponse, HttpResponse, HttpResponse, HttpResponse, HttpResponse, HttpResponse, HttpResponse, ZipModel>() {
                    @Override
                    public ZipModel apply(HttpResponse pileList, HttpResponse cameraList, HttpResponse roadList,
                                          HttpResponse stationList, HttpResponse serviceList, HttpResponse latLngModel,
                                          HttpResponse eventList, HttpResponse interchangeList) {

                        // Each field holds the raw data string of its response. A null or empty
                        // value makes the matching TextUtils.isEmpty check in onNext skip that
                        // category, leaving its stored data untouched.
                        return new ZipModel(pileList.getDataValue(), cameraList.getDataValue(), roadList.getDataValue(), stationList.getDataValue(),
                                serviceList.getDataValue(), latLngModel.getDataValue(), eventList.getDataValue(), interchangeList.getDataValue());
                    }
                }).compose(RxHelper.<ZipModel>scheduler())
                .subscribe(new ErrorHandleSubscriber<ZipModel>(null) {
                    @Override
                    public void onError(Throwable error) {
                        // The base handling runs first. Then the dialog is closed, the user is
                        // told the fetch failed, and the update time saved in handlerData is
                        // replaced by the fixed early time, so the next change check sends that
                        // time rather than the time of this failed attempt.
                        super.onError(error);
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast("基础数据获取失败");
                        BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
                    }

                    @Override
                    public void onNext(ZipModel zipModel) {
                        //桩号数据
                        if (!TextUtils.isEmpty(zipModel.getPile())) {
                            try {
                                List<PileInfo> pileInfoList = JSON.parseArray(zipModel.pile, PileInfo.class);
                                PileInfoHelper.insertPileInfoList(pileInfoList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("桩号数据异常");
                            }

                        }
                        //收费站数据
                        if (!TextUtils.isEmpty(zipModel.getStation())) {
                            BaseDataHelper.insertBaseData(new BaseData("keyTollStation", zipModel.getStation()));
                        }
                        //服务区数据
                        if (!TextUtils.isEmpty(zipModel.getService())) {
                            BaseDataHelper.insertBaseData(new BaseData("keyServiceArea", zipModel.getService()));
                        }
                        //互通数据
                        if (!TextUtils.isEmpty(zipModel.getInterchange())) {
                            BaseDataHelper.insertBaseData(new BaseData("keyInterchange", zipModel.getInterchange()));
                        }
                        //经纬度数据
                        if (!TextUtils.isEmpty(zipModel.getLatlng())) {
                            BaseDataHelper.insertBaseData(new BaseData("keyCenterLatLng", zipModel.getLatlng()));
                        }
                        //事件类型数据
                        if (!TextUtils.isEmpty(zipModel.getEvent())) {
                            BaseDataHelper.insertBaseData(new BaseData("keyEventType", zipModel.getEvent()));
                        }
                        //摄像头数据
                        if (!TextUtils.isEmpty(zipModel.getCamera())) {
                            try {
                                //摄像头原始数据
                                List<BasicDevice> basicDeviceList = JSON.parseArray(zipModel.getCamera(), BasicDevice.class);
                                //上行摄像头列表
                                List<BasicDevice> upCameraList = new ArrayList<>();
                                //下行摄像头列表
                                List<BasicDevice> downCameraList = new ArrayList<>();
                                // Direction 3 goes into both lists, 1 only into up, 2 only into
                                // down; any other value lands in neither but stays in the raw
                                // string saved as keyBothCamera. For directions [1, 3, 2, 0], up
                                // gets the first two devices, down gets the 3 and the 2, and the 0
                                // is dropped. All three keys are written only after parsing
                                // succeeds, so a parse failure writes none of them.
                                for (BasicDevice model : basicDeviceList) {
                                    int direction = model.getDirection();
                                    if(direction == 3){
                                        upCameraList.add(model);
                                        downCameraList.add(model);
                                    }else if(direction == 1){
                                        upCameraList.add(model);
                                    }else if(direction == 2){
                                        downCameraList.add(model);
                                    }
                                }
                                //保存全部摄像头数据
                                BaseDataHelper.insertBaseData(new BaseData("keyBothCamera", zipModel.getCamera()));
                                //保存上行摄像头数据
                                BaseDataHelper.insertBaseData(new BaseData("keyUpCamera", JSON.toJSONString(upCameraList)));
                                //保存下行摄像头数据
                                BaseDataHelper.insertBaseData(new BaseData("keyDownCamera", JSON.toJSONString(downCameraList)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("摄像枪数据异常");
                            }
                        }

                        //高速公路list数据,以及存储高速公路uid数据
                        if (!TextUtils.isEmpty(zipModel.getRoad())) {
                            //高速公路list
                            BaseDataHelper.insertBaseData(new BaseData("keyHighwayList", zipModel.getRoad()));

                            // keyHighwayList has already been stored above this try, so the raw
                            // road list is kept even when parsing it throws. This differs from the
                            // camera block, which stores nothing on a parse failure.
                            try {
                                //高速公路数据
                                List<RoadInfo> roadInfoList = JSON.parseArray(zipModel.getRoad(), RoadInfo.class);
                                // For each road, the helpers receive its UID with its type and its
                                // own re-serialized JSON, plus a separate row pairing the UID with
                                // its picture URL.
                                for (RoadInfo roadInfo : roadInfoList) {
                                    //保存所有高速公路数据
                                    String roadUID = roadInfo.getRoadUID();
                                    byte roadType = roadInfo.getRoadType();
                                    String json = JSON.toJSONString(roadInfo);

                                    HighWayRoadHelper.insertHighWayRoad(new HighWayRoad(roadUID, roadType, json));
                                    HighwayImgHelper.insertHighwayImgUrl(new HighwayImgUrl(roadUID, roadInfo.getRoadPicUrl()));
                                    //存储默认高速公路UID
                                    if (roadInfo.getRoadType() == 1) {
                                        // Each road with type 1 inserts under the same key, in
                                        // list order; if no road has type 1, no default road is
                                        // written in this run.
                                        BaseDataHelper.insertBaseData(new BaseData("keyDefaultRoad", roadInfo.getRoadUID()));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("高速干道数据异常");
                            }
                        }

                        // The success toast and event are sent even when one of the try blocks
                        // above caught a JSONException. Because the event is sticky and carries
                        // the class name as its payload, a subscriber that registers later still
                        // receives it.
                        ToastUtils.showShortToast("基础数据获取完毕");
                        //发送基础数据获取完毕事件
                        EventBus.getDefault().postSticky(GroupBaseDataRequestUtils.class.getName());
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Carries the eight raw data strings from the zip function to the subscriber, one field per
     * request, so onNext can check and store each category on its own.
     */
    private static class ZipModel {
        //桩号
        private String pile;
        //摄像枪
        private String camera;
        //高速干道
        private String road;
        //收费站
        private String station;
        //服务区
        private String service;
        //互通
        private String interchange;
        //经纬度
        private String latlng;
        //事件类型
        private String event;

        public ZipModel() {

        }

        /**
         * The parameters take interchange last to match the zip's argument order, which differs
         * from the order the fields are declared in.
         */
        public ZipModel(String pile, String camera, String road, String station, String service, String latlng, String event,String interchange) {
            this.pile = pile;
            this.camera = camera;
            this.road = road;
            this.station = station;
            this.service = service;
            this.latlng = latlng;
            this.event = event;
            this.interchange = interchange;
        }

        /**
         * Getters return the string exactly as received, which may be null; onNext checks each one
         * with TextUtils.isEmpty before use.
         */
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

    }

}
