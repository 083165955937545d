/*
 * Keeps a last-update timestamp for each data code in the UpdateTimeModel table, all under the
 * fixed system code "GuangleHighway". initInsertUpdateTime resets the table to six rows with ids 1
 * to 6, data codes "001" to "006" and the time "2000-01-01 00:00:00". queryUpdateTime finds a row
 * by data code. updateUpdateTime writes a changed row back and reloads it. Queries find nothing
 * until the table has been seeded.
 */
package com.bravivo.zhanglu.greendao.helper;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.gen.UpdateTimeModelDao;
import com.bravivo.zhanglu.model.app.UpdateTimeModel;

import java.util.ArrayList;
import java.util.List;

public class UpdateTimeHelper {
    public static UpdateTimeModelDao getUpdateTimeDao() {
        return AppContext.getAppContext().getDaoSession().getUpdateTimeModelDao();
    }

    /**
     * Clears the table before inserting, so any times saved earlier are lost and every code starts
     * again from the same time.
     */
    public static void initInsertUpdateTime(){
        UpdateTimeModel roadJson = new UpdateTimeModel(1L, "GuangleHighway","001",null,"2000-01-01 00:00:00");
        UpdateTimeModel pileJson = new UpdateTimeModel(2L, "GuangleHighway","002",null,"2000-01-01 00:00:00");
        UpdateTimeModel stationJson = new UpdateTimeModel(3L, "GuangleHighway","003",null,"2000-01-01 00:00:00");
        UpdateTimeModel deviceJson = new UpdateTimeModel(4L, "GuangleHighway","004",null,"2000-01-01 00:00:00");
        UpdateTimeModel tollStationJson = new UpdateTimeModel(5L, "GuangleHighway","005",null,"2000-01-01 00:00:00");
        UpdateTimeModel resourceTypeJson = new UpdateTimeModel(6L, "GuangleHighway","006",null,"2000-01-01 00:00:00");
        List<UpdateTimeModel> lists=new ArrayList<>();
        lists.add(roadJson);
        lists.add(pileJson);
        lists.add(stationJson);
        lists.add(deviceJson);
        lists.add(tollStationJson);
        lists.add(resourceTypeJson);
        getUpdateTimeDao().deleteAll();
        getUpdateTimeDao().insertOrReplaceInTx(lists);
    }

    /**
     * The system code is fixed here, so rows saved under any other system code are never returned.
     * The result is null when no row matches, and unique() throws if two rows match.
     */
    public static UpdateTimeModel queryUpdateTime(String dataCode) {
        return getUpdateTimeDao().queryBuilder()
                .where(UpdateTimeModelDao.Properties.SystemCode.eq("GuangleHighway"),
                        UpdateTimeModelDao.Properties.DataCode.eq(dataCode))
                .unique();
    }

    /**
     * Inserts the row, or replaces the row that already has the same key.
     */
    public static void insertTwoOneUpdateTime(UpdateTimeModel updateTimeModel) {
        getUpdateTimeDao().insertOrReplace(updateTimeModel);
    }
    /**
     * update() writes the entity to its existing row by key. refresh() then reads that row back
     * into the same object so its fields match the database.
     */
    public static void updateUpdateTime(UpdateTimeModel updateTime) {
        getUpdateTimeDao().update(updateTime);
        getUpdateTimeDao().refresh(updateTime);
    }

}
