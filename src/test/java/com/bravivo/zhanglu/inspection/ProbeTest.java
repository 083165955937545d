package com.bravivo.zhanglu.inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(50);
    }

    @Test
    public void road() {
        Activity home = Insp.home("zhangsan");
        Activity choose = Insp.tile(home, "Y01403");
        Insp.tap(choose, R.id.ivInspectRoad);
        Activity form = Insp.next();
        System.out.println(Host.screen(form));
        Insp.tap(form, R.id.formDate); ok();
        Insp.tap(form, R.id.tvPatrolStartTime); ok();
        Insp.tap(form, R.id.tvPatrolEndTime); ok();
        ((EventFormItem) form.findViewById(R.id.formPatrolPeople)).getEtItemContentView().setText("张三 李四");
        System.out.println(Host.screen(form));
        Insp.tap(form, R.id.tvNext);
        System.out.println(ShadowToast.getTextOfLatestToast());
        Activity next = Insp.next();
        System.out.println(Host.screen(next));
        LinearLayout add = next.findViewById(R.id.layoutAdd);
        ((CheckBox) add.getChildAt(0).findViewById(R.id.cbRoad)).setChecked(true);
        Insp.tap(add.getChildAt(0).findViewById(R.id.tvAdd));
        System.out.println(Host.screenOf(Insp.dialog()));
    }
}
