/*
 * Opens the history list as zhangsan and drives its search screen by typed keyword and by tapped
 * type, checking the result screen's text. search() is the shared entry: it checks that the 刮擦
 * event at K2 is listed before opening the search screen, so both tests search for data known to
 * be present.
 */
package com.bravivo.zhanglu.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Browse and search history events. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class EventHistoryTest {

    private static Activity search() {
        Activity home = Screens.home("zhangsan");
        Screens.tile(home, "应急事件", "历史事件");
        Activity history = Host.follow();
        Host.settle(1500);
        String shown = Host.screen(history);
        // A failure here prints the list text, since the searches below would find nothing.
        assertTrue(shown, shown.contains("刮擦\nK2\n示例高速东段 K2"));
        Screens.click(history, R.id.et_search);
        Activity search = Host.follow();
        Host.settle(1000);
        return search;
    }

    @Test
    public void searchesByKeyword() {
        Activity search = search();
        EditText keyword = search.findViewById(R.id.etKeyword);
        keyword.setText("刮擦");
        // IME_ACTION_SEARCH sent to the field acts as the keyboard's search key; the results open
        // as a new screen.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = Host.follow();
        Host.settle(1500);
        assertTrue(Host.screen(result).contains("示例高速东段 K2"));
    }

    @Test
    public void searchesByType() {
        Activity search = search();
        // Tapping the 刮擦 type runs the search without typing; the 追尾 check shows the results are
        // limited to that type.
        Screens.tap(search, "刮擦");
        Activity result = Host.follow();
        Host.settle(1500);
        assertTrue(Host.screen(result).contains("示例高速东段 K2"));
        assertFalse(Host.screen(result).contains("追尾"));
    }
}
