/*
 * Builds a two-tab pager whose titles come from the event_wade_car string array. The pages are
 * NewEnergyNotFragment and NewEnergyFragment in that order, and the pager is bound to the sliding
 * tab strip.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 涉事车辆
 */
public class WadeEventCarActivity extends BaseActivity {

    @BindView(R.id.tab_event)
    SlidingTabLayout tabEvent;
    @BindView(R.id.pager_event)
    ViewPager pagerEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wade_event;
    }

    @Override
    protected String setToolBarTitle() {
        return "涉事车辆";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventPagerAdapter adapter = new EventPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.event_wade_car));

        // The list order must match the title array, because the adapter pairs fragments and
        // titles by position.
        List<Fragment> fragments = new ArrayList<Fragment>() {
            {
                add(new NewEnergyNotFragment());
                add(new NewEnergyFragment());
            }
        };

        adapter.setFragmentList(fragments);
        // An offscreen limit of 2 keeps both pages alive, so switching tabs does not recreate
        // them.
        pagerEvent.setOffscreenPageLimit(2);
        pagerEvent.setAdapter(adapter);

        tabEvent.setViewPager(pagerEvent);
    }
}
