package com.bravivo.zhanglu.vehicle;

import android.app.Activity;

import com.bravivo.zhanglu.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void all() {
        Activity home = Home.open("zhangsan");
        String[] codes = System.getProperty("codes", "Y00301,Y00302,Y00303,Y00304,Y00305,Y01101,Y01102,Y01103,Y01104,Y01105,Y01106,Y01107,Y01108,Y01109").split(",");
        for (String c : codes) {
            try {
                Activity s = Home.tap(home, c);
                Host.settle(1500);
                System.out.println("==== " + c + " " + s.getClass().getSimpleName() + " ====\n" + Host.screen(s));
            } catch (Throwable t) {
                System.out.println("==== " + c + " FAILED");
                t.printStackTrace(System.out);
            }
        }
    }
}
