/*
 * Works through a special inspection's detail screen, each test starting one with
 * Insp.startSpecial. The first test reads the basics, sees the empty check tab, and corrects the
 * project through a selection dialog. The second records a check, a re-check and a follow-up in
 * that order. The order is needed because the follow-up tab appears only after a check marked
 * abnormal.
 */
package com.bravivo.zhanglu.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A special (bridge under-space) inspection's detail, its basics, check, re-check and follow-up. */
@RunWith(RobolectricTestRunner.class)
public class InspectionSpecialTest {

    @Test
    public void reviewAndCorrectBasics() {
        Activity detail = Insp.startSpecial(Insp.home("zhangsan"), "桥下一组");
        String shown = Host.screen(detail);
        assertTrue(shown, shown.contains("东河大桥"));
        // A new inspection has no abnormal check yet, so the follow-up tab is absent.
        assertFalse(shown, shown.contains("跟进情况"));
        Insp.click(detail, "检查情况");
        assertTrue(Host.screen(detail).contains("暂无数据"));
        Insp.click(detail, "基本信息");
        Insp.click(detail, "编辑信息");
        Activity edit = Insp.next();
        assertEquals("桥下一组", ((EventFormItem) edit.findViewById(R.id.formPeople)).getEtItemContent());
        Insp.tap(edit, R.id.formProject);
        // The project is chosen in one dialog and then confirmed in a second one, each found anew
        // through Insp.dialog().
        Insp.click(Insp.dialog(), "东河大桥桥下二区");
        Insp.click(Insp.dialog(), "确认");
        Insp.tap(edit, R.id.tvOk);
        Host.waitFor(() -> Host.screen(detail).contains("东河大桥桥下二区"));
    }

    @Test
    public void checkRecheckAndFollowUpAreRecorded() {
        Activity detail = Insp.startSpecial(Insp.home("zhangsan"), "桥下二组");
        Insp.click(detail, "检查情况");
        Insp.click(detail, "编辑");
        Activity check = Insp.next();
        ((EditText) check.findViewById(R.id.etSundries)).setText("桥下堆放杂物");
        ((EventFormItem) check.findViewById(R.id.formAbnormal)).getRadioButtonList().get(0).setChecked(true);
        Insp.type(check, R.id.formDispose, "责令清理");
        Insp.tap(check, R.id.formTime);
        Insp.pickNow();
        Insp.tap(check, R.id.tvOk);
        Host.waitFor(() -> check.isFinishing());
        // an abnormal check adds the follow-up tab
        Host.waitFor(() -> Host.screen(detail).contains("跟进情况"));
        assertTrue(Host.screen(detail).contains("桥下堆放杂物"));

        Insp.click(detail, "复查情况");
        Insp.click(detail, "编辑");
        Activity review = Insp.next();
        ((EditText) review.findViewById(R.id.etReview)).setText("已清理完毕");
        Insp.type(review, R.id.formPeople, "王五");
        Insp.tap(review, R.id.tvOk);
        Host.waitFor(() -> Host.screen(detail).contains("已清理完毕"));

        // This tab exists only because the check above was recorded as abnormal.
        Insp.click(detail, "跟进情况");
        Insp.click(detail, "编辑");
        Activity follow = Insp.next();
        ((EditText) follow.findViewById(R.id.etReview)).setText("每周回访");
        Insp.tap(follow, R.id.tvOk);
        Host.waitFor(() -> Host.screen(detail).contains("每周回访"));
    }
}
