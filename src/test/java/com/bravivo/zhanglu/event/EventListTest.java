package com.bravivo.zhanglu.event;

import android.app.Activity;

import com.bravivo.zhanglu.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventListTest {

    @Test
    public void explore() {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "应急事件", "交通事故");
        Activity list = Host.follow();
        Host.settle(1500);
        System.out.println("LIST:\n" + Host.screen(list));
        Screens.tap(list, "示例高速东段 K6");
        Activity detail = Host.follow();
        Host.settle(1500);
        System.out.println("DETAIL:\n" + Host.screen(detail));
    }
}
