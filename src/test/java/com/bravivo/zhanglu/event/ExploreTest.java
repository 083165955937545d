package com.bravivo.zhanglu.event;

import android.app.Activity;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    private static void show(String tag, Activity a) {
        System.out.println("=== " + tag + " " + a.getClass().getSimpleName() + ":\n" + Host.screen(a));
    }

    @Test
    public void other() {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "应急事件", "其他事件");
        Activity list = Host.follow();
        Host.settle(1500);
        Screens.tap(list, "示例高速东段 K9");
        Activity d = Host.follow();
        Host.settle(1500);
        show("OTHERDETAIL", d);
        Screens.click(d, R.id.ivVideo);
        Host.settle(1500);
        show("VIDEO", d);
    }

    @Test
    public void history() {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "应急事件", "历史事件");
        Activity list = Host.follow();
        Host.settle(1500);
        Screens.tap(list, "示例高速东段 K2");
        Activity d = Host.follow();
        Host.settle(1500);
        show("HISTDETAIL", d);
    }
}
