/*
 * Top-level row of an expandable list used with LiveManageDataListAdapter. It wraps a
 * LiveVideoInfo, can hold Level1Item children, and reports view type TYPE_LEVEL_0 and level 0 so
 * the multi-type adapter can pick its layout.
 */
package com.bravivo.zhanglu.ui.live;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravivo.zhanglu.adapter.LiveManageDataListAdapter;
import com.bravivo.zhanglu.model.live.LiveVideoInfo;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    /**
     * Public and also returned by the getter, so callers may read or replace it directly.
     */
    public LiveVideoInfo mLiveVideoInfo;

    public Level0Item(LiveVideoInfo liveVideoInfo) {
        mLiveVideoInfo = liveVideoInfo;
    }

    public LiveVideoInfo getLiveVideoInfo() {
        return mLiveVideoInfo;
    }

    @Override
    public int getItemType() {
        return LiveManageDataListAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
