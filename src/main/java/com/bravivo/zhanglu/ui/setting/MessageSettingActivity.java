/*
 * Shows eight alarm-type switches for the user's message settings and keeps them in step with a
 * personal settings record held on the server. personalSetData runs on start, on a retry and on a
 * tap on the empty layout. It fetches the record into settingInfo, parses the record's alarm JSON
 * into alarmContent, and copies each flag into a TextView's selected state. Each tap on a switch
 * flips one flag in both alarmContent and the view, writes the re-serialized alarm JSON back into
 * settingInfo, and postSettingInfo then saves the whole record. Taps before a successful load do
 * nothing, because onClick needs alarmContent.
 */
package com.bravivo.zhanglu.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.AlarmContent;
import com.bravivo.zhanglu.model.user.SysPersonalSettingInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.Map;

public class MessageSettingActivity extends BaseActivity {


    /**
     * The binding class fills these fields from the layout. The eight TextViews act as switches,
     * and each one's selected state is its on/off flag.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tog_road_administration)
    TextView togRoadAdministration;
    @BindView(R.id.tog_administration)
    TextView togAdministration;
    @BindView(R.id.tog_traffic)
    TextView togTraffic;
    @BindView(R.id.tog_construction)
    TextView togConstruction;
    @BindView(R.id.tog_help)
    TextView togHelp;
    @BindView(R.id.tog_maintain)
    TextView togMaintain;
    @BindView(R.id.tog_bus_danger)
    TextView togBusDanger;
    @BindView(R.id.tog_other)
    TextView togOther;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Last loaded settings record. It is sent back in full on every save, so fields other than the
     * alarm JSON keep whatever the server returned.
     */
    private SysPersonalSettingInfo settingInfo;

    /**
     * Parsed alarm flags. This stays null until a load returns non-empty alarm JSON, and onClick
     * ignores taps while it is null.
     */
    private AlarmContent alarmContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_msg_setting);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A tap on the empty layout, whether it shows an error or no data, repeats the whole load.
        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                personalSetData();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Loads once when data setup runs; no switch reflects the server's state until this
        // request succeeds.
        personalSetData();
    }


    private void personalSetData() {
        // Posts the GetSysPersonalSettingInfo action to the SystemData endpoint and has RxHelper
        // turn the reply into a SysPersonalSettingInfo. The subscription is bound to the activity
        // lifecycle so it ends with the screen.
        getApiService().post("SystemData", ParamHelper.defaultMap("GetSysPersonalSettingInfo"))
                .compose(RxHelper.<SysPersonalSettingInfo>scheduleModelResult(SysPersonalSettingInfo.class))
                .compose(this.<SysPersonalSettingInfo>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<SysPersonalSettingInfo>(emptyLayout, null) {
                    @Override
                    public void onNext(SysPersonalSettingInfo result) {
                        super.onNext(result);
                        // The record is stored before the empty check, so settingInfo can be set
                        // while alarmContent is still null.
                        settingInfo = result;
                        String alarmContentJson = result.getAlarmContent();
                        // A null or empty alarm string leaves the switches untouched and puts the
                        // layout into its clickable no-data state, whose tap reloads through the
                        // listener set in initView.
                        if (TextUtils.isEmpty(alarmContentJson)) {
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
                            return;
                        }

                        // Only a visible empty layout is dismissed; a reload that finds it already
                        // hidden leaves it alone.
                        if (emptyLayout.getVisibility() == View.VISIBLE) {
                            emptyLayout.dismiss();
                        }
                        // fastjson maps the JSON keys onto AlarmContent's properties, and the
                        // result drives the switches right after.
                        alarmContent = JSON.parseObject(alarmContentJson, AlarmContent.class);
                        setToggleCheckState();

                    }

                    @Override
                    protected void onRetryRequest() {
                        // A retry from the subscriber's error handling re-runs the whole load with
                        // a fresh request.
                        super.onRetryRequest();
                        personalSetData();
                    }

                });

    }

    /**
     * Copies each flag onto its switch. The pairings do not all match by name: togHelp shows the
     * rescue-vehicle flag, togMaintain the curing-vehicle flag and togRoadAdministration the
     * highways-vehicle flag.
     */
    private void setToggleCheckState() {
        togBusDanger.setSelected(alarmContent.isBusDangerousAlarm());
        togHelp.setSelected(alarmContent.isRescueVehicleAlarm());
        togMaintain.setSelected(alarmContent.isCuringVehicleAlarm());
        togAdministration.setSelected(alarmContent.isAdministrativeVehicleAlarm());
        togRoadAdministration.setSelected(alarmContent.isHighwaysVehicleAlarm());
        togConstruction.setSelected(alarmContent.isConstructionEventAlarm());
        togTraffic.setSelected(alarmContent.isTrafficAccidentAlarm());
        togOther.setSelected(alarmContent.isOtherEventAlarm());
    }

    @OnClick({R.id.tog_administration, R.id.tog_road_administration, R.id.tog_construction
            , R.id.tog_help, R.id.tog_traffic, R.id.tog_other, R.id.tog_maintain, R.id.tog_bus_danger})
    public void onClick(View view) {
        // No parsed alarm content yet, because the load is pending, failed or came back empty, so
        // there is nothing to flip or save.
        if (alarmContent == null) {
            return;
        }
        // Every case reads the switch's current selected state as the old value and sets the
        // opposite in both the model and the view. For example, a tap on a selected togTraffic
        // sets trafficAccidentAlarm to false and deselects it.
        switch (view.getId()) {
            case R.id.tog_traffic:
                if (togTraffic.isSelected()) {
                    alarmContent.setTrafficAccidentAlarm(false);
                    togTraffic.setSelected(false);
                } else {
                    alarmContent.setTrafficAccidentAlarm(true);
                    togTraffic.setSelected(true);
                }
                break;
            case R.id.tog_bus_danger:
                if (!togBusDanger.isSelected()) {
                    alarmContent.setBusDangerousAlarm(true);
                    togBusDanger.setSelected(true);
                } else {
                    alarmContent.setBusDangerousAlarm(false);
                    togBusDanger.setSelected(false);
                }
                break;
            case R.id.tog_other:
                if (!togOther.isSelected()) {
                    alarmContent.setOtherEventAlarm(true);
                    togOther.setSelected(true);
                } else {
                    alarmContent.setOtherEventAlarm(false);
                    togOther.setSelected(false);
                }
                break;
            case R.id.tog_help:
                if (!togHelp.isSelected()) {
                    alarmContent.setRescueVehicleAlarm(true);
                    togHelp.setSelected(true);
                } else {
                    alarmContent.setRescueVehicleAlarm(false);
                    togHelp.setSelected(false);
                }
                break;
            case R.id.tog_maintain:
                if (!togMaintain.isSelected()) {
                    alarmContent.setCuringVehicleAlarm(true);
                    togMaintain.setSelected(true);
                } else {
                    alarmContent.setCuringVehicleAlarm(false);
                    togMaintain.setSelected(false);
                }
                break;
            case R.id.tog_construction:
                if (!togConstruction.isSelected()) {
                    alarmContent.setConstructionEventAlarm(true);
                    togConstruction.setSelected(true);
                } else {
                    alarmContent.setConstructionEventAlarm(false);
                    togConstruction.setSelected(false);
                }
                break;
            // Road administration maps to the highways-vehicle flag, not to the
            // administrative-vehicle flag.
            case R.id.tog_road_administration:
                if (togRoadAdministration.isSelected()) {
                    alarmContent.setHighwaysVehicleAlarm(false);
                    togRoadAdministration.setSelected(false);
                } else {
                    alarmContent.setHighwaysVehicleAlarm(true);
                    togRoadAdministration.setSelected(true);
                }
                break;
            case R.id.tog_administration:
                if (togAdministration.isSelected()) {
                    alarmContent.setAdministrativeVehicleAlarm(false);
                    togAdministration.setSelected(false);
                } else {
                    alarmContent.setAdministrativeVehicleAlarm(true);
                    togAdministration.setSelected(true);
                }
                break;
        }
        // Reached after any of the eight cases. The full flag set is re-serialized into the
        // record, so one tap saves all eight values together.
        settingInfo.setAlarmContent(JSON.toJSONString(alarmContent));
        postSettingInfo();
    }

    private void postSettingInfo() {
        // Builds the save request with the whole settings record as a JSON string under the
        // SysPersonalSettingInfo key.
        Map<String, String> map = ParamHelper.defaultBuild("SaveSysPersonalSettingInfo")
                .param("SysPersonalSettingInfo", JSON.toJSONString(settingInfo)).build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null){
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // A state of 0 counts as a failed save and only shows a toast. The
                        // switches keep their new state either way, and any other state shows
                        // nothing.
                        if (result.getState() == 0){
                            ToastUtils.showShortToast(R.string.toast_request_error);
                        }
                    }
                });
    }

}
