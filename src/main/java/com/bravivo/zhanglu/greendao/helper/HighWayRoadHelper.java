/*
 * Looks up one highway road in the HighWayRoad table by its road UID and returns it as a RoadInfo
 * parsed from the JSON text kept in that row. Writes use insertOrReplace.
 */
package com.bravivo.zhanglu.greendao.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.entity.HighWayRoad;
import com.bravivo.zhanglu.greendao.gen.HighWayRoadDao;
import com.bravivo.zhanglu.model.RoadInfo;

public class HighWayRoadHelper {
    public static HighWayRoadDao getHighWayRoadDao() {
        return AppContext.getAppContext().getDaoSession().getHighWayRoadDao();
    }

    public static void insertHighWayRoad(HighWayRoad highWayRoad) {
        getHighWayRoadDao().insertOrReplace(highWayRoad);
    }

    /**
     * Returns null for an empty UID or when no row matches. unique() throws if two rows share the
     * UID.
     */
    public static RoadInfo getHighWayRoadByUID(String roadUID) {
        if (TextUtils.isEmpty(roadUID)) {
            return null;
        }

        HighWayRoad highWayRoad = getHighWayRoadDao()
                .queryBuilder()
                .where(HighWayRoadDao.Properties.RoadUID.eq(roadUID))
                .unique();

        if (highWayRoad != null) {
            return JSON.parseObject(highWayRoad.getRoadJson(), RoadInfo.class);
        }

        return null;
    }
}
