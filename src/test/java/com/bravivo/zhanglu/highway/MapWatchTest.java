package com.bravivo.zhanglu.highway;

import android.app.Activity;

import com.bravivo.zhanglu.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapWatchTest {

    @Test
    public void mapShowsLayers() {
        Activity home = Screens.home("zhangsan");
        Screens.tap(home, "地图浏览");
        Activity map = Host.follow();
        Host.settle(2000);
        System.out.println(Host.screen(map));
    }
}
