/*
 * Links a road UID to an image URL in the HighwayImgUrl table. A null entity is never written, and
 * a lookup returns null for an empty UID or a missing row.
 */
package com.bravivo.zhanglu.greendao.helper;

import android.text.TextUtils;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.entity.HighwayImgUrl;
import com.bravivo.zhanglu.greendao.gen.HighwayImgUrlDao;

public class HighwayImgHelper {

    public static HighwayImgUrlDao getHighwayImgUrlDao() {
        return AppContext.getAppContext().getDaoSession().getHighwayImgUrlDao();
    }

    public static void insertHighwayImgUrl(HighwayImgUrl highwayImg) {
        // A null entity is ignored silently instead of being passed to the DAO.
        if (highwayImg == null) {
            return;
        }
        getHighwayImgUrlDao().insertOrReplace(highwayImg);
    }

    /**
     * unique() throws if more than one row has this road UID.
     */
    public static String getHighwayImgUrlByUID(String roadUID) {
        if (TextUtils.isEmpty(roadUID)) {
            return null;
        }

        HighwayImgUrl highwayImg = getHighwayImgUrlDao().queryBuilder()
                .where(HighwayImgUrlDao.Properties.RoadUID.eq(roadUID))
                .unique();

        if (highwayImg == null) {
            return null;
        }

        return highwayImg.getImgUrl();
    }


}
