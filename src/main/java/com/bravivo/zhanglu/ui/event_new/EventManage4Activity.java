/*
 * Hosts two event-list fragments in a ViewPager driven by a two-segment tab bar. initView builds
 * both fragments with one shared bundle holding the SystemCode intent extra and hands them to the
 * pager adapter in tab order. It then links the tab bar and the pager so that a change in either
 * moves the other.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseActivity;

import java.util.ArrayList;

public class EventManage4Activity extends BaseActivity {
    @BindView(R.id.tab_event)
    SegmentTabLayout tabEvent;
    @BindView(R.id.pager_event)
    ViewPager pagerEvent;
    /**
     * Segment labels; their order must match the fragment list, with accident events first.
     */
    private String[] mTitles = {"事故事件", "其他事件"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_manage_4;
    }

    @Override
    protected String setToolBarTitle() {
        return "事件列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabViewPager();
    }

    private void initTabViewPager() {
        tabEvent.setTabData(mTitles);
        // A missing extra stores null in the bundle, and both fragments receive that same bundle.
        String SystemCode = getIntent().getStringExtra("SystemCode");
        Bundle bundle = new Bundle();
        bundle.putString("SystemCode", SystemCode);
        final AccidentEventFragment4 accidentEventFragment = new AccidentEventFragment4();
        final OtherEventFragment4 otherEventFragment = new OtherEventFragment4();
        accidentEventFragment.setArguments(bundle);
        otherEventFragment.setArguments(bundle);
        // Page titles come from the eventManageTab array, not from mTitles.
        EventPagerAdapter pagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.eventManageTab));
        pagerAdapter.setFragmentList(new ArrayList<Fragment>() {
            {
                add(accidentEventFragment);
                add(otherEventFragment);
            }
        });
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        pagerEvent.setOffscreenPageLimit(2);
        pagerEvent.setAdapter(pagerAdapter);
        tabEvent.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pagerEvent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        pagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab listener, keeping the selected segment in step with swipes.
                tabEvent.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
