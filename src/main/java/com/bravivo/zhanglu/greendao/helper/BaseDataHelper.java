/*
 * Stores and reads string values by key in the greenDAO BaseData table, and turns some of those
 * values into model objects by parsing JSON with fastjson. Each reader goes through
 * getBaseDataByKey, which gives an empty string when no row has the key. The typed readers check
 * for that empty string and return null or "" before any parsing happens. The public KEY_
 * constants are the keys that writers and readers share.
 */
package com.bravivo.zhanglu.greendao.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.gen.BaseDataDao;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.SystemManagerInfo;
import com.bravivo.zhanglu.model.event.TollStationModel;
import com.bravivo.zhanglu.model.user.SysUserInfo;

import java.util.List;

public class BaseDataHelper {
    public static final String KEY_EVENT_TYPE = "keyEventType";

   public static final String KEY_TOLL_TYPE = "keyTollType";

    public static final String KEY_ROAD_ADMIN = "keyRoadAdmin";

    public static final String KEY_DEFAULT_ROAD = "keyDefaultRoad";
    public static final String KEY_HIGHWAY_LIST = "keyHighwayList";
    public static final String KEY_ROAD_UID_LIST = "KEY_ROAD_UID_LIST";
    /**
     * 中心经纬值即 .系统管理里的经纬度
     */
    public static final String KEY_CENTER_LATLNG = "keyCenterLatLng";
    public static final String KEY_TOLL_STATION = "keyTollStation";
    public static final String KEY_UP_CAMERA = "keyUpCamera";
    public static final String KEY_INTERCHANGE = "keyInterchange";
    public static final String KEY_DOWN_CAMERA = "keyDownCamera";
    public static final String KEY_RTMP = "keyRTMP";
    public static final String KEY_BOTH_CAMERA = "keyBothCamera";
    public static final String KEY_SERVICE_AREA = "keyServiceArea";

    /**
     * 权限集合
     */
    public static final String KEY_PERMISSION = "keyPermission";


    public static final String KEY_USER_INFO = "keyUserInfo";


    /**
     * Looks the DAO up through the application-wide DaoSession on every call instead of keeping it
     * in a field.
     */
    public static BaseDataDao getBaseDataDao() {
        return AppContext.getAppContext().getDaoSession().getBaseDataDao();
    }

    public static void insertBaseData(BaseData baseData) {
        getBaseDataDao().insertOrReplace(baseData);
    }

    public static String getBaseDataByKey(String key) {
        // greenDAO's unique() returns null when no row matches and throws a DaoException when more
        // than one row has this key.
        BaseData baseData = getBaseDataDao().queryBuilder().where(BaseDataDao.Properties.Key.eq(key)).unique();
        if (baseData != null) {
            return baseData.getValue();
        }
        // A missing key gives an empty string, not null, so callers test the result with
        // TextUtils.isEmpty.
        return "";
    }

    /**
     * Deletes every key, including the stored user info and permissions that getUserInfo and
     * hasPermission read.
     */
    public static void clearBaseData() {
        getBaseDataDao().deleteAll();
    }


    /**
     * Returns null, not an empty list, when nothing is stored under KEY_HIGHWAY_LIST.
     */
    public static List<RoadInfo> getHighwayMergeRoadRecordList() {
        String roadListJson = getBaseDataByKey(KEY_HIGHWAY_LIST);
        if (TextUtils.isEmpty(roadListJson)) {
            return null;
        }
        return JSON.parseArray(roadListJson, RoadInfo.class);
    }

    /**
     * Scans the stored toll station list in order and returns the road UID of the first entry
     * whose UID equals the argument. For example, a UID that matches the second entry gives that
     * entry's road UID. Returns "" when the list is missing, the UID is empty or nothing matches.
     */
    public static String getRoadUID4TollStationUID(String tollStationUID) {
        String list = BaseDataHelper.getBaseDataByKey(BaseDataHelper.KEY_TOLL_STATION);
        if (!TextUtils.isEmpty(list) && !TextUtils.isEmpty(tollStationUID)) {
            List<TollStationModel> tollStationModelList = JSON.parseArray(list, TollStationModel.class);
            for (TollStationModel model : tollStationModelList) {
                if (tollStationUID.equals(model.getTollStationUID())) {
                    return model.getRoadUID();
                }
            }
        }
        return "";
    }

    /**
     * The raw JSON stored here is what getUserInfo parses, and getUserPhone and getSystemCode read
     * from it.
     */
    public static void insertUserInfo(String userInfoJson) {
        insertBaseData(new BaseData(KEY_USER_INFO, userInfoJson));
    }


    public static SysUserInfo getUserInfo() {
        String userInfo = getBaseDataByKey(KEY_USER_INFO);

        if(TextUtils.isEmpty(userInfo)){
            return null;
        }

        return JSON.parseObject(userInfo, SysUserInfo.class);
    }

    /**
     * 获取当前用户登录的电话
     * @return  登录用户的电话
     */
    public static String getUserPhone(){
        SysUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getMobilePhone();
        }
        return "";
    }

    /**
     * Returns "" when no user info is stored.
     */
    public static String getSystemCode() {
        SysUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getSystemCode();
        }
        return "";
    }

    /**
     * Returns null when nothing is stored under KEY_CENTER_LATLNG.
     */
    public static SystemManagerInfo getCenterLatLng() {
        String centerLatLng = getBaseDataByKey(KEY_CENTER_LATLNG);
        if (!TextUtils.isEmpty(centerLatLng)) {
            return JSON.parseObject(centerLatLng, SystemManagerInfo.class);
        }
        return null;
    }
    public static String getPermissionStr() {
        String permissionStr = getBaseDataByKey(KEY_PERMISSION);
        if (TextUtils.isEmpty(permissionStr)) {
            return "";
        }
        return permissionStr;
    }

    /**
     * Plain substring test on the whole stored string. For example, if the stored string is
     * "EventAdd", hasPermission("Event") returns true. When nothing is stored the string is "", so
     * any non-empty permission returns false.
     */
    public static boolean hasPermission(String permission) {
        return getPermissionStr().contains(permission);
    }

    /**
     * Unlike the typed readers above, this hands the stored text to fastjson without checking for
     * empty, so a missing key reaches the parser as an empty string.
     */
    public static <T> List<T> getModelList(String key, Class<T> tClass) {
        String data = getBaseDataByKey(key);
        return JSON.parseArray(data, tClass);
    }

    /**
     * Also parses without an empty check, the same as getModelList.
     */
    public static <T> T getModel(String key, Class<T> tClass) {
        String data = getBaseDataByKey(key);
        return JSON.parseObject(data, tClass);
    }

}
