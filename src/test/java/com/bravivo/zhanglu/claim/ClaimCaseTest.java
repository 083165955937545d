package com.bravivo.zhanglu.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        String reason = "撞坏护栏" + System.nanoTime();
        Claims.fillCase(form, reason);
        Claims.click(form, "提交");
        Host.waitFor(() -> form.isFinishing());
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        Activity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(reason));
        System.out.println(Host.screen(detail));
    }
}
