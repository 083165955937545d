/*
 * Hosts two toll event tabs, current events and history, in a view pager linked to a sliding tab
 * strip. It also shows a guide overlay on first use and offers a floating button that opens the
 * submit screen when the user holds the required permission. An options menu opens
 * TollDataEventActivity. ChangeTabEvent messages switch the tab and are followed by a
 * RefreshConstructionEvent post.
 */
package com.bravivo.zhanglu.ui.toll;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.eventmanager.ChangeTabEvent;
import com.bravivo.zhanglu.eventbus.eventmanager.RefreshConstructionEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.widget.view.CustomScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class TollManageActivity extends BaseActivity {

    @BindView(R.id.tab_event)
    SlidingTabLayout tabEvent;
    @BindView(R.id.pager_event)
    CustomScrollViewPager pagerEvent;
    @BindView(R.id.fam_event)
    FloatingActionMenu famEvent;
    @BindView(R.id.fab_toll)
    FloatingActionButton fabToll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toll_data_manage;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_toll_manage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTabViewPager();
        setFabConstructionClick();
        guideTollView();
    }

    /********
     * 新手引导
     *******/
    private void guideTollView() {
        // The flag defaults to true, so the guide shows on the first launch. It is written false
        // before showing, so the guide does not appear again even if it is left early.
        boolean showGuide = SPUtil.getBoolean("showGuideToll", true);
        if (showGuide) {
            SPUtil.putBoolean("showGuideToll", false);
            NewbieGuide.with(this)
                    .setLabel("guide2")
                    .setShowCounts(1)
                    .addGuidePage(
                            GuidePage.newInstance()
                                    .setLayoutRes(R.layout.guide_toll_view))
                    .show();
        }
    }

    /*****
     * 切换页面
     **********/
    private void initTabViewPager() {
        // Tab titles come from a string array whose order must match the fragment list: index 0
        // for current events and index 1 for history.
        final EventPagerAdapter pagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.event_manage_toll));
        pagerAdapter.setFragmentList(new ArrayList<Fragment>() {
            {
                add(new TollEventFragment());
                add(new TollEventHistoryFragment());
            }
        });
        // A limit of 2 keeps both fragments alive when switching tabs, so neither is rebuilt.
        pagerEvent.setOffscreenPageLimit(2);
        pagerEvent.setAdapter(pagerAdapter);
        pagerEvent.setScrollView(false);
        tabEvent.setViewPager(pagerEvent);

        pagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setFabConstructionClick() {
        famEvent.setClosedOnTouchOutside(true);

        fabToll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                famEvent.close(false);

                // The permission is checked again on each click, in addition to the visibility
                // check at setup.
                if (BaseDataHelper.hasPermission("P060101,")) {
                    openActivity(SubmitTollEventActivity.class);
                } else {
                    ToastUtils.showShortToast(R.string.hint_not_permission);
                }
            }
        });

        // Without the permission the button is hidden, though the floating menu itself stays.
        if (!BaseDataHelper.hasPermission("P060101,")) {
            fabToll.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void changeTab(ChangeTabEvent changeTabEvent) {
        // Type 10 selects the first tab and 11 the second. Any other type leaves the page
        // unchanged but still posts the refresh event.
        switch (changeTabEvent.getTabType()) {
            case 10:
                pagerEvent.setCurrentItem(0);
                break;
            case 11:
                pagerEvent.setCurrentItem(1);
                break;
        }
        EventUtil.postEvent(new RefreshConstructionEvent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toll_data, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so every menu item opens TollDataEventActivity.
        openActivity(TollDataEventActivity.class);
        return super.onOptionsItemSelected(item);
    }
}
