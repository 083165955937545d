/*
 * Second-level row of the same expandable list, wrapping a LiveInfo. Its children are typed as
 * Person, and it reports view type TYPE_LEVEL_1 and level 1, so it sits under a Level0Item in
 * LiveManageDataListAdapter.
 */
package com.bravivo.zhanglu.ui.live;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.gms.plus.model.people.Person;
import com.bravivo.zhanglu.adapter.LiveManageDataListAdapter;
import com.bravivo.zhanglu.model.event.LiveInfo;

public class Level1Item extends AbstractExpandableItem<Person> implements MultiItemEntity {

    /**
     * Public like the Level0Item field, so it is reachable both directly and through getLiveInfo.
     */
    public LiveInfo mLiveInfo;

    public Level1Item(LiveInfo liveInfo) {
        mLiveInfo = liveInfo;
    }

    public LiveInfo getLiveInfo() {
        return mLiveInfo;
    }

    @Override
    public int getItemType() {
        return LiveManageDataListAdapter.TYPE_LEVEL_1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
