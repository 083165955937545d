package com.bravivo.zhanglu.highway;

import android.app.Activity;

import com.bravivo.zhanglu.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacilityWatchTest {

    @Test
    public void strip() {
        Activity home = Screens.home("zhangsan");
        Screens.tap(home, "路段设施");
        Activity strip = Host.follow();
        Host.settle(1000);
        System.out.println("STRIP\n" + Host.screen(strip));
        android.support.v7.widget.RecyclerView rv = strip.findViewById(com.bravivo.zhanglu.R.id.recycler_facility);
        System.out.println("count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight()+ " road " + com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper.getHighWayRoadByUID("R2").getMergeInfoList() + com.bravivo.zhanglu.greendao.helper.BaseDataHelper.getBaseDataByKey("keyHighwayList").contains("MergeInfoList") + " " + com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper.getHighWayRoadDao().loadAll().size() + " " + com.bravivo.zhanglu.greendao.helper.BaseDataHelper.getBaseDataByKey("keyHighwayList").substring(0,300) +  com.bravivo.zhanglu.greendao.helper.BaseDataHelper.getBaseDataByKey("keyDefaultRoad"));
        Screens.tap(strip, "东湖收费站");
        Activity toll = Host.follow();
        Host.settle(1500);
        System.out.println("TOLL\n" + Host.screen(toll));
    }
}
