/*
 * Binds a road's facility nodes into one multi-type list: start/end points, toll stations, hubs,
 * service areas, tunnels and bridges. Each row shows which driving direction the node belongs to,
 * plus device buttons for each side. convert picks a bind method by the row's view type. Every
 * bind method sets the node's labels and then calls controlDeviceAndService, which sorts the row's
 * up-way and down-way devices by type into per-side lists. It shows only the buttons that have
 * devices and wires each button to open a device list screen carrying that list. The permission
 * string read at construction gates the camera buttons, and setDirectionDescription must be called
 * before any start/end row is bound.
 */
package com.bravivo.zhanglu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.FacilityItemInfo;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.RoadDirectionInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.ui.highway.DeviceGantryListActivity;
import com.bravivo.zhanglu.ui.highway.DeviceListCMSActivity;
import com.bravivo.zhanglu.ui.highway.DeviceListCameraActivity;
import com.bravivo.zhanglu.ui.highway.DeviceListVDActivity;

import java.util.ArrayList;
import java.util.List;

public class PPFacilityWatchListAdapter extends BaseMultiItemQuickAdapter<FacilityItemInfo, BaseViewHolder> {

    /**
     * Intent extra keys under which openDeviceListActivity puts a device list; the target screen
     * reads its list back under the same key.
     */
    public static final String EXTRA_VD_LIST = "EXTRA_VD_LIST";
    public static final String EXTRA_CAMERA_LIST = "EXTRA_CAMERA_LIST";
    public static final String EXTRA_BOARD_LIST = "EXTRA_BOARD_LIST";
    public static final String EXTRA_CO_LIST = "EXTRA_CO_LIST";
    public static final String EXTRA_GANTRY_LIST = "EXTRA_GANTRY_LIST";

    /**
     * Iterated by controlStartEnd with no null check, so it must be set before a start/end row is
     * bound.
     */
    private List<RoadDirectionInfo> mDirectionInfo;
    private Activity mContext;
    /**
     * Read once in the constructor, so a permission change is not seen by this adapter instance.
     */
    private String mPower;

    public PPFacilityWatchListAdapter(List<FacilityItemInfo> list, Activity context) {
        super(list);
        mContext = context;
        // The permission string from base data is kept as loaded; the camera click handlers search
        // it for a code.
        mPower = BaseDataHelper.getBaseDataByKey("keyPermission");
        /**
         * 多布局设置
         */
        addItemType(ConstantType.MERGE_TYPE_START_END, R.layout.item_facility_watch_start_end_pp);

        // Station and service rows share one layout, so both bind methods address the same
        // btn_station_name and btn_station_name_right views.
        addItemType(ConstantType.MERGE_TYPE_STATION, R.layout.item_facility_watch_station_pp);

        addItemType(ConstantType.MERGE_TYPE_HUB, R.layout.item_facility_watch_hub_pp);

        addItemType(ConstantType.MERGE_TYPE_SERVICE, R.layout.item_facility_watch_station_pp);

        addItemType(ConstantType.MERGE_TYPE_TUNNEL, R.layout.item_facility_watch_tunnel);

        addItemType(ConstantType.MERGE_TYPE_BRIDGE, R.layout.item_facility_watch_bridge);

        // Items of type -1 get a layout but no binding, because convert's default branch does
        // nothing.
        addItemType(-1, R.layout.item_facility_watch_other);
    }

    public void setDirectionDescription(List<RoadDirectionInfo> roadDirectionInfo) {
        mDirectionInfo = roadDirectionInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, FacilityItemInfo item) {
        // Dispatch is on the view type the library resolved for the row, so each bind method only
        // touches views that exist in that type's layout.
        switch (helper.getItemViewType()) {
            case ConstantType.MERGE_TYPE_START_END:
                controlStartEnd(helper, item);
                break;
            case ConstantType.MERGE_TYPE_STATION:
                controlStationNode(helper, item);
                break;
            case ConstantType.MERGE_TYPE_HUB:
                controlHubNode(helper, item);
                break;
            case ConstantType.MERGE_TYPE_SERVICE:
                controlServiceNode(helper, item);
                break;
            case ConstantType.MERGE_TYPE_TUNNEL:
                controlTunnel(helper, item);
                break;
            case ConstantType.MERGE_TYPE_BRIDGE:
                controlBridge(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Up/down value 1 shows the name only on the left label, 2 only on the right, and any other
     * value on both. The two view_left and view_right texts always carry the name.
     */
    private void controlBridge(BaseViewHolder helper, FacilityItemInfo item) {
        TextView tvTunnelLeft = helper.getView(R.id.tv_bridge_left);
        TextView tvTunnelRight = helper.getView(R.id.tv_bridge_right);
        TextView tvViewLeft = helper.getView(R.id.view_left);
        TextView tvViewRight = helper.getView(R.id.view_right);
        String mergeJson = item.getMergeJson();
        // An empty mergeJson hides both name labels, clears the names and still binds the device buttons.
        if (TextUtils.isEmpty(mergeJson)) {
            tvTunnelLeft.setVisibility(View.GONE);
            tvTunnelRight.setVisibility(View.GONE);
            tvViewLeft.setText("");
            tvViewRight.setText("");
            controlDeviceAndService(helper, item);
            return;
        }
        FMBridgeItem tunnelItem = JSON.parseObject(mergeJson, FMBridgeItem.class);
        // Both labels are hidden first and the branch below re-shows the ones it needs. For
        // example, upDown 2 ends with only tv_bridge_right visible.
        tvTunnelLeft.setVisibility(View.GONE);
        tvTunnelRight.setVisibility(View.GONE);

        tvViewLeft.setText(tunnelItem.getBridgeName());
        tvViewRight.setText(tunnelItem.getBridgeName());
        int upDown = tunnelItem.getUpDown();
        if (upDown == 1) {
            tvTunnelLeft.setVisibility(View.VISIBLE);
            tvTunnelRight.setVisibility(View.GONE);
            tvTunnelLeft.setText(tunnelItem.getBridgeName());
        } else if (upDown == 2) {
            tvTunnelRight.setVisibility(View.VISIBLE);
            tvTunnelLeft.setVisibility(View.GONE);
            tvTunnelRight.setText(tunnelItem.getBridgeName());
        } else {
            tvTunnelLeft.setVisibility(View.VISIBLE);
            tvTunnelRight.setVisibility(View.VISIBLE);
            tvTunnelLeft.setText(tunnelItem.getBridgeName());
            tvTunnelRight.setText(tunnelItem.getBridgeName());
        }
        // The label taps are reported to the adapter's child-click handling, which is outside this
        // class, rather than handled here.
        helper.addOnClickListener(R.id.tv_bridge_left);
        helper.addOnClickListener(R.id.tv_bridge_right);

        controlDeviceAndService(helper, item);
    }

    /**
     * Mirrors controlBridge, but parses FMTunnelItem and reads its direction from getIsUpDown().
     */
    private void controlTunnel(BaseViewHolder helper, FacilityItemInfo item) {
        TextView tvTunnelLeft = helper.getView(R.id.tv_tunnel_left);
        TextView tvTunnelRight = helper.getView(R.id.tv_tunnel_right);
        TextView tvViewLeft = helper.getView(R.id.view_left);
        TextView tvViewRight = helper.getView(R.id.view_right);
        String mergeJson = item.getMergeJson();
        if (TextUtils.isEmpty(mergeJson)) {
            tvTunnelLeft.setVisibility(View.GONE);
            tvTunnelRight.setVisibility(View.GONE);
            tvViewLeft.setText("");
            tvViewRight.setText("");
            controlDeviceAndService(helper, item);
            return;
        }
        FMTunnelItem tunnelItem = JSON.parseObject(mergeJson, FMTunnelItem.class);
        tvTunnelLeft.setVisibility(View.GONE);
        tvTunnelRight.setVisibility(View.GONE);

        tvViewLeft.setText(tunnelItem.getTunnelName());
        tvViewRight.setText(tunnelItem.getTunnelName());
        int upDown = tunnelItem.getIsUpDown();
        if (upDown == 1) {
            tvTunnelLeft.setVisibility(View.VISIBLE);
            tvTunnelRight.setVisibility(View.GONE);
            tvTunnelLeft.setText(tunnelItem.getTunnelName());
        } else if (upDown == 2) {
            tvTunnelRight.setVisibility(View.VISIBLE);
            tvTunnelLeft.setVisibility(View.GONE);
            tvTunnelRight.setText(tunnelItem.getTunnelName());
        } else {
            tvTunnelLeft.setVisibility(View.VISIBLE);
            tvTunnelRight.setVisibility(View.VISIBLE);
            tvTunnelLeft.setText(tunnelItem.getTunnelName());
            tvTunnelRight.setText(tunnelItem.getTunnelName());
        }
        helper.addOnClickListener(R.id.tv_tunnel_left);
        helper.addOnClickListener(R.id.tv_tunnel_right);

        controlDeviceAndService(helper, item);
    }

    /**
     * Writes direction descriptions onto the two side labels. Under the "GuanShen" system code the
     * sides are swapped: 1 goes right and 2 goes left, matching the swapped device lists in
     * controlDeviceAndService.
     */
    private void controlStartEnd(BaseViewHolder helper, FacilityItemInfo item) {
        TextView tvStartEndName = helper.getView(R.id.btn_station_name);
        TextView tvLeftDirection = helper.getView(R.id.tv_direction_left);
        TextView tvRightDirection = helper.getView(R.id.tv_direction_right);
        tvStartEndName.setText(item.getMergeName());

        // If several entries share a direction, the last one in the list wins, since each simply
        // overwrites the label text.
        for (RoadDirectionInfo roadDirection : mDirectionInfo) {
            if (roadDirection.getIsUpDown() == 1) {
                if (BaseDataHelper.getSystemCode().equals("GuanShen")) {
                    tvRightDirection.setText(roadDirection.getDirectionDescription());
                } else {
                    tvLeftDirection.setText(roadDirection.getDirectionDescription());
                }
            } else if (roadDirection.getIsUpDown() == 2) {
                if (BaseDataHelper.getSystemCode().equals("GuanShen")) {
                    tvLeftDirection.setText(roadDirection.getDirectionDescription());
                } else {
                    tvRightDirection.setText(roadDirection.getDirectionDescription());
                }
            }
        }
        View llDeviceContainer = helper.getView(R.id.ll_device_container);
//        隐藏最后节点的信息布局
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            llDeviceContainer.setVisibility(View.GONE);
        } else {
            // The else branch is needed because holders are reused: a holder that once bound the
            // last row would otherwise keep its container hidden.
            llDeviceContainer.setVisibility(View.VISIBLE);
        }

        controlDeviceAndService(helper, item);
    }

    /**
     * Unlike tunnels and bridges, a one-sided station makes the other label INVISIBLE rather than
     * GONE, so it keeps its space in the layout. No empty-JSON guard is applied before parsing.
     */
    private void controlStationNode(BaseViewHolder helper, FacilityItemInfo item) {
        TextView tvStationName = helper.getView(R.id.btn_station_name);
        TextView tvStationNameRight = helper.getView(R.id.btn_station_name_right);
        String mergeJson = item.getMergeJson();
        TollStationInfo tollStationInfo = JSON.parseObject(mergeJson, TollStationInfo.class);
        if (tollStationInfo.getIsUpDown() == 1) {
            tvStationName.setText(tollStationInfo.getTollStationName());
            tvStationName.setVisibility(View.VISIBLE);
            tvStationNameRight.setVisibility(View.INVISIBLE);
        } else if (tollStationInfo.getIsUpDown() == 2) {
            tvStationName.setVisibility(View.INVISIBLE);
            tvStationNameRight.setVisibility(View.VISIBLE);
            tvStationNameRight.setText(tollStationInfo.getTollStationName());
        } else {
            tvStationName.setVisibility(View.VISIBLE);
            tvStationNameRight.setVisibility(View.VISIBLE);
            tvStationName.setText(tollStationInfo.getTollStationName());
            tvStationNameRight.setText(tollStationInfo.getTollStationName());
        }

        // Both name buttons are registered on every bind, even when one is invisible.
        helper.addOnClickListener(R.id.btn_station_name);
        helper.addOnClickListener(R.id.btn_station_name_right);

        controlDeviceAndService(helper, item);
    }

    /**
     * Same left/right rule as controlStationNode (1 left, 2 right, otherwise both), applied to a
     * ServiceAreaInfo parsed from mergeJson.
     */
    private void controlServiceNode(BaseViewHolder helper, FacilityItemInfo item) {
        TextView tvServiceAreaName = helper.getView(R.id.btn_station_name);
        TextView tvServiceAreaNameRight = helper.getView(R.id.btn_station_name_right);
        String mergeJson = item.getMergeJson();
        ServiceAreaInfo serviceAreaInfo = JSON.parseObject(mergeJson, ServiceAreaInfo.class);
        if (serviceAreaInfo.getIsUpDown() == 1) {
            tvServiceAreaName.setVisibility(View.VISIBLE);
            tvServiceAreaNameRight.setVisibility(View.INVISIBLE);
            tvServiceAreaName.setText(serviceAreaInfo.getServiceAreaName());
        } else if (serviceAreaInfo.getIsUpDown() == 2) {
            tvServiceAreaName.setVisibility(View.INVISIBLE);
            tvServiceAreaNameRight.setVisibility(View.VISIBLE);
            tvServiceAreaNameRight.setText(serviceAreaInfo.getServiceAreaName());
        } else {
            tvServiceAreaName.setVisibility(View.VISIBLE);
            tvServiceAreaNameRight.setVisibility(View.VISIBLE);
            tvServiceAreaName.setText(serviceAreaInfo.getServiceAreaName());
            tvServiceAreaNameRight.setText(serviceAreaInfo.getServiceAreaName());
        }

        helper.addOnClickListener(R.id.btn_station_name);
        helper.addOnClickListener(R.id.btn_station_name_right);

        controlDeviceAndService(helper, item);
    }

    /**
     * Hubs show the merge name on one button with no direction split, and hide the device
     * container on the final row in the same way as start/end rows.
     */
    private void controlHubNode(BaseViewHolder helper, FacilityItemInfo item) {
        TextView tvHubName = helper.getView(R.id.btn_station_name);
        tvHubName.setText(item.getMergeName());
//        隐藏最后节点的信息布局
        View llDeviceContainer = helper.getView(R.id.ll_device_container);
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            llDeviceContainer.setVisibility(View.GONE);
        } else {
            llDeviceContainer.setVisibility(View.VISIBLE);
        }

        TextView rightHubName = helper.getView(R.id.btn_right_hub);

        helper.addOnClickListener(R.id.btn_station_name);

        controlDeviceAndService(helper, item);
    }

    /**
     * Sorts the row's devices by type into eight lists, four per side. It shows each side's button
     * only when its list is non-empty, and sets click listeners that capture those lists. The
     * lists are rebuilt on every bind, so each listener opens exactly the devices of the row it
     * was bound for.
     */
    private void controlDeviceAndService(BaseViewHolder helper, FacilityItemInfo item) {
        ImageButton btnBoardLeft = helper.getView(R.id.btn_board_left);
        ImageButton btnVdLeft = helper.getView(R.id.btn_vd_left);
        ImageButton btnCameraLeft = helper.getView(R.id.btn_camera_left);
        ImageButton btnEtcLeft = helper.getView(R.id.btn_etc_left);

        ImageButton btnBoardRight = helper.getView(R.id.btn_board_right);
        ImageButton btnVdRight = helper.getView(R.id.btn_vd_right);
        ImageButton btnCameraRight = helper.getView(R.id.btn_camera_right);
        ImageButton btnEtcRight = helper.getView(R.id.btn_etc_right);

        helper.addOnClickListener(R.id.btn_board_left);
        helper.addOnClickListener(R.id.btn_vd_left);
        helper.addOnClickListener(R.id.btn_camera_left);
        helper.addOnClickListener(R.id.btn_etc_left);

        helper.addOnClickListener(R.id.btn_board_right);
        helper.addOnClickListener(R.id.btn_vd_right);
        helper.addOnClickListener(R.id.btn_camera_right);
        helper.addOnClickListener(R.id.btn_etc_right);

        List<BasicDevice> upVDList = new ArrayList<>();
        List<BasicDevice> upCameraList = new ArrayList<>();
        List<BasicDevice> upBoardList = new ArrayList<>();
        List<BasicDevice> upEtcList = new ArrayList<>();

        List<BasicDevice> downVDList = new ArrayList<>();
        List<BasicDevice> downCameraList = new ArrayList<>();
        List<BasicDevice> downBoardList = new ArrayList<>();
        List<BasicDevice> downEtcList = new ArrayList<>();

        List<BasicDevice> upDevices = item.getUpWayDevices();
        List<BasicDevice> downDevices = item.getDownWayDevices();

        // 1: VD, 4: camera, 2: board, 40: gantry; "GuanShen" swaps up and down way
        if (BaseDataHelper.getSystemCode().equals("GuanShen")) {
            // Under "GuanShen", down-way devices fill the left-side (up*) lists. Types other than
            // 1, 4, 2 and 40 are dropped.
            if (downDevices != null && downDevices.size() > 0) {
                for (BasicDevice upDevice : downDevices) {
                    int type = upDevice.getDeviceType();
                    if (1 == type) {
                        upVDList.add(upDevice);
                    } else if (4 == type) {
                        upCameraList.add(upDevice);
                    } else if (2 == type) {
                        upBoardList.add(upDevice);
                    } else if (40 == type) {
                        upEtcList.add(upDevice);
                    }
                }
            }
        } else {
            if (upDevices != null && upDevices.size() > 0) {
                for (BasicDevice upDevice : upDevices) {
                    int type = upDevice.getDeviceType();
                    if (1 == type) {
                        upVDList.add(upDevice);
                    } else if (4 == type) {
                        upCameraList.add(upDevice);
                    } else if (2 == type) {
                        upBoardList.add(upDevice);
                    } else if (40 == type) {
                        upEtcList.add(upDevice);
                    }
                }
            }
        }

        // Completes the swap: under "GuanShen", up-way devices fill the right-side (down*) lists.
        // A null or empty source leaves those lists empty.
        if (BaseDataHelper.getSystemCode().equals("GuanShen")) {
            if (upDevices != null && upDevices.size() > 0) {
                for (BasicDevice downDevice : upDevices) {
                    int type = downDevice.getDeviceType();
                    if (1 == type) {
                        downVDList.add(downDevice);
                    } else if (4 == type) {
                        downCameraList.add(downDevice);
                    } else if (2 == type) {
                        downBoardList.add(downDevice);
                    } else if (40 == type) {
                        downEtcList.add(downDevice);
                    }
                }
            }
        } else {
            if (downDevices != null && downDevices.size() > 0) {
                for (BasicDevice downDevice : downDevices) {
                    int type = downDevice.getDeviceType();
                    if (1 == type) {
                        downVDList.add(downDevice);
                    } else if (4 == type) {
                        downCameraList.add(downDevice);
                    } else if (2 == type) {
                        downBoardList.add(downDevice);
                    } else if (40 == type) {
                        downEtcList.add(downDevice);
                    }
                }
            }
        }


        // INVISIBLE rather than GONE keeps an empty button's slot. For example, a row with only
        // cameras on the left shows the camera button with the other three slots blank.
        if (upVDList.size() > 0) {
            btnVdLeft.setVisibility(View.VISIBLE);
        } else {
            btnVdLeft.setVisibility(View.INVISIBLE);
        }

        if (upCameraList.size() > 0) {
            btnCameraLeft.setVisibility(View.VISIBLE);
        } else {
            btnCameraLeft.setVisibility(View.INVISIBLE);
        }

        if (upBoardList.size() > 0) {
            btnBoardLeft.setVisibility(View.VISIBLE);
        } else {
            btnBoardLeft.setVisibility(View.INVISIBLE);
        }


        if (upEtcList.size() > 0) {
            btnEtcLeft.setVisibility(View.VISIBLE);
        } else {
            btnEtcLeft.setVisibility(View.INVISIBLE);
        }


        if (downVDList.size() > 0) {
            btnVdRight.setVisibility(View.VISIBLE);
        } else {
            btnVdRight.setVisibility(View.INVISIBLE);
        }

        if (downCameraList.size() > 0) {
            btnCameraRight.setVisibility(View.VISIBLE);
        } else {
            btnCameraRight.setVisibility(View.INVISIBLE);
        }

        if (downBoardList.size() > 0) {
            btnBoardRight.setVisibility(View.VISIBLE);
        } else {
            btnBoardRight.setVisibility(View.INVISIBLE);
        }


        if (downEtcList.size() > 0) {
            btnEtcRight.setVisibility(View.VISIBLE);
        } else {
            btnEtcRight.setVisibility(View.INVISIBLE);
        }

        btnBoardLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_BOARD_LIST, DeviceListCMSActivity.class, (ArrayList<? extends Parcelable>) upBoardList);
            }
        });

        btnCameraLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing comma means the check expects comma-terminated codes.
                // "P0501,P0502," passes, while a string ending in "P0502" with no comma is refused
                // and a toast is shown.
                if (mPower.contains("P0502,")) {
                    openDeviceListActivity(EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, (ArrayList<? extends Parcelable>) upCameraList);
                } else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
            }
        });

        btnVdLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_VD_LIST, DeviceListVDActivity.class, (ArrayList<? extends Parcelable>) upVDList);
            }
        });

        btnEtcLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_GANTRY_LIST, DeviceGantryListActivity.class, (ArrayList<? extends Parcelable>) upEtcList);
            }
        });

        btnBoardRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_BOARD_LIST, DeviceListCMSActivity.class, (ArrayList<? extends Parcelable>) downBoardList);
            }
        });

        btnCameraRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-side camera button is gated by the same permission check as the left
                // one.
                if (mPower.contains("P0502,")) {
                    openDeviceListActivity(EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, (ArrayList<? extends Parcelable>) downCameraList);
                } else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
            }
        });

        btnVdRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_VD_LIST, DeviceListVDActivity.class, (ArrayList<? extends Parcelable>) downVDList);
            }
        });

        btnEtcRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_GANTRY_LIST, DeviceGantryListActivity.class, (ArrayList<? extends Parcelable>) downEtcList);
            }
        });
    }

    /**
     * Starts the given screen from the adapter's activity, passing the device list under the
     * supplied extra key. The parameter name notwithstanding, it is used for both up-way and
     * down-way lists.
     */
    private void openDeviceListActivity(String extra, Class clz, ArrayList<? extends Parcelable> upDevices) {
        Intent intent = new Intent(mContext, clz);
        intent.putParcelableArrayListExtra(extra, upDevices);
        mContext.startActivity(intent);
    }
}
