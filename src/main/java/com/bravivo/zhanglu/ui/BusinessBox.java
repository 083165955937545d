/*
 * Chooses the camera nearest to a pile number, using camera lists stored as JSON in base data, one
 * list per travel direction.
 */
package com.bravivo.zhanglu.ui;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.facility.BasicDevice;

import java.util.List;

/**
 * 文 件 名: BusinessBox
 * 描  述: 业务工具类
 */
public class BusinessBox {

    /**
     * 根据桩号和上下行信息选择附近的摄像头，默认返回第一个摄像头
     *
     * @param pileNo
     * @param dir
     * @return
     */
    public static BasicDevice chooseNearCameraToMap(String pileNo, int dir) {
        String deviceType;
        // 1 selects the up-direction list, 2 the down-direction list, and any other value the list
        // for both directions.
        if (dir == 1) {
            deviceType = BaseDataHelper.getBaseDataByKey("keyUpCamera");
        } else if (dir == 2) {
            deviceType = BaseDataHelper.getBaseDataByKey("keyDownCamera");
        } else {
            deviceType = BaseDataHelper.getBaseDataByKey("keyBothCamera");
        }

        List<BasicDevice> cameras = JSON.parseArray(deviceType, BasicDevice.class);

        // Drops the first character and reads the rest as whole kilometres, converted to metres:
        // "K12" gives 12000. A remainder that is not numeric throws NumberFormatException.
        int jiaoKmMe = Integer.parseInt(pileNo.substring(1)) * 1000;

        int index = 0;
        // Linear scan that keeps the index of the smallest distance gap; on a tie the earlier
        // camera stays. E.g. cameras at 11500, 12300 and 12100 against 12000 give gaps of 500, 300
        // and 100, so index moves to 1 and then to 2. A null or empty list returns null.
        if (cameras != null && cameras.size() > 0) {
            for (int i = 1; i < cameras.size(); i++) {
                int myKmMe = Math.abs(cameras.get(index).getDistance() - jiaoKmMe);
                int jiaoKmMe2 = Math.abs(cameras.get(i).getDistance() - jiaoKmMe);

                if (jiaoKmMe2 < myKmMe) {
                    index = i;
                }
            }
        } else {
            return null;
        }

        return cameras.get(index);
    }


}
