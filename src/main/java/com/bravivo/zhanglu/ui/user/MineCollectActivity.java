/*
 * Hosts the user's collections screen, where a segmented tab bar above a ViewPager switches
 * between four collection lists. Listeners on both widgets keep them in step. initView runs the
 * base setup and then initTabViewPager. initTabViewPager loads the tab titles, fills the adapter
 * with the fragments and wires both listeners. The nested adapter reads the activity's title array
 * for page titles, so that array is loaded before the adapter is attached.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class MineCollectActivity extends BaseActivity {


    @BindView(R.id.tab_event)
    SegmentTabLayout tabCollect;
    @BindView(R.id.pager_event)
    ViewPager pagerCollect;

    /**
     * Tab titles from R.array.collect_manage_tab, used by both the tab bar and the adapter's
     * getPageTitle. Their order has to match the fragment order below, because tab i always shows
     * page i.
     */
    private String[] title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collcet;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_user_collect);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTabViewPager();

    }

    private void initTabViewPager() {
        title = getResources().getStringArray(R.array.collect_manage_tab);
        //初始化View
        EventPagerAdapter pagerAdapter = new EventPagerAdapter(getSupportFragmentManager());
        // The add order fixes the page indices: index 0 is the construction list and index 3 is
        // the notification list.
        pagerAdapter.setFragmentList(new ArrayList<Fragment>() {{
            add(new ConstructionCollectFragment());
            add(new FacilitiesCollectFragment());
            add(new FacilityCollectFragment());
            add(new NotificationCollectFragment());
        }});
        // There are four pages and a limit of 4, so every page stays next to the current one and
        // none is torn down when the user switches tabs.
        pagerCollect.setOffscreenPageLimit(4);
        pagerCollect.setAdapter(pagerAdapter);
        tabCollect.setTabData(title);
        // Tab clicks move the pager here, and the page listener below moves the tab when the user
        // swipes, giving two-way sync.
        tabCollect.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pagerCollect.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        pagerCollect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabCollect.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager adapter over a fixed fragment list. Pages have no separate titles and take theirs from
     * the activity's title array.
     */
    private class EventPagerAdapter extends FragmentStatePagerAdapter {
        private int count;
        private List<Fragment> fragmentList;

        EventPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A null or empty list leaves count at 0, so the pager shows no pages. A non-empty list is
         * kept by reference and its size is cached once, so adding to that list later does not
         * change getCount.
         */
        void setFragmentList(List<Fragment> fragmentList) {
            if (fragmentList != null && fragmentList.size() > 0) {
                this.fragmentList = fragmentList;
                count = fragmentList.size();
            } else {
                count = 0;
            }
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the activity's title array, which needs at least as many entries as there
            // are fragments.
            return title[position];
        }
    }

}
