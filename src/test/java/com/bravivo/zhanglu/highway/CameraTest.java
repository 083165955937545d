/*
 * Follows a toll station on the road strip through its camera list to one camera's screen, and
 * checks the camera's name and pile. It then toggles the favourite menu twice, expecting an added
 * toast and then a removed toast. The screens are torn down innermost first, in reverse order of
 * opening.
 */
package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A toll station's camera list opens the camera screen, which the user can add to favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CameraTest {

    @Test
    public void watchCameraAndFavourite() {
        ActivityController<Activity> strip = Screens.strip(Screens.home("zhangsan"));
        Screens.tap(strip.get(), "东湖收费站");
        ActivityController<Activity> toll = Screens.open();
        Host.settle(800);
        Screens.touch(toll.get(), toll.get().findViewById(R.id.imgMonitoring));
        ActivityController<Activity> list = Screens.open();
        Host.settle(800);
        Screens.tap(list.get(), "东湖站出口摄像机");
        ActivityController<Activity> camera = Screens.open();
        Host.settle(1000);
        String shown = Host.screen(camera.get());
        assertTrue(shown, shown.contains("东湖站出口摄像机") && shown.contains("K5"));

        // The count is taken before the click, so waitFor can tell when the reply's toast has
        // arrived rather than reading an older one.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(camera.get()).clickMenuItem(R.id.menuCollect);
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A second tap removes the favourite again.
        int more = ShadowToast.shownToastCount();
        shadowOf(camera.get()).clickMenuItem(R.id.menuCollect);
        Host.waitFor(() -> ShadowToast.shownToastCount() > more);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Innermost screen first, reversing the order in which they were opened.
        camera.pause().stop().destroy();
        list.pause().stop().destroy();
        toll.pause().stop().destroy();
        strip.pause().stop().destroy();
    }
}
