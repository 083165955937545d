/*
 * Saves and queries PileInfo rows through greenDAO, filtering by road UID, pile number or pile
 * distance. insertPileInfoList replaces the whole table, so the table holds only the last list it
 * was given. queryPileLatLng turns one row into a map LatLng and falls back to (0, 0) whenever no
 * pile can be found.
 */
package com.bravivo.zhanglu.greendao.helper;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.gen.PileInfoDao;
import com.bravivo.zhanglu.model.PileInfo;

import java.util.List;

public class PileInfoHelper {
    public static PileInfoDao getPileInfoDao() {
        return AppContext.getAppContext().getDaoSession().getPileInfoDao();
    }

    public static void insertPileInfoList(List<PileInfo> pileInfoList) {
        // Deleting first drops every road's piles, not only the ones in the new list. The delete
        // is a separate step, and only the insert runs in a transaction.
        getPileInfoDao().deleteAll();
        getPileInfoDao().insertInTx(pileInfoList);
    }

    public static List<PileInfo> queryPileInfoList() {
        return getPileInfoDao().queryBuilder().list();
    }
    /**
     * Returns the rows whose PileDistance is exactly 0.
     */
    public static List<PileInfo> queryPileByInt() {
        return getPileInfoDao().queryBuilder().where(PileInfoDao.Properties.PileDistance.eq(0)) .list();
    }
    public static List<PileInfo> queryPileByNOList(String roadUID, List<String> pileNoList) {
        List<PileInfo> lists = getPileInfoDao().queryBuilder().where(PileInfoDao.Properties.RoadUID.eq(roadUID)).list();

        // Both conditions must hold: the pile is on the given road and its PileNo is in the list.
        return getPileInfoDao().queryBuilder().where(PileInfoDao.Properties.RoadUID.eq(roadUID),PileInfoDao.Properties.PileNo.in(pileNoList))
                .list();
    }

    /**
     * Returns LatLng(0, 0) for an empty road UID, an empty pile number or no matching pile; a pile
     * stored for both directions gives the first row.
     */
    public static LatLng queryPileLatLng(Context context, String roadUID, String pileNo) {
        if (TextUtils.isEmpty(roadUID)) {
            return new LatLng(0, 0);
        }
        if (TextUtils.isEmpty(pileNo)) {
            return new LatLng(0, 0);
        }
        // limit(1) means unique() sees at most one row, so several rows with the same road and
        // pile number do not throw.
        PileInfo pileInfo = getPileInfoDao().queryBuilder()
                .where(
                       PileInfoDao.Properties.RoadUID.eq(roadUID),
                        PileInfoDao.Properties.PileNo.eq(pileNo))
                .limit(1).unique();
        if (pileInfo == null) {
            return new LatLng(0, 0);
        }
        // LatLng takes latitude first, then longitude.
        return new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude());

    }

    /**
     * Returns every pile on the road in the order the query gives them. Nothing is sorted here.
     */
    public static List<PileInfo> queryPileListByRoadUID(String roadUID) {

        return getPileInfoDao().queryBuilder()
                .where(PileInfoDao.Properties.RoadUID.eq(roadUID))
                .list();
    }
}
