/*
 * Stores and reads pinned-item records in the greenDAO TopInfo table, reached through the app's
 * shared DaoSession. Saving upserts a record. Deletion finds a record by its ExtField value.
 * getTopMap loads every row into a map keyed by ExtField so callers can look up pinning by that
 * key.
 */
package com.bravivo.zhanglu.im.istop;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.gen.TopInfoDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopDaoHelper {

    public static TopInfoDao getTopDao() {
        return AppContext.getAppContext().getDaoSession().getTopInfoDao();
    }

    /**
     * 保留置顶
     */
    public static void saveTopInfo(TopInfo topInfo) {
        getTopDao().insertOrReplace(topInfo);
    }


    /**
     * 删除置顶
     */
    public static void deleteTopInfo(String id) {
        // Matches on ExtField, the same key getTopMap uses, so the id passed here is that key;
        // when no row matches, nothing is deleted.
        TopInfo topInfo = getTopDao().queryBuilder().where(TopInfoDao.Properties.ExtField.eq(id)).unique();
        if (topInfo != null) {
            getTopDao().delete(topInfo);
        }
    }

    /**
     * 得到所有置顶
     */
    public static Map<String, TopInfo> getTopMap() {
        Map<String, TopInfo> map = new HashMap<>();
        List<TopInfo> topInfos = getTopDao().loadAll();
        if (topInfos != null && topInfos.size() > 0) {
            for (TopInfo topInfo : topInfos) {
                // Rows that share an ExtField collapse to one entry, and the last one loaded wins.
                map.put(topInfo.getExtField(), topInfo);
            }
        }
        return map;
    }
}
