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
        Screens.tap(strip, "东湖收费站");
        Activity toll = Host.follow();
        Host.settle(1500);
        System.out.println("TOLL\n" + Host.screen(toll));
    }
}
