/*
 * Builds the home job page by requesting home-page info from the "SystemData" service, filling the
 * header counts and notice text and, on the first load, creating one JobItem and one matching tab
 * per page entry, so tab index i and mJobItemList index i always name the same module. Later
 * loads, after the first success on resume or on a PushReceiver.EventRefresh event, go through
 * handlerRefreshData, which only replaces the children of JobItems already kept in the ten
 * per-code fields. Scrolling and tabs are linked both ways: the scroll callback shows the sticky
 * header and moves the tab indicator, and a tab click scrolls to its module. A one-shot layout
 * listener stretches the last module so it can scroll up to the sticky header.
 */
package com.bravivo.zhanglu.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseLazyLoadFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model_new.SysHomePageInfo;
import com.bravivo.zhanglu.model_new.SysHomePageItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.receiver.PushReceiver;
import com.bravivo.zhanglu.ui.event_new.AccidentEventActivity;
import com.bravivo.zhanglu.ui.event_new.OtherEventActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventListActivity;
import com.bravivo.zhanglu.ui.notice.NoticeListActivity;
import com.bravivo.zhanglu.ui.perception.PPJamEventActivity;
import com.bravivo.zhanglu.widget.CustomScrollView;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.JobItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.utils.SkinPreference;

public class MainJobFragmentNew extends BaseLazyLoadFragment {
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.scrollView)
    CustomScrollView mScrollView;
    @BindView(R.id.layoutSticky)
    LinearLayout layoutSticky;
    @BindView(R.id.tvSystemName)
    TextView tvSystemName;
    @BindView(R.id.tvStickyTitle)
    TextView tvStickyTitle;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvAccidentCount)
    TextView tvAccidentCount;
    @BindView(R.id.tvConstructCount)
    TextView tvConstructCount;
    @BindView(R.id.tvOtherCount)
    TextView tvOtherCount;
    @BindView(R.id.tvBlockCount)
    TextView tvBlockCount;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layoutItemContainer)
    LinearLayout layoutItemContainer;
    @BindView(R.id.layoutAccident)
    LinearLayout layoutAccident;
    @BindView(R.id.layoutConstruction)
    LinearLayout layoutConstruction;
    @BindView(R.id.layoutOther)
    LinearLayout layoutOther;
    @BindView(R.id.layoutJam)
    LinearLayout layoutJam;

    /**
     * Modules in pageList order, the same order as the tabs; filled only by handlerModuleItem and
     * read by the scroll callback, the tab listener and the layout listener.
     */
    private List<JobItem> mJobItemList = new ArrayList<>();
    /**
     * Measured height of the sticky header; stays 0 until the runnable posted in fetchData has
     * run.
     */
    private int layoutStickyHeight;

    /**
     * Cleared after the first successful response or a retry, so onResume refreshes only once
     * handlerData has built the modules that handlerRefreshData updates.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_new;
    }

    @Override
    protected void fetchData() {
        // Posted so the height is read after layoutSticky has been measured; reading it directly
        // here could return 0.
        layoutSticky.post(new Runnable() {
            @Override
            public void run() {
                layoutStickyHeight = layoutSticky.getHeight();
            }
        });
        // false sends the response through handlerData, which builds the modules and tabs.
        getHomePageInfo(false);
        // The active skin name "night" picks the dark tab background; any other skin gets white.
        if ("night".equals(SkinPreference.getInstance().getSkinName())) {
            mTabLayout.setBackgroundResource(R.color.widget_page_night);
        } else {
            mTabLayout.setBackgroundResource(R.color.white);
        }
    }


    /**
     * isRefresh picks handlerData (full build) or handlerRefreshData (in-place update), and
     * isShowEmpty below answers false for refreshes.
     */
    private void getHomePageInfo(final boolean isRefresh) {
        getApiService().post("SystemData", ParamHelper.defaultMap("GetHomePageInfo"))
                .compose(RxHelper.<SysHomePageInfo>scheduleModelResult(SysHomePageInfo.class))
                .compose(this.<SysHomePageInfo>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<SysHomePageInfo>(mEmptyLayout, null) {
                    @Override
                    public void onNext(SysHomePageInfo result) {
                        if (!isRefresh) {
                            handlerData(result);
                        } else {
                            handlerRefreshData(result);
                        }
                        isFirst = false;
                        mEmptyLayout.dismiss();
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry repeats the full build path, not the refresh path.
                        isFirst = false;
                        getHomePageInfo(false);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return !isRefresh;
                    }
                });

        mEmptyLayout.dismiss();
    }

    /**
     * Sets the same header texts as handlerData but posts no ImageInfo and adds no views. Each
     * page entry whose code contains a known tag gets its children pushed into the JobItem kept
     * for that tag. If the field is null because no such module existed at the first load, the
     * entry is ignored, so new modules never appear through a refresh.
     */
    private void handlerRefreshData(SysHomePageInfo result) {
        tvSystemName.setText(result.getSystemName());
        tvStickyTitle.setText(result.getSystemName());
        tvAccidentCount.setText(String.valueOf(result.getAccidentCount()));
        tvConstructCount.setText(String.valueOf(result.getConstructCount()));
        tvOtherCount.setText(String.valueOf(result.getOtherCount()));
        tvBlockCount.setText(String.valueOf(result.getCongestionCount()));
        tvNotice.setText(result.getNoticeTitle());
        //图标模块配置列表
        List<SysHomePageItem> pageList = result.getPageList();
        for (SysHomePageItem sysHomePageItem : pageList) {
            if (sysHomePageItem.getPageCode().contains("Y010") && eventJobItem != null) {
                eventJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y007") && noticeJobItem != null) {
                noticeJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y002") && dangerCarJobItem != null) {
                dangerCarJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y003") && carJobItem != null) {
                carJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y009") && roadJobItem != null) {
                roadJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y013") && tollJobItem != null) {
                tollJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y011") && constructJobItem != null) {
                constructJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y012") && durtyJobItem != null) {
                durtyJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y008") && videoJobItem != null) {
                videoJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
            if (sysHomePageItem.getPageCode().contains("Y014") && inspectJobItem != null) {
                inspectJobItem.getAdapter().setNewData(sysHomePageItem.getChildren());
            }
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Runs once on the next layout pass of layoutItemContainer. lastH is the screen height minus
     * the sticky header and the px_100 and px_20 dimensions; with a 1920 px screen, a 120 px
     * header and dimensions resolving to 100 and 20 px, lastH is 1680. If the last module is
     * shorter, it gets exactly that height so it can still scroll up to the header and select the
     * last tab.
     */
    private void initLayoutListener() {
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenH = getScreenHeight();
                int lastH = screenH
                        - layoutStickyHeight
                        - getResources().getDimensionPixelSize(R.dimen.px_100)
                        - getResources().getDimensionPixelSize(R.dimen.px_20);
                // With no modules nothing is stretched, but the listener is still removed below.
                if (mJobItemList.size() > 0) {
                    final JobItem lastView = mJobItemList.get(mJobItemList.size() - 1);
                    if (lastView.getHeight() < lastH) {
                        // A fresh LayoutParams replaces whatever params lastView had, keeping only
                        // full width and the new height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.height = lastH;
                        lastView.setLayoutParams(params);
                    }
                }
                // Removing itself through the field makes this a one-shot; listener is assigned
                // before it is added, so the reference is set here.
                layoutItemContainer.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        layoutItemContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * First-load path. Order matters: the scroll callbacks are set and the modules are added
     * before the layout listener is registered, so that listener measures the finished module
     * list.
     */
    private void handlerData(SysHomePageInfo result) {
        tvSystemName.setText(result.getSystemName());
        tvStickyTitle.setText(result.getSystemName());
        tvAccidentCount.setText(String.valueOf(result.getAccidentCount()));
        tvConstructCount.setText(String.valueOf(result.getConstructCount()));
        tvOtherCount.setText(String.valueOf(result.getOtherCount()));
        tvBlockCount.setText(String.valueOf(result.getCongestionCount()));
        tvNotice.setText(result.getNoticeTitle());
        // The system icon is posted on the default EventBus as an ImageInfo for whatever
        // subscriber shows it.
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setImg(result.getSystemIcon());
        EventBus.getDefault().post(imageInfo);

        initScroll();

        //图标模块配置列表
        List<SysHomePageItem> pageList = result.getPageList();
        handlerModuleItem(pageList);
        initLayoutListener();

    }

    /**
     * Any touch on the scroll view sets isScroll, so scroll-driven tab syncing starts only after
     * the user touches it. Returning false lets the scroll view still handle the touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initScroll() {
        mScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isScroll = true;
                return false;
            }
        });
        // The sticky header shows once y passes layoutBottom's top minus the header's bottom; with
        // layoutBottom at 600 and the header bottom at 150, it shows for y above 450. The reverse
        // loop then picks the last module whose top plus the header bottom is at or above y: with
        // tops 0, 800 and 1600, a header bottom of 150 and y of 1000, i = 2 needs 1750 and fails,
        // while i = 1 needs 950 and matches, so tab 1 is chosen. If none match, the tab is left
        // unchanged.
        mScrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                //控制悬浮窗口显示/隐藏。layoutBottom为snapView
                if (y > layoutBottom.getTop() - layoutSticky.getBottom()) {
                    layoutSticky.setVisibility(View.VISIBLE);
                } else {
                    layoutSticky.setVisibility(View.GONE);
                }
                //如果不是滑动
                if (!isScroll) {
                    //什么都不做
                    return;
                }
                //逆序遍历所有模块，当前位置在第i模块以内，则吸顶第i个
                for (int i = mJobItemList.size() - 1; i >= 0; i--) {
                    int top = mJobItemList.get(i).getTop();
                    if (y >= top + layoutSticky.getBottom()) {
                        setScrollPos(i);
                        return;
                    }
                }
            }
        });
    }


    /**
     * The module created for each page code, set only in handlerModuleItem and used by
     * handlerRefreshData. A field stays null when no entry contains its code.
     */
    private JobItem eventJobItem;
    private JobItem noticeJobItem;
    private JobItem dangerCarJobItem;
    private JobItem carJobItem;
    private JobItem roadJobItem;
    private JobItem tollJobItem;
    private JobItem constructJobItem;
    private JobItem durtyJobItem;
    private JobItem videoJobItem;
    private JobItem inspectJobItem;

    /**
     * Adds one JobItem to the container and one tab per entry, in the same order. Codes are
     * matched with contains in an else-if chain, so an entry goes to the first tag it contains. A
     * later entry with the same tag overwrites the field.
     */
    private void handlerModuleItem(List<SysHomePageItem> pageList) {
        for (SysHomePageItem sysHomePageItem : pageList) {
            final JobItem item = new JobItem(mContext);
            item.setData(sysHomePageItem);
            mJobItemList.add(item);
            layoutItemContainer.addView(item);
            mTabLayout.addTab(mTabLayout.newTab().setText(sysHomePageItem.getPageName()));
            if (sysHomePageItem.getPageCode().contains("Y010")) {
                eventJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y007")) {
                noticeJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y002")) {
                dangerCarJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y003")) {
                carJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y009")) {
                roadJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y013")) {
                tollJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y011")) {
                constructJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y012")) {
                durtyJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y008")) {
                videoJobItem = item;
            } else if (sysHomePageItem.getPageCode().contains("Y014")) {
                inspectJobItem = item;
            }
        }

        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not cause a scroll.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing isScroll stops the smooth scroll that follows from moving the tab
                // indicator again in the scroll callback.
                isScroll = false;
                int pos = tab.getPosition();
                int top = mJobItemList.get(pos).getTop();
                // The target is the module top plus the header bottom plus px_20, just past the
                // threshold the scroll callback uses for the same module.
                mScrollView.smoothScrollTo(0, top + layoutSticky.getBottom() + getResources().getDimensionPixelSize(R.dimen.px_20));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Set by any touch on the scroll view and cleared by a tab selection; it gates tab syncing in
     * onScrollChanged.
     */
    private boolean isScroll;
    private int lastPos = 0;

    /**
     * Moves the indicator only when the module changes. setScrollPosition does not select the tab,
     * so the tab listener and its scroll are not triggered.
     */
    private void setScrollPos(int newPos) {
        if (lastPos != newPos) {
            mTabLayout.setScrollPosition(newPos, 0, true);
        }
        lastPos = newPos;
    }

    //获得屏幕高度
    private int getScreenHeight() {
        // Uses getActivity(), so it needs the fragment to be attached; returns the default
        // display's heightPixels.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * Refreshes in place with isRefresh set to true.
     */
    @Subscribe
    public void eventRefresh(PushReceiver.EventRefresh event) {
        //通知刷新
        getHomePageInfo(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first load finishes, because a refresh only updates modules that
        // handlerData has already created.
        if (!isFirst) {
            getHomePageInfo(true);
        }
    }

    /**
     * Looks up the framework dimen "status_bar_height" by name and returns 0 if it is not found.
     */
    public int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @OnClick(R.id.ivNoticeBg)
    public void noticeClick() {
        openActivity(NoticeListActivity.class);
    }

    @OnClick(R.id.layoutAccident)
    public void accidentClick() {
        Intent intent = new Intent(mContext, AccidentEventActivity.class);
        // The target screen receives its title under "PAGE_NAME".
        intent.putExtra("PAGE_NAME", "交通事故");
        startActivity(intent);
    }

    @OnClick(R.id.layoutConstruction)
    public void constructionClick() {
        Intent intent = new Intent(mContext, ConstructEventListActivity.class);
        intent.putExtra("PAGE_NAME", "施工事件");
        startActivity(intent);
    }

    @OnClick(R.id.layoutOther)
    public void otherClick() {
        Intent intent = new Intent(mContext, OtherEventActivity.class);
        intent.putExtra("PAGE_NAME", "其他事件");
        startActivity(intent);
    }

    @OnClick(R.id.layoutJam)
    public void jamClick() {
        // The jam screen gets the current system code under "SystemCode" instead of a page title.
        Intent intent = new Intent(mContext, PPJamEventActivity.class);
        intent.putExtra("SystemCode", BaseDataHelper.getSystemCode());
        startActivity(intent);
    }

    /**
     * EventBus payload carrying the system icon string that handlerData posts.
     */
    public static class ImageInfo {
        String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
