package com.bravivo.zhanglu.im;

import android.app.Activity;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeImTest {
    @Test
    public void probe() {
        Host.startServer();
        Activity login = Host.launch();
        ((android.widget.EditText) login.findViewById(R.id.etAccount)).setText("jituan"); ((android.widget.EditText) login.findViewById(R.id.etPwd)).setText("123456"); login.findViewById(R.id.btnLogin).performClick(); Host.settle(5000); System.out.println("LOGIN " + login.isFinishing() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Activity home = Host.follow();
        Host.settle(1500);
        System.out.println("==== " + home.getClass() + "\n" + Host.screen(home));
        home.findViewById(R.id.layoutMsg).performClick();
        Host.settle(300);
        System.out.println("==== msg\n" + Host.screen(home));
        home.findViewById(R.id.iv_contact).performClick();
        Activity contacts = Host.follow();
        Host.settle(1500);
        System.out.println("==== contacts\n" + Host.screen(contacts));
    }
}
