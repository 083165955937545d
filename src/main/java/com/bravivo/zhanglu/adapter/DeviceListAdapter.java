/*
 * Binds device rows in a list: pile number, direction, device name and an icon picked by device
 * type. The four known types each get their own drawable, and any other type keeps the road-code
 * icon.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.facility.BasicDevice;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<BasicDevice, BaseViewHolder> {


    public DeviceListAdapter(List<BasicDevice> data) {
        super(R.layout.item_device_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicDevice basicDevice) {
        helper.setText(R.id.tv_pile, basicDevice.getPileNo());
        helper.setText(R.id.tv_direction, basicDevice.getDirectionName());
        // The device name goes into tv_region_name even though the local is called directionName.
        String directionName = basicDevice.getDeviceName();
        // An empty or null name is replaced by a run of spaces, not left as empty text.
        if (TextUtils.isEmpty(directionName)) {
            directionName = "           ";
        }
        helper.setText(R.id.tv_region_name, directionName);

        // Default icon, kept when getDeviceType() matches none of the cases below.
        int deviceIdRes = R.drawable.ic_road_code;

        // No default branch, so an unknown type such as a new server code falls through with
        // ic_road_code.
        switch (basicDevice.getDeviceType()) {
            case ConstantType.DEVICE_TYPE_CAMERA:
                deviceIdRes = R.drawable.ic_facility_camera_single;
                break;
            case ConstantType.DEVICE_TYPE_VD:
                deviceIdRes = R.drawable.ic_facility_vd;
                break;
            case ConstantType.DEVICE_TYPE_CMS:
                deviceIdRes = R.drawable.ic_facility_cms;
                break;
            case ConstantType.DEVICE_TYPE_GANTRY:
                deviceIdRes = R.drawable.watch_gantry;
                break;
        }

        helper.setImageResource(R.id.img_device, deviceIdRes);
    }
}
