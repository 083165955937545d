package com.bravivo.zhanglu.user;

import android.app.Activity;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    private void show(Activity a) {
        Host.settle(1500);
        System.out.println("==== " + a.getClass().getSimpleName() + " ====\n" + Host.screen(a));
    }

    private void mine(int id) {
        MainActivity main = Flow.home("zhangsan");
        main.findViewById(id).performClick();
        show(Host.follow());
    }

    @Test public void offline() { mine(R.id.rl_offline_map); }
    @Test public void account() { mine(R.id.rl_account_setting); }
    @Test public void about() { mine(R.id.rl_about); }
    @Test public void apply() { mine(R.id.rl_apply_for); }
    @Test public void msg() { mine(R.id.rl_message_setting); }
    @Test public void collect() { mine(R.id.rl_collect_setting); }
    @Test public void pub() { show(Flow.tile(Flow.home("zhangsan"), "发布公告")); }
    @Test public void list() { show(Flow.tile(Flow.home("zhangsan"), "公告列表")); }
    @Test public void duty1() { show(Flow.tile(Flow.home("zhangsan"), "值班登记")); }
    @Test public void duty2() { show(Flow.tile(Flow.home("zhangsan"), "值班人员")); }
    @Test public void duty3() { show(Flow.tile(Flow.home("zhangsan"), "值班记录")); }
}
