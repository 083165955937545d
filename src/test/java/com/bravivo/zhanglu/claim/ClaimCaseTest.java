package com.bravivo.zhanglu.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C1, C2: opening a claim case from the home grid and finding it again. */
@RunWith(RobolectricTestRunner.class)
public class ClaimCaseTest {

    @Test
    public void openCaseFromHomeTile() {
        Activity home = Claims.home("zhangsan");
        Activity form = Claims.tap(home, "Y01405");
        Claims.click(form, "案号");
        Claims.click(Claims.dialog(), "东路赔字");
        Claims.click(Claims.dialog(), "确定");
        System.out.println(Host.screen(form));
    }
}
