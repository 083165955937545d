/*
 * Shows one tunnel's details from a single GetTunnelDetailInfo request, then lays out either the
 * one-direction panel (flOne) or the two-direction panel (flTwo), depending on how many direction
 * entries come back. initView must fill the roller text and image view lists before the response
 * arrives, because the roller loops read those lists by position. Each direction's devices are
 * sorted by type into list fields and per-type counters, and lane, traffic and roller status codes
 * become drawables and labels on the bound views. onViewClicked later reads the stored lists and
 * direction strings. It either passes a side's device list to a list screen as a Parcelable extra,
 * or opens the environment or lighting screen with the tunnel UID and direction.
 */
package com.bravivo.zhanglu.ui.perception;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model_new.DMDeviceStatusCurrentData;
import com.bravivo.zhanglu.model_new.DMDiretionDevice;
import com.bravivo.zhanglu.model_new.FMTunnelDetail;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.highway.DeviceListCMSActivity;
import com.bravivo.zhanglu.ui.highway.DeviceListCameraActivity;
import com.bravivo.zhanglu.ui.highway.DeviceListVDActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All screen state lives in fields. The up* lists and unsuffixed counters belong to the left or
 * single direction, and the down* lists and *Right counters belong to the right direction. The
 * response handler fills them and the click handler reads them.
 */
public class PPTunnelDetailActivity extends BaseActivity {
    /**
     * EXTRA_TUNNEL_UID is written by startThis and read back in initView. The *_LIST keys name the
     * extra that openDeviceListActivity fills when it opens a device list screen.
     */
    public static final String EXTRA_TUNNEL_UID = "EXTRA_TUNNEL_UID";
    public static final String EXTRA_TUNNEL_DIRECTION = "EXTRA_TUNNEL_DIRECTION";
    public static final String EXTRA_VD_LIST = "EXTRA_VD_LIST";
    public static final String EXTRA_CO_LIST = "EXTRA_CO_LIST";
    public static final String EXTRA_LIGHT_LIST = "EXTRA_LIGHT_LIST";
    public static final String EXTRA_CAMERA_LIST = "EXTRA_CAMERA_LIST";
    public static final String EXTRA_BOARD_LIST = "EXTRA_BOARD_LIST";
    /**
     * Roller labels for status codes 0, 1 and 2. The stop label is set on the view, but the view
     * is then made invisible.
     */
    public static final String TEXT_ROLLER_STOP = "停止";
    public static final String TEXT_ROLLER_UP = "上升";
    public static final String TEXT_ROLLER_DOWN = "下降";
    /**
     * Right-direction devices collected by rightDevice and handed over by the *_right click cases.
     */
    private List<BasicDevice> downVDList = new ArrayList<>();
    private List<BasicDevice> downCameraList = new ArrayList<>();
    private List<BasicDevice> downBoardList = new ArrayList<>();
    private List<BasicDevice> downCOList = new ArrayList<>();
    /**
     * Left or single-direction devices. tunnelBothway and tunnelBothwayOne clear these before
     * refilling, so they hold only the latest response's devices.
     */
    private List<BasicDevice> upVDList = new ArrayList<>();
    private List<BasicDevice> upCameraList = new ArrayList<>();
    private List<BasicDevice> upBoardList = new ArrayList<>();
    private List<BasicDevice> upCOList = new ArrayList<>();
    /**
     * Status entries of type DEVICE_TYPE_YOLLER per side. Only the first six are drawn, because
     * each side has six roller view slots.
     */
    private List<DMDeviceStatusCurrentData> upRollerList = new ArrayList<>();
    private List<DMDeviceStatusCurrentData> downRollerList = new ArrayList<>();
    /**
     * Per-side roller view slots: index i in the text list and index i in the image list belong to
     * the same slot. The roller loops depend on this pairing when they call get(i).
     */
    private List<TextView> upTextList = new ArrayList<>();
    private List<TextView> downTextList = new ArrayList<>();
    private List<ImageView> upImageList = new ArrayList<>();
    private List<ImageView> downImageList = new ArrayList<>();
    /**
     * Roller row layouts per side, in slot order 1 to 6, filled by addLinear.
     */
    private List<LinearLayout> upLinearList = new ArrayList<>();
    private List<LinearLayout> downLinearList = new ArrayList<>();
    /**
     * 隧道UID
     **/
    private String mTunnelUid;
    /**
     * 车道数
     **/
    private int mCarNum;
    /**
     * 分系统code
     **/
    private String mSystemCode;
    /**
     * 隧道方向
     **/
    private String mDirection, mDirectionRight, mDirectionOne;
    /**
     * Set once in initView from the stored system code, not from the SystemCode extra.
     * tunnelBothway makes the same comparison itself when it picks which direction goes left.
     */
    private boolean isGuanShen;
    /**
     * 左面各类监控设备的个数
     **/
    private int covi;
    /**
     * Left-side counters, one per environment device type, incremented by deviceListNumLeft and
     * then copied into each matching device's deviceCount. Example: after two WIND devices are
     * counted, wind is 2 and both devices are tagged 2. The counters are fields, so they keep
     * adding up across calls.
     */
    private int weather;
    private int wind;
    private int light;
    private int draught;
    private int fire;
    private int pump;
    /**
     * 右面各类监控设备的个数
     **/
    private int coviRight;
    /**
     * Right-side counterparts of the counters above, incremented by deviceListNumRight and read by
     * rightDevice.
     */
    private int weatherRight;
    private int windRight;
    private int lightRight;
    private int draughtRight;
    private int fireRight;
    private int pumpRight;
    /**
     * View fields bound by ButterKnife from ids in activity_tunnel_detail. addText and addImage
     * copy these references, so they must run only after binding has filled them.
     */
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.fl_one)
    FrameLayout flOne;
    @BindView(R.id.fl_two)
    FrameLayout flTwo;
    @BindView(R.id.img_vd)
    ImageView imgVd;
    @BindView(R.id.img_cms)
    ImageView imgCms;
    @BindView(R.id.img_camera_left)
    ImageView imgCameraLeft;
    @BindView(R.id.img_monitor)
    ImageView imgMonitor;
    @BindView(R.id.img_lighting)
    ImageView imgLighting;
    @BindView(R.id.img_vd_right)
    ImageView imgVdRight;
    @BindView(R.id.img_cms_right)
    ImageView imgCmsRight;
    @BindView(R.id.img_camera_right)
    ImageView imgCameraRight;
    @BindView(R.id.img_monitor_right)
    ImageView imgMonitorRight;
    @BindView(R.id.img_lighting_right)
    ImageView imgLightingRight;
    @BindView(R.id.img_traffic_left)
    ImageView imgTrafficLeft;
    @BindView(R.id.img_escape_left1)
    ImageView imgEscapeLeft1;
    @BindView(R.id.img_escape_left2)
    ImageView imgEscapeLeft2;
    @BindView(R.id.img_escape_left3)
    ImageView imgEscapeLeft3;
    @BindView(R.id.img_escape_left4)
    ImageView imgEscapeLeft4;
    @BindView(R.id.img_escape_left5)
    ImageView imgEscapeLeft5;
    @BindView(R.id.img_escape_left6)
    ImageView imgEscapeLeft6;
    @BindView(R.id.img_escape_right1)
    ImageView imgEscapeRight1;
    @BindView(R.id.img_escape_right2)
    ImageView imgEscapeRight2;
    @BindView(R.id.img_escape_right3)
    ImageView imgEscapeRight3;
    @BindView(R.id.img_escape_right4)
    ImageView imgEscapeRight4;
    @BindView(R.id.img_escape_right5)
    ImageView imgEscapeRight5;
    @BindView(R.id.img_escape_right6)
    ImageView imgEscapeRight6;
    @BindView(R.id.img_traffic_right)
    ImageView imgTrafficRinght;
    /**
     * imgUp1-3 pair with imgForbidUp1-3 for the right-side lane slots, and imgForbid1-3 pair with
     * imgDown1-3 for the left-side slots. The trailing digit is the lane slot.
     */
    @BindView(R.id.img_up1)
    ImageView imgUp1;
    @BindView(R.id.img_up2)
    ImageView imgUp2;
    @BindView(R.id.img_up3)
    ImageView imgUp3;
    @BindView(R.id.img_forbid1)
    ImageView imgForbid1;
    @BindView(R.id.img_forbid2)
    ImageView imgForbid2;
    @BindView(R.id.img_forbid3)
    ImageView imgForbid3;
    @BindView(R.id.img_down1)
    ImageView imgDown1;
    @BindView(R.id.img_down2)
    ImageView imgDown2;
    @BindView(R.id.img_down3)
    ImageView imgDown3;
    @BindView(R.id.img_forbid_up1)
    ImageView imgForbidUp1;
    @BindView(R.id.img_forbid_up2)
    ImageView imgForbidUp2;
    @BindView(R.id.img_forbid_up3)
    ImageView imgForbidUp3;
    /**
     * Icons of the single-direction panel. Their click cases reuse the up* lists and
     * mDirectionOne.
     */
    @BindView(R.id.img_vd_one)
    ImageView imgVdOne;
    @BindView(R.id.img_cms_one)
    ImageView imgCmsOne;
    @BindView(R.id.img_camera_one)
    ImageView imgCameraOne;
    @BindView(R.id.img_monitor_one)
    ImageView imgMonitorOne;
    @BindView(R.id.img_lighting_one)
    ImageView imgLightingOne;
    @BindView(R.id.img_forbid_traffic_one)
    ImageView imgForbidTrafficOne;
    @BindView(R.id.img_forbid_onew1)
    ImageView imgForbidOnew1;
    @BindView(R.id.img_forbid_onew2)
    ImageView imgForbidOnew2;
    @BindView(R.id.img_forbid_onew3)
    ImageView imgForbidOnew3;
    @BindView(R.id.img_down_one1)
    ImageView imgDownOne1;
    @BindView(R.id.img_down_one2)
    ImageView imgDownOne2;
    @BindView(R.id.img_down_one3)
    ImageView imgDownOne3;
    /**
     * Lane rows: carNumberView reveals the left and right rows, and carNumberViewOne reveals the
     * single-direction rows, according to the capped lane count.
     */
    @BindView(R.id.linear_left1)
    LinearLayout linearLeft1;
    @BindView(R.id.linear_left2)
    LinearLayout linearLeft2;
    @BindView(R.id.linear_left3)
    LinearLayout linearLeft3;
    @BindView(R.id.linear_one_left1)
    LinearLayout linearOneLeft1;
    @BindView(R.id.linear_one_left2)
    LinearLayout linearOneLeft2;
    @BindView(R.id.linear_one_left3)
    LinearLayout linearOneLeft3;
    @BindView(R.id.linear_right1)
    LinearLayout linearRight1;
    @BindView(R.id.linear_right2)
    LinearLayout linearRight2;
    @BindView(R.id.linear_right3)
    LinearLayout linearRight3;
    /**
     * Six roller rows per side, gathered in slot order by addLinear.
     */
    @BindView(R.id.linear_roller_left1)
    LinearLayout linearRollerLeft1;
    @BindView(R.id.linear_roller_left2)
    LinearLayout linearRollerLeft2;
    @BindView(R.id.linear_roller_left3)
    LinearLayout linearRollerLeft3;
    @BindView(R.id.linear_roller_left4)
    LinearLayout linearRollerLeft4;
    @BindView(R.id.linear_roller_left5)
    LinearLayout linearRollerLeft5;
    @BindView(R.id.linear_roller_left6)
    LinearLayout linearRollerLeft6;
    @BindView(R.id.linear_roller_right1)
    LinearLayout linearRollerRight1;
    @BindView(R.id.linear_roller_right2)
    LinearLayout linearRollerRight2;
    @BindView(R.id.linear_roller_right3)
    LinearLayout linearRollerRight3;
    @BindView(R.id.linear_roller_right4)
    LinearLayout linearRollerRight4;
    @BindView(R.id.linear_roller_right5)
    LinearLayout linearRollerRight5;
    @BindView(R.id.linear_roller_right6)
    LinearLayout linearRollerRight6;
    /**
     * Six roller labels per side, gathered by addText into upTextList and downTextList.
     */
    @BindView(R.id.tv_decline_left1)
    TextView tvDeclineLeft1;
    @BindView(R.id.tv_decline_left2)
    TextView tvDeclineLeft2;
    @BindView(R.id.tv_decline_left3)
    TextView tvDeclineLeft3;
    @BindView(R.id.tv_decline_left4)
    TextView tvDeclineLeft4;
    @BindView(R.id.tv_decline_left5)
    TextView tvDeclineLeft5;
    @BindView(R.id.tv_decline_left6)
    TextView tvDeclineLeft6;
    @BindView(R.id.tv_decline_right1)
    TextView tvDeclineRight1;
    @BindView(R.id.tv_decline_right2)
    TextView tvDeclineRight2;
    @BindView(R.id.tv_decline_right3)
    TextView tvDeclineRight3;
    @BindView(R.id.tv_decline_right4)
    TextView tvDeclineRight4;
    @BindView(R.id.tv_decline_right5)
    TextView tvDeclineRight5;
    @BindView(R.id.tv_decline_right6)
    TextView tvDeclineRight6;
    @BindView(R.id.tv_direction_left)
    TextView tvDirectionLeft;
    @BindView(R.id.tv_direction_left_one)
    TextView tvDirectionLeftOne;
    @BindView(R.id.tv_direction_right)
    TextView tvDirectionRight;
    @BindView(R.id.rl_indicate)
    RelativeLayout rlIndicate;
    @BindView(R.id.rl_indicate_one)
    RelativeLayout rlIndicateOne;
    @BindView(R.id.tv_begin_pile)
    TextView tvBeginPile;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.rl_indicate_up)
    RelativeLayout rlIndicateUp;
    @BindView(R.id.tv_end_pile)
    TextView tvEndPile;
    @BindView(R.id.tv_car_lane)
    TextView tvCarLane;
    @BindView(R.id.tv_height_limit)
    TextView tvHeightLimit;

    /**
     * Starts this screen. The literal key "SystemCode" written here is the one initView reads, so
     * the two must stay identical. A null or empty code makes requestTunnelData fall back to
     * BaseDataHelper's stored code.
     */
    public static void startThis(Activity activity, String tunnelUid, String systemCode) {
        Intent intent = new Intent(activity, PPTunnelDetailActivity.class);
        intent.putExtra(EXTRA_TUNNEL_UID, tunnelUid);
        intent.putExtra("SystemCode", systemCode);
        activity.startActivity(intent);
    }

    /**
     * Layout returned to BaseActivity for this screen. Every id bound above must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tunnel_detail;
    }

    /**
     * Initial title only. onNext replaces it with the tunnel name, or sets this same text again
     * when the name is null.
     */
    @Override
    protected String setToolBarTitle() {
        return "隧道详情";
    }

    /**
     * Reads the extras, fills the roller view lists, then starts the request. The lists must be
     * filled before onNext runs, because leftDevice and rightDevice index into them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        /* 如果是集团更改隧道详情顶栏字体颜色 */
        if (AppContext.isGroup()) {
            tvToolBarTitle.setTextColor(ContextCompat.getColor(mContext, R.color.first_text_color));
        }

        // Compares the stored system code, not the SystemCode extra, with "GuanShen".
        isGuanShen = BaseDataHelper.getSystemCode().equals("GuanShen");
        mTunnelUid = getIntent().getStringExtra(EXTRA_TUNNEL_UID);
        mSystemCode = getIntent().getStringExtra("SystemCode");
        // A missing UID becomes an empty string, which is still sent as TunnelUID. An empty UID
        // also makes the monitor and lighting clicks show their no-data toasts instead of opening
        // a screen.
        mTunnelUid = mTunnelUid == null ? "" : mTunnelUid;
        // Fills the text lists and then the image lists, each in slot order 1 to 6 per side.
        addText();
        addImage();
        // The request runs asynchronously. Its handler fills the device lists and direction fields
        // that onViewClicked depends on.
        requestTunnelData(mTunnelUid);
    }

    /**
     * 描述：将控制左右设备显示的linear添加到集合中
     */
    private void addLinear() {
        // Adds the left rows 1 to 6, then the right rows 1 to 6, so index i lines up with index i
        // of the text and image lists.
        upLinearList.add(linearRollerLeft1);
        upLinearList.add(linearRollerLeft2);
        upLinearList.add(linearRollerLeft3);
        upLinearList.add(linearRollerLeft4);
        upLinearList.add(linearRollerLeft5);
        upLinearList.add(linearRollerLeft6);
        downLinearList.add(linearRollerRight1);
        downLinearList.add(linearRollerRight2);
        downLinearList.add(linearRollerRight3);
        downLinearList.add(linearRollerRight4);
        downLinearList.add(linearRollerRight5);
        downLinearList.add(linearRollerRight6);
    }

    /**
     * 描述：将控制左右设备显示的图片添加到集合中
     */
    private void addImage() {
        // The order here must match addText: the roller loops take get(i) from both lists for the
        // same roller. If one list were reordered, a roller's label would sit on another roller's
        // slot.
        upImageList.add(imgEscapeLeft1);
        upImageList.add(imgEscapeLeft2);
        upImageList.add(imgEscapeLeft3);
        upImageList.add(imgEscapeLeft4);
        upImageList.add(imgEscapeLeft5);
        upImageList.add(imgEscapeLeft6);
        downImageList.add(imgEscapeRight1);
        downImageList.add(imgEscapeRight2);
        downImageList.add(imgEscapeRight3);
        downImageList.add(imgEscapeRight4);
        downImageList.add(imgEscapeRight5);
        downImageList.add(imgEscapeRight6);
    }

    /**
     * 描述：将控制左右设备显示的文字添加到集合中
     */
    private void addText() {
        // Six entries per side, and the roller loops cap their count at 6 so that get(i) stays in
        // range. Example: nine rollers fill slots 0 to 5 and the remaining three are not drawn.
        upTextList.add(tvDeclineLeft1);
        upTextList.add(tvDeclineLeft2);
        upTextList.add(tvDeclineLeft3);
        upTextList.add(tvDeclineLeft4);
        upTextList.add(tvDeclineLeft5);
        upTextList.add(tvDeclineLeft6);
        downTextList.add(tvDeclineRight1);
        downTextList.add(tvDeclineRight2);
        downTextList.add(tvDeclineRight3);
        downTextList.add(tvDeclineRight4);
        downTextList.add(tvDeclineRight5);
        downTextList.add(tvDeclineRight6);
    }

    /**
     * 获取隧道详情基础数据
     */
    private void requestTunnelData(String tunnelUid) {
        // Builds the request parameters. The system code is the SystemCode extra when it is
        // present and non-empty, otherwise BaseDataHelper's stored code.
        Map<String, String> params = ParamHelper
                .defaultBuild("GetTunnelDetailInfo")
                .param("TunnelUID", tunnelUid)
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .build().getMap();

        // Posts to DeviceData and maps the body to FMTunnelDetail through RxHelper.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        getApiService().post("DeviceData", params)
                .compose(RxHelper.scheduleModelResult(FMTunnelDetail.class))
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<FMTunnelDetail>(mContext, null) {

                    @Override
                    public void onNext(FMTunnelDetail result) {
                        // The title falls back to the default text when the name is null. mCarNum
                        // is assigned next, before setTextData, because setTextData prints it in
                        // the lane label.
                        tvToolBarTitle.setText(result.getTunnelName() == null ? "隧道详情" : result.getTunnelName());
                        // 设置车道数
                        mCarNum = result.getLaneCount();
                        // 设置顶部数据
                        setTextData(result);
                        // The number of direction entries picks the layout. Zero hides both panels
                        // and shows a toast, one uses flOne, and two use flTwo. Three or more
                        // match no branch, so neither panel's visibility changes.
                        List<DMDiretionDevice> list = result.getDiretionDevices();
                        if (list.size() == 0) {
                            flOne.setVisibility(View.GONE);
                            flTwo.setVisibility(View.GONE);
                            ToastUtils.showLongToast("暂无数据！");
                        } else {
                            // Caps the lane count at 3, the number of lane rows per side.
                            // Examples: laneCount 5 gives 3, laneCount 2 gives 2, and 0 or a
                            // negative count draws no lane rows.
                            int car = mCarNum <= 3 ? mCarNum : 3;
                            // Single direction: reveal the lane rows, show flOne, hide flTwo, then
                            // fill the panel from the one entry.
                            if (list.size() == 1) {
                                if (car > 0) {
                                    carNumberViewOne(car);
                                }
                                flOne.setVisibility(View.VISIBLE);
                                flTwo.setVisibility(View.GONE);
                                tunnelBothwayOne(list);
                            } else if (list.size() == 2) {
                                if (car > 0) {
                                    carNumberView(car);
                                }
                                flTwo.setVisibility(View.VISIBLE);
                                flOne.setVisibility(View.GONE);
                                tunnelBothway(list);
                            }
                        }

                    }
                });
    }

    /**
     * 单向
     */
    private void tunnelBothwayOne(List<DMDiretionDevice> list) {
        // Empties the up* lists that the single-direction click cases read, so devices from an
        // earlier response are not kept.
        upVDList.clear();
        upCOList.clear();
        upCameraList.clear();
        upBoardList.clear();
        // With exactly one entry this loop runs once. mDirectionOne keeps isUpDown as text (1
        // becomes "1") for the monitor and lighting clicks.
        for (DMDiretionDevice dmDiretionDevice : list) {
            mDirectionOne = String.valueOf(dmDiretionDevice.getIsUpDown());
            leftDeviceOne(dmDiretionDevice);
        }
    }

    /**
     * 单向车道左面的设备
     */
    private void leftDeviceOne(DMDiretionDevice dmDiretionDevice) {
        // Fills the single-direction panel in this order: direction name, environment counts,
        // device routing into the up* lists, then lane and traffic status on the one-way views.
        tvDirectionLeftOne.setText(dmDiretionDevice.getDirectionName());
        List<BasicDevice> leftDevice = dmDiretionDevice.getMergeDevices();
        // Counting has to finish before the loop below, since that loop copies the final counter
        // values into each device.
        deviceListNumLeft(leftDevice);
        List<DMDeviceStatusCurrentData> rollerList = dmDiretionDevice.getStatusDevices();
        // Devices are routed by type, and a type that matches none of the constants is dropped.
        // All environment types share upCOList, and each device is tagged with the counter of its
        // own type.
        for (BasicDevice basicDevice : leftDevice) {
            int deviceType = basicDevice.getDeviceType();
            if (deviceType == ConstantType.DEVICE_TYPE_VD) {
                upVDList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_CMS){
                upBoardList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_CAMERA) {
                upCameraList.add(basicDevice);
            }

            // Example: if covi is 3 after counting, every COVI device here gets deviceCount 3
            // before it is added.
            if (deviceType == ConstantType.DEVICE_TYPE_COVI) {
                basicDevice.setDeviceCount(covi);
                upCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_WEATHER) {
                basicDevice.setDeviceCount(weather);
                upCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_WIND) {
                basicDevice.setDeviceCount(wind);
                upCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_LIGHT) {
                basicDevice.setDeviceCount(light);
                upCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_DRAUGHT) {
                basicDevice.setDeviceCount(draught);
                upCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_FIRE) {
                basicDevice.setDeviceCount(fire);
                upCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_PUMP) {
                basicDevice.setDeviceCount(pump);
                upCOList.add(basicDevice);
            }
        }
        // Only lane and traffic status entries are used by the one-way panel. Roller entries are
        // ignored in this path.
        for (DMDeviceStatusCurrentData dmStatusCurrData : rollerList) {
            int deviceType = dmStatusCurrData.getDeviceType();
            if (deviceType == ConstantType.DEVICE_TYPE_LANE) {
                int statusCode = dmStatusCurrData.getStatusCode();
                statusCodeLeftTypeOne(statusCode);
            }

            // Codes 0 to 3 select the green, red, yellow and left_up indicator. Any other code
            // leaves the current image as it is.
            if (deviceType == ConstantType.DEVICE_TYPE_TRAFFIC) {
                int statusCode = dmStatusCurrData.getStatusCode();
                if (statusCode == 0) {
                    imgForbidTrafficOne.setImageResource(R.drawable.ic_indicate_green);
                } else if (statusCode == 1) {
                    imgForbidTrafficOne.setImageResource(R.drawable.ic_indicate_red);
                } else if (statusCode == 2) {
                    imgForbidTrafficOne.setImageResource(R.drawable.ic_indicate_yellow);
                } else if (statusCode == 3) {
                    imgForbidTrafficOne.setImageResource(R.drawable.ic_indicate_left_up);
                }
            }
        }
    }

    /**
     * 单向车道左面的设备的不同状态
     */
    private void statusCodeLeftTypeOne(int statusCode) {
        // Each code repaints one lane slot's pair of images: 0 and 3 use slot 2, 1 uses slot 1,
        // and 2 uses slot 3. Codes outside 0 to 3 change nothing. If several lane entries hit the
        // same slot, the last one processed wins.
        if (statusCode == 0) {//下
            imgDownOne2.setImageResource(R.drawable.ic_indicate_light_down);
            imgForbidOnew2.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 1) {//上
            imgForbidOnew1.setImageResource(R.drawable.ic_indicate_light_up);
            imgDownOne1.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 2) {//禁行
            imgForbidOnew3.setImageResource(R.drawable.ic_indicate_light_forbid);
            imgDownOne3.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 3) {//左转
            imgDownOne2.setImageResource(R.drawable.ic_indicate_light_left);
            imgForbidOnew2.setImageResource(R.drawable.ic_indicate_light_forbid);
        }
    }

    /**
     * 单向车道处理
     */
    private void carNumberViewOne(int mCarNum) {
        // The parameter shadows the mCarNum field and holds the capped count. One lane reveals
        // only the middle row, two lanes reveal rows 1 and 2, and three reveal all rows. Other
        // values do nothing, and no row is ever hidden here.
        switch (mCarNum) {
            case 1:
                linearOneLeft2.setVisibility(View.VISIBLE);
                break;
            case 2:
                linearOneLeft1.setVisibility(View.VISIBLE);
                linearOneLeft2.setVisibility(View.VISIBLE);
                break;
            case 3:
                linearOneLeft1.setVisibility(View.VISIBLE);
                linearOneLeft2.setVisibility(View.VISIBLE);
                linearOneLeft3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 将车道分配显示
     */
    private void carNumberView(int car) {
        // Same reveal pattern as carNumberViewOne, applied to both sides together, so the left and
        // right always show the same number of lane rows.
        switch (car) {
            case 1:
                linearLeft2.setVisibility(View.VISIBLE);
                linearRight2.setVisibility(View.VISIBLE);
                break;
            case 2:
                linearLeft1.setVisibility(View.VISIBLE);
                linearLeft2.setVisibility(View.VISIBLE);
                linearRight1.setVisibility(View.VISIBLE);
                linearRight2.setVisibility(View.VISIBLE);
                break;
            case 3:
                linearLeft1.setVisibility(View.VISIBLE);
                linearLeft2.setVisibility(View.VISIBLE);
                linearLeft3.setVisibility(View.VISIBLE);
                linearRight1.setVisibility(View.VISIBLE);
                linearRight2.setVisibility(View.VISIBLE);
                linearRight3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 描述：双向隧道，按方向将设备分配到左右两面
     */
    private void tunnelBothway(List<DMDiretionDevice> list) {
        // Clears the up* lists before leftDevice refills them from this response.
        upVDList.clear();
        upCOList.clear();
        upCameraList.clear();
        upBoardList.clear();
        for (DMDiretionDevice dmDiretionDevice : list) {
            // Side assignment depends on the stored system code. For "GuanShen", isUpDown 2 goes
            // left and 1 goes right; otherwise 1 goes left and 2 goes right. Entries with any
            // other isUpDown value are skipped.
            if (BaseDataHelper.getSystemCode().equals("GuanShen")) {
                if (dmDiretionDevice.getIsUpDown() == 2) {
                    // mDirection and mDirectionRight keep the chosen side's isUpDown as text for
                    // the monitor and lighting clicks. They stay null until a matching entry is
                    // processed.
                    mDirection = String.valueOf(dmDiretionDevice.getIsUpDown());
                    leftDevice(dmDiretionDevice);
                } else if (dmDiretionDevice.getIsUpDown() == 1) {
                    mDirectionRight = String.valueOf(dmDiretionDevice.getIsUpDown());
                    rightDevice(dmDiretionDevice);
                }
            } else {
                if (dmDiretionDevice.getIsUpDown() == 1) {
                    mDirection = String.valueOf(dmDiretionDevice.getIsUpDown());
                    leftDevice(dmDiretionDevice);
                } else if (dmDiretionDevice.getIsUpDown() == 2) {
                    mDirectionRight = String.valueOf(dmDiretionDevice.getIsUpDown());
                    rightDevice(dmDiretionDevice);
                }
            }
        }
    }

    /**
     * 右面的设备
     */
    private void rightDevice(DMDiretionDevice dmDiretionDevice) {
        // Right-side counterpart of leftDevice. It uses the down* lists, the *Right counters, the
        // right traffic light and lane images, and downRollerList with the downTextList and
        // downImageList slots.
        tvDirectionRight.setText(dmDiretionDevice.getDirectionName());
        List<BasicDevice> rightDevice = dmDiretionDevice.getMergeDevices();
        // Counts first, so the loop below can copy the final *Right counter values into each
        // environment device.
        deviceListNumRight(rightDevice);
        List<DMDeviceStatusCurrentData> rollerList = dmDiretionDevice.getStatusDevices();
        for (BasicDevice basicDevice : rightDevice) {
            int deviceType = basicDevice.getDeviceType();
            if (deviceType == ConstantType.DEVICE_TYPE_VD) {
                downVDList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_CMS){
                downBoardList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_CAMERA) {
                downCameraList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_COVI) {
                basicDevice.setDeviceCount(coviRight);
                downCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_WEATHER) {
                basicDevice.setDeviceCount(weatherRight);
                downCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_WIND) {
                basicDevice.setDeviceCount(windRight);
                downCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_LIGHT) {
                basicDevice.setDeviceCount(lightRight);
                downCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_DRAUGHT) {
                basicDevice.setDeviceCount(draughtRight);
                downCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_FIRE) {
                basicDevice.setDeviceCount(fireRight);
                downCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_PUMP) {
                basicDevice.setDeviceCount(pumpRight);
                downCOList.add(basicDevice);
            }
        }
        // Lane, traffic and roller entries are handled in one else-if chain. Since each entry has
        // a single type value, this behaves the same as leftDevice's separate ifs.
        for (DMDeviceStatusCurrentData dmStatusCurrData : rollerList) {
            int deviceType = dmStatusCurrData.getDeviceType();
            if (deviceType == ConstantType.DEVICE_TYPE_LANE) {
                int statusCode = dmStatusCurrData.getStatusCode();
                statusCodeRightType(statusCode);
            } else if (deviceType == ConstantType.DEVICE_TYPE_TRAFFIC) {
                int statusCode = dmStatusCurrData.getStatusCode();
                if (statusCode == 0) {
                    imgTrafficRinght.setImageResource(R.drawable.ic_indicate_green);
                } else if (statusCode == 1) {
                    imgTrafficRinght.setImageResource(R.drawable.ic_indicate_red);
                } else if (statusCode == 2) {
                    imgTrafficRinght.setImageResource(R.drawable.ic_indicate_yellow);
                } else if (statusCode == 3) {
                    imgTrafficRinght.setImageResource(R.drawable.ic_indicate_left_up);
                }
            } else if (deviceType == ConstantType.DEVICE_TYPE_YOLLER) {
                downRollerList.add(dmStatusCurrData);
            }
        }
        // Caps the roller count at six slots. Example: four rollers fill slots 0 to 3, while eight
        // rollers fill 0 to 5 and the last two are not drawn. Slots beyond the count are left
        // untouched.
        int size = downRollerList.size() <= 6 ? downRollerList.size() : 6;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                DMDeviceStatusCurrentData data = downRollerList.get(i);
                int statusCode = data.getStatusCode();
                TextView textView = downTextList.get(i);
                // Both views are made visible before the status check. A roller whose code is not
                // 0, 1 or 2 therefore shows its slot with whatever text and background it already
                // had.
                textView.setVisibility(View.VISIBLE);
                ImageView imageView = downImageList.get(i);
                imageView.setVisibility(View.VISIBLE);
                // A stopped roller gets the stop text, but its label becomes INVISIBLE. That hides
                // the label while keeping its space in the layout, and the image stays visible.
                if (statusCode == 0) {//停止
                    textView.setText(TEXT_ROLLER_STOP);
                    textView.setVisibility(View.INVISIBLE);
                }
                if (statusCode == 1) {//上升
                    textView.setText(TEXT_ROLLER_UP);
                    textView.setBackgroundResource(R.drawable.ic_decline_up);
                }
                if (statusCode == 2) {//下降
                    textView.setText(TEXT_ROLLER_DOWN);
                    textView.setBackgroundResource(R.drawable.ic_decline);
                }
            }
        }

    }

    /**
     * 右面的集合中监控设备的不同设备的个数
     */
    private void deviceListNumRight(List<BasicDevice> rightDevice) {
        // Adds one to the matching *Right counter for each device and ignores other types. Because
        // the counters are fields, counts from earlier calls remain included.
        for (BasicDevice device : rightDevice) {
            int deviceType = device.getDeviceType();
            if (deviceType == ConstantType.DEVICE_TYPE_COVI) {
                coviRight++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_WEATHER) {
                weatherRight++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_WIND) {
                windRight++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_LIGHT) {
                lightRight++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_DRAUGHT) {
                draughtRight++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_FIRE) {
                fireRight++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_PUMP) {
                pumpRight++;
            }
        }

    }

    /**
     * 将状态码进行处理，显示不同样式
     *
     * @param statusCode 状态码
     */
    private void statusCodeRightType(int statusCode) {
        // Same slot scheme as the left side: 0 and 3 use slot 2, 1 uses slot 1, 2 uses slot 3.
        // Here, though, code 0 draws the up arrow and code 1 the down arrow, the reverse of
        // statusCodeLeftType.
        if (statusCode == 0) {//上
            imgForbidUp2.setImageResource(R.drawable.ic_indicate_light_up);
            imgUp2.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 1) {//下
            imgForbidUp1.setImageResource(R.drawable.ic_indicate_light_down);
            imgUp1.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 2) {//禁行
            imgForbidUp3.setImageResource(R.drawable.ic_indicate_light_forbid);
            imgUp3.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 3) {//左转
            imgForbidUp2.setImageResource(R.drawable.ic_indicate_light_left);
            imgUp2.setImageResource(R.drawable.ic_indicate_light_forbid);
        }
    }

    /**
     * 左面的设备
     */
    private void leftDevice(DMDiretionDevice dmDiretionDevice) {
        // Left-side counterpart of rightDevice. It shares the up* lists and unsuffixed counters
        // with leftDeviceOne, so both panels feed the same click data.
        tvDirectionLeft.setText(dmDiretionDevice.getDirectionName());
        List<BasicDevice> leftDevice = dmDiretionDevice.getMergeDevices();
        deviceListNumLeft(leftDevice);
        List<DMDeviceStatusCurrentData> rollerList = dmDiretionDevice.getStatusDevices();
        for (BasicDevice basicDevice : leftDevice) {
            int deviceType = basicDevice.getDeviceType();
            if (deviceType == ConstantType.DEVICE_TYPE_VD) {
                upVDList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_CMS){
                upBoardList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_CAMERA) {
                upCameraList.add(basicDevice);
            }
            // Each environment type is tagged with its own counter value, read after
            // deviceListNumLeft has finished counting this side.
            if (deviceType == ConstantType.DEVICE_TYPE_COVI) {
                basicDevice.setDeviceCount(covi);
                upCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_WEATHER) {
                basicDevice.setDeviceCount(weather);
                upCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_WIND) {
                basicDevice.setDeviceCount(wind);
                upCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_LIGHT) {
                basicDevice.setDeviceCount(light);
                upCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_DRAUGHT) {
                basicDevice.setDeviceCount(draught);
                upCOList.add(basicDevice);
            }

            if (deviceType == ConstantType.DEVICE_TYPE_FIRE) {
                basicDevice.setDeviceCount(fire);
                upCOList.add(basicDevice);
            }
            if (deviceType == ConstantType.DEVICE_TYPE_PUMP) {
                basicDevice.setDeviceCount(pump);
                upCOList.add(basicDevice);
            }
        }
        for (DMDeviceStatusCurrentData dmStatusCurrData : rollerList) {
            int deviceType = dmStatusCurrData.getDeviceType();
            if (deviceType == ConstantType.DEVICE_TYPE_LANE) {
                int statusCode = dmStatusCurrData.getStatusCode();
                statusCodeLeftType(statusCode);
            }
            // Same code-to-drawable mapping as the other traffic lights, applied to
            // imgTrafficLeft.
            if (deviceType == ConstantType.DEVICE_TYPE_TRAFFIC) {
                int statusCode = dmStatusCurrData.getStatusCode();
                if (statusCode == 0) {
                    imgTrafficLeft.setImageResource(R.drawable.ic_indicate_green);
                } else if (statusCode == 1) {
                    imgTrafficLeft.setImageResource(R.drawable.ic_indicate_red);
                } else if (statusCode == 2) {
                    imgTrafficLeft.setImageResource(R.drawable.ic_indicate_yellow);
                } else if (statusCode == 3) {
                    imgTrafficLeft.setImageResource(R.drawable.ic_indicate_left_up);
                }
            }
            // Roller entries gather in upRollerList and are drawn after the loop.
            if (deviceType == ConstantType.DEVICE_TYPE_YOLLER) {
                upRollerList.add(dmStatusCurrData);
            }
        }
        // Same six-slot cap and per-code handling as the right side, but using upTextList and
        // upImageList.
        int size = upRollerList.size() <= 6 ? upRollerList.size() : 6;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                DMDeviceStatusCurrentData data = upRollerList.get(i);
                int statusCode = data.getStatusCode();
                // Index i names the same slot in both lists, because addText and addImage add
                // their views in matching order.
                TextView textView = upTextList.get(i);
                ImageView imageView = upImageList.get(i);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                if (statusCode == 0) {//停止
                    textView.setText(TEXT_ROLLER_STOP);
                    textView.setVisibility(View.INVISIBLE);
                }
                if (statusCode == 1) {//上升
                    textView.setText(TEXT_ROLLER_UP);
                    textView.setBackgroundResource(R.drawable.ic_decline_up);
                }
                if (statusCode == 2) {//下降
                    textView.setText(TEXT_ROLLER_DOWN);
                    textView.setBackgroundResource(R.drawable.ic_decline);
                }
            }
        }

    }

    /**
     * 左面的集合中监控设备的不同设备的个数
     */
    private void deviceListNumLeft(List<BasicDevice> leftDevice) {
        // Shared by leftDevice and leftDeviceOne. It adds one per matching device to the
        // unsuffixed counters and ignores other types.
        for (BasicDevice device : leftDevice) {
            int deviceType = device.getDeviceType();
            if (deviceType == ConstantType.DEVICE_TYPE_COVI) {
                covi++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_WEATHER) {
                weather++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_WIND) {
                wind++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_LIGHT) {
                light++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_DRAUGHT) {
                draught++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_FIRE) {
                fire++;
            }
            if (deviceType == ConstantType.DEVICE_TYPE_PUMP) {
                pump++;
            }
        }
    }

    /**
     * 将状态码进行处理，显示不同样式
     *
     * @param statusCode 状态码
     */
    private void statusCodeLeftType(int statusCode) {
        // Lane slot per code: 0 and 3 use slot 2, 1 uses slot 1, 2 uses slot 3, and unknown codes
        // leave the images unchanged. A later lane entry overwrites an earlier one that used the
        // same slot.
        if (statusCode == 0) {//下
            imgForbid2.setImageResource(R.drawable.ic_indicate_light_down);
            imgDown2.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 1) {//上
            imgDown1.setImageResource(R.drawable.ic_indicate_light_up);
            imgForbid1.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 2) {//禁行
            imgDown3.setImageResource(R.drawable.ic_indicate_light_forbid);
            imgForbid3.setImageResource(R.drawable.ic_indicate_light_forbid);
        } else if (statusCode == 3) {//左转
            imgForbid2.setImageResource(R.drawable.ic_indicate_light_left);
            imgDown2.setImageResource(R.drawable.ic_indicate_light_forbid);
        }
    }

    /**
     * 设置左右顶部展示的数据
     */
    @SuppressLint("SetTextI18n")
    private void setTextData(FMTunnelDetail result) {
        // Each pile text joins the pile, "+" and the distance. Example: pile "12" and distance
        // "350" give "开始桩号：12+350". These values are not null-checked.
        tvBeginPile.setText("开始桩号：" + result.getBeginPile() + "+" + result.getBeginPileDistance());
        tvLength.setText("长度：" + result.getTunnelLength() + " m");
        tvSpeed.setText("限速：" + result.getSpeedLimit() + "km/h");
        tvEndPile.setText("结束桩号：" + result.getEndPile() + "+" + result.getEndPileDistance());
        // Shows the uncapped mCarNum. A five-lane tunnel shows 5 here, although only three lane
        // rows are drawn.
        tvCarLane.setText("车道：" + mCarNum);
        String heightLimit = result.getHeightLimit();
        // Only the height limit is null-checked. A null value reads "限高： m".
        tvHeightLimit.setText("限高：" + (heightLimit == null ? "" : heightLimit) + " m");
    }

    /**
     * One handler for every device icon. VD, CMS and camera icons open a list screen with the
     * side's collected devices, or toast when that list is empty. Monitor and lighting icons open
     * their screens with the UID, direction text and system code whenever the UID is non-empty.
     */
    @OnClick({R.id.img_vd, R.id.img_cms, R.id.img_camera_left, R.id.img_monitor, R.id.img_lighting,
            R.id.img_vd_one, R.id.img_cms_one, R.id.img_monitor_one, R.id.img_lighting_one, R.id.img_camera_one,
            R.id.img_vd_right, R.id.img_cms_right, R.id.img_camera_right, R.id.img_monitor_right, R.id.img_lighting_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_camera_left:
                if (upCameraList.size() > 0) {
                    // The cast holds because the field was created as an ArrayList.
                    openDeviceListActivity(EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, (ArrayList<? extends Parcelable>) upCameraList);
                } else {
                    ToastUtils.showLongToast("暂没有摄像枪数据！");
                }
                break;
            // The single-direction icons read the up* lists, which leftDeviceOne filled.
            case R.id.img_camera_one:
                if (upCameraList.size() > 0) {
                    openDeviceListActivity(EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, (ArrayList<? extends Parcelable>) upCameraList);
                } else {
                    ToastUtils.showLongToast("暂没有摄像枪数据！");
                }
                break;
            case R.id.img_vd:
                if (upVDList.size() > 0) {
                    openDeviceListActivity(EXTRA_VD_LIST, DeviceListVDActivity.class, (ArrayList<? extends Parcelable>) upVDList);
                } else {
                    ToastUtils.showLongToast("暂没有VD数据！");
                }
                break;
            case R.id.img_vd_one:
                if (upVDList.size() > 0) {
                    openDeviceListActivity(EXTRA_VD_LIST, DeviceListVDActivity.class, (ArrayList<? extends Parcelable>) upVDList);
                } else {
                    ToastUtils.showLongToast("暂没有VD数据！");
                }
                break;
            case R.id.img_cms:
                if (upBoardList.size() > 0) {
                    openDeviceListActivity(EXTRA_BOARD_LIST, DeviceListCMSActivity.class, (ArrayList<? extends Parcelable>) upBoardList);
                } else {
                    ToastUtils.showLongToast("暂没有情报板数据！");
                }
                break;
            case R.id.img_cms_one:
                if (upBoardList.size() > 0) {
                    openDeviceListActivity(EXTRA_BOARD_LIST, DeviceListCMSActivity.class, (ArrayList<? extends Parcelable>) upBoardList);
                } else {
                    ToastUtils.showLongToast("暂没有情报板数据！");
                }
                break;
            // Checks only that the UID is non-empty, not that any environment device exists.
            // mDirection may still be null if no entry was mapped to the left side.
            case R.id.img_monitor:
                if (!TextUtils.isEmpty(mTunnelUid)) {
                    PPDeviceListCOActivity.startThis(this, mTunnelUid, mDirection, mSystemCode);
                } else {
                    ToastUtils.showLongToast("暂没有环境监测数据！");
                }
                break;
            case R.id.img_monitor_right:
                if (!TextUtils.isEmpty(mTunnelUid)) {
                    PPDeviceListCOActivity.startThis(this, mTunnelUid, mDirectionRight, mSystemCode);
                } else {
                    ToastUtils.showLongToast("暂没有环境监测数据！");
                }
                break;
            case R.id.img_monitor_one:
                if (!TextUtils.isEmpty(mTunnelUid)) {
                    PPDeviceListCOActivity.startThis(this, mTunnelUid, mDirectionOne, mSystemCode);
                } else {
                    ToastUtils.showLongToast("暂没有环境监测数据！");
                }
                break;
            case R.id.img_lighting:
                if (!TextUtils.isEmpty(mTunnelUid)) {
                    PPLightingListActivity.startThis(this, mTunnelUid, mDirection, mSystemCode);
                } else {
                    ToastUtils.showLongToast("暂没有照明设备数据！");
                }
                break;
            case R.id.img_lighting_right:
                if (!TextUtils.isEmpty(mTunnelUid)) {
                    PPLightingListActivity.startThis(this, mTunnelUid, mDirectionRight, mSystemCode);
                } else {
                    ToastUtils.showLongToast("暂没有照明设备数据！");
                }
                break;
            case R.id.img_lighting_one:
                if (!TextUtils.isEmpty(mTunnelUid)) {
                    PPLightingListActivity.startThis(this, mTunnelUid, mDirectionOne, mSystemCode);
                } else {
                    ToastUtils.showLongToast("暂没有照明设备数据！");
                }
                break;
            // The right-side icons read the down* lists that rightDevice filled.
            case R.id.img_camera_right:
                if (downCameraList.size() > 0) {
                    openDeviceListActivity(EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, (ArrayList<? extends Parcelable>) downCameraList);
                } else {
                    ToastUtils.showLongToast("暂没有摄像枪数据！");
                }
                break;
            case R.id.img_vd_right:
                if (downVDList.size() > 0) {
                    openDeviceListActivity(EXTRA_VD_LIST, DeviceListVDActivity.class, (ArrayList<? extends Parcelable>) downVDList);
                } else {
                    ToastUtils.showLongToast("暂没有VD数据！");
                }
                break;
            case R.id.img_cms_right:
                if (downBoardList.size() > 0) {
                    openDeviceListActivity(EXTRA_BOARD_LIST, DeviceListCMSActivity.class, (ArrayList<? extends Parcelable>) downBoardList);
                } else {
                    ToastUtils.showLongToast("暂没有情报板数据！");
                }
                break;
        }
    }

    /**
     * 跳转到设备列表
     */
    private void openDeviceListActivity(String key, Class activityClass, ArrayList<? extends Parcelable> list) {
        // Puts the list under the caller's key (EXTRA_VD_LIST, EXTRA_BOARD_LIST or
        // EXTRA_CAMERA_LIST in this class), then starts activityClass from mContext.
        Intent intent = new Intent(mContext, activityClass);
        intent.putParcelableArrayListExtra(key, list);
        mContext.startActivity(intent);
    }

}
