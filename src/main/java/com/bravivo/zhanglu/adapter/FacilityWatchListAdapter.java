/*
 * Binds each watched road facility row by its merge type, labels the node, and turns its up-way
 * and down-way device lists into per-type buttons that open a device list screen. convert picks
 * one of four control methods by view type. Each method sets its node-specific views and then
 * calls controlDeviceAndService, which splits the devices by type, shows only the buttons that
 * have devices, and attaches click listeners that hand the matching list to
 * openDeviceListActivity. The permission string is read once when the adapter is created and is
 * checked on every camera click, so later changes to it are not seen by this instance.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Intent;
import android.os.Parcelable;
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
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.RoadRelationInfo;
import com.bravivo.zhanglu.ui.highway.DeviceListCMSActivity;
import com.bravivo.zhanglu.ui.highway.DeviceListCOActivity;
import com.bravivo.zhanglu.ui.highway.DeviceListCameraActivity;
import com.bravivo.zhanglu.ui.highway.DeviceListVDActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设施关注
 */

public class FacilityWatchListAdapter extends BaseMultiItemQuickAdapter<FacilityItemInfo, BaseViewHolder> {

    /**
     * Intent extra keys, one per device kind, under which openDeviceListActivity puts the device
     * list; the same key is used for both the up-way and the down-way list of a kind.
     */
    public static final String EXTRA_VD_LIST = "EXTRA_VD_LIST";
    public static final String EXTRA_CO_LIST = "EXTRA_CO_LIST";
    public static final String EXTRA_BOARD_LIST = "EXTRA_BOARD_LIST";
    public static final String EXTRA_CAMERA_LIST = "EXTRA_CAMERA_LIST";

    /**
     * Read once at construction; camera buttons open their list only when this string contains the
     * camera permission code followed by a comma, and otherwise show a toast.
     */
    private String mPower = BaseDataHelper.getBaseDataByKey("keyPermission");

    /**
     * Registers a layout for each merge type; the service type reuses the station layout, so
     * controlServiceNode finds the same view ids as controlStationNode, while type -1 gets its own
     * layout.
     */
    public FacilityWatchListAdapter(List<FacilityItemInfo> data) {
        super(data);
        addItemType(ConstantType.MERGE_TYPE_START_END, R.layout.item_facility_watch_start_end);
        addItemType(ConstantType.MERGE_TYPE_STATION, R.layout.item_facility_watch_station);
        addItemType(ConstantType.MERGE_TYPE_HUB, R.layout.item_facility_watch_hub);
        addItemType(ConstantType.MERGE_TYPE_SERVICE, R.layout.item_facility_watch_station);
        addItemType(-1, R.layout.item_facility_watch_other);
    }

    /**
     * Dispatches on the holder's view type; rows of type -1 are inflated from their layout but get
     * no data bound here.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, FacilityItemInfo facilityItemInfo) {
        switch (baseViewHolder.getItemViewType()) {
            case ConstantType.MERGE_TYPE_START_END:
                controlStartEnd(baseViewHolder, facilityItemInfo);
                break;
            case ConstantType.MERGE_TYPE_STATION:
                controlStationNode(baseViewHolder, facilityItemInfo);
                break;
            case ConstantType.MERGE_TYPE_HUB:
                controlHubNode(baseViewHolder, facilityItemInfo);
                break;
            case ConstantType.MERGE_TYPE_SERVICE:
                controlServiceNode(baseViewHolder, facilityItemInfo);
                break;
        }
    }

    /**
     * 处理起点终点
     */
    private void controlStartEnd(final BaseViewHolder holder, final FacilityItemInfo info) {
        final TextView btnStation = holder.getView(R.id.btn_station_name);
        btnStation.setText(info.getMergeName());
        View view = holder.getView(R.id.ll_device_container);
        // The row at the last adapter position hides its device container; for example, with 5
        // items the row at position 4 hides it. The else branch is needed because a recycled
        // holder may come from a former last row.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        controlDeviceAndService(holder, info);
    }

    /**
     * 处理主线节点
     */
    private void controlStationNode(final BaseViewHolder holder, FacilityItemInfo info) {
        final TextView btnStation = holder.getView(R.id.btn_station_name);
        btnStation.setText(info.getMergeName());
        // Registers the name view with the adapter's child-click callback, so a tap on a station
        // name is reported through the adapter's item-child-click listener.
        holder.addOnClickListener(R.id.btn_station_name);
        controlDeviceAndService(holder, info);
    }

    /**
     * 处理服务区
     */
    private void controlServiceNode(final BaseViewHolder holder, FacilityItemInfo info) {
        final TextView btnStation = holder.getView(R.id.btn_station_name);
        btnStation.setText(info.getMergeName());
        holder.addOnClickListener(R.id.btn_station_name);
        controlDeviceAndService(holder, info);
    }

    /**
     * 处理枢纽
     */
    private void controlHubNode(BaseViewHolder holder, FacilityItemInfo info) {
        final TextView btnStation = holder.getView(R.id.btn_station_name);
        btnStation.setText(info.getMergeName());
        final TextView btnLeftHub = holder.getView(R.id.btn_left_hub);
        final TextView btnRightHub = holder.getView(R.id.btn_right_hub);
        holder.addOnClickListener(R.id.btn_left_hub);
        holder.addOnClickListener(R.id.btn_right_hub);
        // The merge JSON must parse to a non-empty list, because the trim below cuts one character
        // and needs at least one appended name.
        String hubJson = info.getMergeJson();
        List<RoadRelationInfo> modelList = JSON.parseArray(hubJson, RoadRelationInfo.class);
        StringBuilder sb = new StringBuilder();
        for (RoadRelationInfo model : modelList) {
            // Each relation overwrites both arrows' visibility, so the last relation in the list
            // decides them; a value other than 0, 1 or 2 leaves whatever visibility the holder had
            // before.
            switch (model.getIsTwoWay()) {
                case 0://都展示
                    btnLeftHub.setVisibility(View.VISIBLE);
                    btnRightHub.setVisibility(View.VISIBLE);
                    break;
                case 1://展示左侧箭头
                    btnLeftHub.setVisibility(View.VISIBLE);
                    btnRightHub.setVisibility(View.GONE);
                    break;
                case 2://展示右侧箭头
                    btnLeftHub.setVisibility(View.GONE);
                    btnRightHub.setVisibility(View.VISIBLE);
                    break;
            }
            sb.append(model.getCrossRoadName() + ",");
        }
        // Drops the trailing comma; for example, names G1 and G2 build G1,G2, and become G1,G2.
        // Both arrow buttons then show the same joined text.
        String roadCode = sb.toString().substring(0, sb.toString().length() - 1);
        btnLeftHub.setText(roadCode);
        btnRightHub.setText(roadCode);
        controlDeviceAndService(holder, info);
    }

    /**
     * 控制设备和服务
     */
    private void controlDeviceAndService(BaseViewHolder holder, FacilityItemInfo info) {
        // Fetches the eight device buttons, left for up-way and right for down-way, and registers
        // each one with the adapter's child-click callback.
        ImageButton btnCoLeft = holder.getView(R.id.btn_co_left);
        ImageButton btnBoardLeft = holder.getView(R.id.btn_board_left);
        ImageButton btnVdLeft = holder.getView(R.id.btn_vd_left);
        ImageButton btnCameraLeft = holder.getView(R.id.btn_camera_left);
        ImageButton btnCoRight = holder.getView(R.id.btn_co_right);
        ImageButton btnBoardRight = holder.getView(R.id.btn_board_right);
        ImageButton btnVdRight = holder.getView(R.id.btn_vd_right);
        ImageButton btnCameraRight = holder.getView(R.id.btn_camera_right);
        holder.addOnClickListener(R.id.btn_co_left);
        holder.addOnClickListener(R.id.btn_board_left);
        holder.addOnClickListener(R.id.btn_vd_left);
        holder.addOnClickListener(R.id.btn_camera_left);
        holder.addOnClickListener(R.id.btn_co_right);
        holder.addOnClickListener(R.id.btn_board_right);
        holder.addOnClickListener(R.id.btn_vd_right);
        holder.addOnClickListener(R.id.btn_camera_right);

        // Fresh lists are made on every bind and the click listeners below capture them, so each
        // button opens the devices of the item this holder was bound to last. They are created as
        // ArrayList, so the casts in the listeners hold at runtime.
        List<BasicDevice> upVDList = new ArrayList<>();
        List<BasicDevice> upCameraList = new ArrayList<>();
        List<BasicDevice> upBoardList = new ArrayList<>();
        List<BasicDevice> upCOList = new ArrayList<>();//准备列表数据
        List<BasicDevice> downVDList = new ArrayList<>();
        List<BasicDevice> downCameraList = new ArrayList<>();
        List<BasicDevice> downBoardList = new ArrayList<>();
        List<BasicDevice> downCOList = new ArrayList<>();

        List<BasicDevice> upWayDevices = info.getUpWayDevices();
        List<BasicDevice> downWayDevices = info.getDownWayDevices();
        // Sorts devices by type code (1, 4, 2 and 8, as marked) and drops any other code. For
        // example, up-way types 1, 4, 1 and 3 give two VD entries, one camera entry and nothing
        // for the 3.
        if (upWayDevices != null && upWayDevices.size() > 0) {//分割上行设备
            for (BasicDevice upWayDevice : upWayDevices) {
                int type = upWayDevice.getDeviceType();
                if (1 == type) {
                    upVDList.add(upWayDevice);//VD
                } else if (4 == type) {
                    upCameraList.add(upWayDevice);//摄像机
                } else if (2 == type) {
                    upBoardList.add(upWayDevice);//可变情报板
                } else if (8 == type) {
                    upCOList.add(upWayDevice);//CO检测仪
                }
            }
        }
        // Same split for down-way devices; the separate ifs behave like the else-if chain above
        // because each device has one type.
        if (downWayDevices != null && downWayDevices.size() > 0) {//分割下行设备
            for (BasicDevice downWayDevice : downWayDevices) {
                int type = downWayDevice.getDeviceType();
                if (1 == type) {
                    downVDList.add(downWayDevice);//VD
                }
                if (4 == type) {
                    downCameraList.add(downWayDevice);//摄像机
                }
                if (2 == type) {
                    downBoardList.add(downWayDevice);//可变情报板
                }
                if (8 == type) {
                    downCOList.add(downWayDevice);//CO检测仪
                }
            }
        }

        // Each button is shown only when its list is non-empty and is explicitly hidden otherwise,
        // since a recycled holder may still show a button from an earlier row. With the example
        // above, the left VD and camera buttons show and the left board and CO buttons are gone.
        if (upVDList.size() > 0) {
            btnVdLeft.setVisibility(View.VISIBLE);
        } else {
            btnVdLeft.setVisibility(View.GONE);
        }
        if (upCameraList.size() > 0) {
            btnCameraLeft.setVisibility(View.VISIBLE);
        } else {
            btnCameraLeft.setVisibility(View.GONE);
        }
        if (upBoardList.size() > 0) {
            btnBoardLeft.setVisibility(View.VISIBLE);
        } else {
            btnBoardLeft.setVisibility(View.GONE);
        }
        if (upCOList.size() > 0) {
            btnCoLeft.setVisibility(View.VISIBLE);
        } else {
            btnCoLeft.setVisibility(View.GONE);
        }

        if (downVDList.size() > 0) {
            btnVdRight.setVisibility(View.VISIBLE);
        } else {
            btnVdRight.setVisibility(View.GONE);
        }
        if (downCameraList.size() > 0) {
            btnCameraRight.setVisibility(View.VISIBLE);
        } else {
            btnCameraRight.setVisibility(View.GONE);
        }
        if (downBoardList.size() > 0) {
            btnBoardRight.setVisibility(View.VISIBLE);
        } else {
            btnBoardRight.setVisibility(View.GONE);
        }
        if (downCOList.size() > 0) {
            btnCoRight.setVisibility(View.VISIBLE);
        } else {
            btnCoRight.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind, and each button is paired with its own extra key,
        // list screen class and device list.
        btnBoardLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_BOARD_LIST, DeviceListCMSActivity.class, (ArrayList<? extends Parcelable>) upBoardList);
            }
        });
        btnCameraLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contains check looks for the comma-terminated code; without it the list
                // screen is not opened and only a toast appears.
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
        btnCoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_CO_LIST, DeviceListCOActivity.class, (ArrayList<? extends Parcelable>) upCOList);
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
        btnCoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(EXTRA_CO_LIST, DeviceListCOActivity.class, (ArrayList<? extends Parcelable>) downCOList);
            }
        });
    }

    /**
     * 打开设备列表
     */
    private void openDeviceListActivity(String extraKey, Class clazz, ArrayList<? extends Parcelable> deviceList) {
        // Starts the given list screen from the adapter's context, with the devices passed as a
        // parcelable array list under the given key; the elements must be Parcelable for the
        // intent to carry them.
        Intent intent = new Intent(mContext, clazz);
        intent.putParcelableArrayListExtra(extraKey, deviceList);
        mContext.startActivity(intent);
    }
}
