/*
 * Shows tunnel monitoring devices as rows. Each row has a type icon, the monitor name and a count
 * of the entries in the item's moniter list. The monitor type decides the icon. Types that are not
 * recognised fall back to a generic icon with no name.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.FMTunnelMoniterDeviceInfo;

import java.util.List;

public class PPDeviceListAdapter extends BaseQuickAdapter<FMTunnelMoniterDeviceInfo, BaseViewHolder> {
    public PPDeviceListAdapter(List<FMTunnelMoniterDeviceInfo> data) {
        super(R.layout.item_device_list_vd, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FMTunnelMoniterDeviceInfo item) {
        // These defaults are what an unrecognised type shows: an empty name and a count of 0. Only
        // resId is replaced, by the default branch.
        int resId = 0;
        int count = 0;
        List<String> listString = null;
        String name = "";
        // Every recognised branch reads the name and list the same way and differs only in the
        // drawable it picks.
        switch (item.getMoniterType()) {
            case ConstantType.DEVICE_TYPE_COVI:
                listString = item.getMoniterJson();
                name = item.getMoniterName();
                count = listString.size();
                resId = R.drawable.ic_covl_detector;
                break;
            case ConstantType.DEVICE_TYPE_WEATHER:
                listString = item.getMoniterJson();
                name = item.getMoniterName();
                count = listString.size();
                resId = R.drawable.ic_weather_detector;
                break;
            case ConstantType.DEVICE_TYPE_WIND:
                listString = item.getMoniterJson();
                name = item.getMoniterName();
                count = listString.size();
                resId = R.drawable.ic_detector_wind;
                break;
            case ConstantType.DEVICE_TYPE_LIGHT:
                listString = item.getMoniterJson();
                name = item.getMoniterName();
                count = listString.size();
                resId = R.drawable.ic_detector_light;
                break;
            case ConstantType.DEVICE_TYPE_DRAUGHT:
                listString = item.getMoniterJson();
                name = item.getMoniterName();
                count = listString.size();
                resId = R.drawable.ic_detector_draught;
                break;
            case ConstantType.DEVICE_TYPE_PUMP:
                listString = item.getMoniterJson();
                name = item.getMoniterName();
                count = listString.size();
                resId = R.drawable.ic_detector_pump;
                break;
            // Any other type keeps name "" and count 0, so the row reads "总数:0个" next to the
            // road-code icon.
            default:
                resId = R.drawable.ic_road_code;
        }
        viewHolder.setImageResource(R.id.img_device, resId);
        viewHolder.setText(R.id.tv_facility_name, name);
        // The count is the number of entries in getMoniterJson(), so a list of three entries shows
        // "总数:3个".
        viewHolder.setText(R.id.tv_open, "总数:" + count + "个");
    }
}
