/*
 * Shows vehicles in four swipeable tabs, each a RecyclerView list, filled from a single remote
 * request. initRecyclerView builds the four lists, their adapters and the pager, and initData's
 * response callback sorts every returned vehicle by type into the four backing lists and then
 * refreshes the adapters, so the views must exist before data arrives. The lists, the adapters and
 * the shared empty overlay flEmpty are used by the page-change listener, the item-click listeners
 * and the response callback. A tapped row opens CarDetailActivity only when the permission string
 * holds that tab's code; otherwise a toast is shown.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.internalvehicle.IntVclBaseAppInfo;
import com.bravivo.zhanglu.network.Api;

import java.util.ArrayList;
import java.util.List;

public class CarSearchActivity extends BaseActivity {
    @BindView(R.id.tab_car)
    SlidingTabLayout tabCar;
    @BindView(R.id.pager_event)
    ViewPager pagerEvent;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;

    /**
     * Pages in tab order: index 0 xz, 1 lz, 2 jy, 3 yh. CarSearchPagerAdapter, the page-change
     * switch and carListAt all rely on this same order.
     */
    private List<RecyclerView> recyclerViews = new ArrayList<>();
    /**
     * Backing lists are handed to the adapters in initRecyclerView and later appended to by
     * initData, so they must keep their identity and never be replaced by new list objects.
     */
    private List<IntVclBaseAppInfo> xzCarList = new ArrayList<>();
    private List<IntVclBaseAppInfo> lzCarList = new ArrayList<>();
    private List<IntVclBaseAppInfo> jyCarList = new ArrayList<>();
    private List<IntVclBaseAppInfo> yhCarList = new ArrayList<>();
    private CarSearchListAdapter lzListAdapter;
    private CarSearchListAdapter jyListAdapter;
    private CarSearchListAdapter xzListAdapter;
    private CarSearchListAdapter yhListAdapter;
    /**
     * Permission string read once in initView; the click handlers search it for comma-terminated
     * codes.
     */
    private String power;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_search;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
        // Read after the listeners are attached, which is fine because the handlers only read
        // power when a row is tapped.
        power = BaseDataHelper.getBaseDataByKey("keyPermission");
    }

    private void initRecyclerView() {
        // All four pages inflate the same layout with no parent; the cast assumes that layout's
        // root is a RecyclerView, and the view gets its layout params when the pager adds it.
        RecyclerView xzListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        RecyclerView lzListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        RecyclerView jyListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        RecyclerView yhListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        xzListView.setLayoutManager(new LinearLayoutManager(mContext));
        lzListView.setLayoutManager(new LinearLayoutManager(mContext));
        jyListView.setLayoutManager(new LinearLayoutManager(mContext));
        yhListView.setLayoutManager(new LinearLayoutManager(mContext));

        xzListAdapter = new CarSearchListAdapter(xzCarList);
        xzListView.setAdapter(xzListAdapter);
        lzListAdapter = new CarSearchListAdapter(lzCarList);
        lzListView.setAdapter(lzListAdapter);
        jyListAdapter = new CarSearchListAdapter(jyCarList);
        jyListView.setAdapter(jyListAdapter);
        yhListAdapter = new CarSearchListAdapter(yhCarList);
        yhListView.setAdapter(yhListAdapter);

        recyclerViews.add(xzListView);
        recyclerViews.add(lzListView);
        recyclerViews.add(jyListView);
        recyclerViews.add(yhListView);

        CarSearchPagerAdapter pagerAdapter = new CarSearchPagerAdapter(recyclerViews);
        // With four pages, a limit of 3 keeps every other page inside the offscreen range from any
        // position, so all four lists stay attached once created.
        pagerEvent.setOffscreenPageLimit(3);
        pagerEvent.setAdapter(pagerAdapter);
        pagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The single overlay is shared by all tabs, so each selection re-evaluates it
                // against the newly shown list; for example, swiping to index 2 while jyCarList
                // holds zero entries makes flEmpty VISIBLE.
                switch (position) {
                    case 0:
                        if (xzCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (lzCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (jyCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (yhCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Done after setAdapter so the tab strip can read the four titles from getPageTitle.
        tabCar.setViewPager(pagerEvent);
        // Each list checks its own code: index 0 P0304, 1 P0301, 2 P0303, 3 P0302. The trailing
        // comma keeps a longer code such as P03041 from matching P0304.
        xzListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (power.contains("P0304,")) {
                    redirectToDetail(baseQuickAdapter, i);
                } else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
            }
        });
        lzListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (power.contains("P0301,")) {
                    redirectToDetail(baseQuickAdapter, i);
                } else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
            }
        });
        jyListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (power.contains("P0303,")) {
                    redirectToDetail(baseQuickAdapter, i);
                } else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
            }
        });
        yhListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (power.contains("P0302,")) {
                    redirectToDetail(baseQuickAdapter, i);
                } else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
            }
        });

    }

    /**
     * Maps a pager index to its backing list in recyclerViews order; any index other than 1 to 3
     * falls back to xzCarList, which is index 0.
     */
    private List<IntVclBaseAppInfo> carListAt(int position) {
        switch (position) {
            case 1:
                return lzCarList;
            case 2:
                return jyCarList;
            case 3:
                return yhCarList;
            default:
                return xzCarList;
        }
    }

    /**
     * The item comes from the adapter that raised the click, so the position indexes that tab's
     * own list; its plate number, vehicle type and plate color travel to the detail screen as
     * Bundle extras.
     */
    private void redirectToDetail(BaseQuickAdapter baseQuickAdapter, int i) {
        IntVclBaseAppInfo carData = (IntVclBaseAppInfo) baseQuickAdapter.getItem(i);
        String carNumber = carData.getVehicleNo();
        int carType = carData.getVehicleType();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_CAR_NUMBER", carNumber);
        bundle.putInt("EXTRA_CAR_INT_TYPE", carType);
        bundle.putInt("PlateColor", carData.getPlateColor());
        openActivity(CarDetailActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // Fetches all vehicles in one call; the response is appended to the lists without clearing
        // them first.
        new RequestManager.Builder()

                .url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetIntVclBaseInfo")

                .build()
                .execute(new DefaultListCallback<IntVclBaseAppInfo>(IntVclBaseAppInfo.class) {
                    @Override
                    public void onResponse(List<IntVclBaseAppInfo> result, String code, String msg) {
                        if (result != null && result.size() > 0) {
                            for (IntVclBaseAppInfo intVclBaseInfo : result) {
                                // Type 1 goes to lzCarList, 2 to jyCarList, 3 to yhCarList and 5
                                // to xzCarList; any other type is dropped. For example, a result
                                // with types 5, 1 and 4 puts one car on tab 0, one on tab 1 and
                                // shows the third nowhere.
                                switch (intVclBaseInfo.getVehicleType()) {
                                    case 1:
                                        lzCarList.add(intVclBaseInfo);
                                        break;
                                    case 2:
                                        jyCarList.add(intVclBaseInfo);
                                        break;
                                    case 3:
                                        yhCarList.add(intVclBaseInfo);
                                        break;
                                    case 5:
                                        xzCarList.add(intVclBaseInfo);
                                        break;
                                }
                            }
                            // The lists were changed in place, so every adapter is told to redraw
                            // from them.
                            lzListAdapter.notifyDataSetChanged();
                            jyListAdapter.notifyDataSetChanged();
                            xzListAdapter.notifyDataSetChanged();
                            yhListAdapter.notifyDataSetChanged();
                            // onPageSelected fires only on a change, so the tab on screen when
                            // the data arrives gets its overlay state here.
                            if (carListAt(pagerEvent.getCurrentItem()).size() == 0) {
                                flEmpty.setVisibility(View.VISIBLE);
                            } else {
                                flEmpty.setVisibility(View.GONE);
                            }
                        } else {
                            // A null or empty result leaves every list empty, so the overlay is
                            // shown whichever tab is current.
                            flEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                });
    }

    /**
     * Row adapter for one tab, bound to the list it is given and showing only the plate number per
     * row.
     */
    private class CarSearchListAdapter extends BaseQuickAdapter<IntVclBaseAppInfo, BaseViewHolder> {

        private CarSearchListAdapter(List<IntVclBaseAppInfo> data) {
            super(R.layout.iten_search_car, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, IntVclBaseAppInfo intVclBaseInfo) {
            // Only the plate number is bound; the other fields are read when the row is tapped.
            baseViewHolder.setText(R.id.tv_car_no, intVclBaseInfo.getVehicleNo());
        }
    }

    /**
     * Serves the prebuilt RecyclerViews as pages. The page count and titles come from the title
     * array, so it must have exactly as many entries as recyclerViewList, or instantiateItem would
     * index past the list.
     */
    private class CarSearchPagerAdapter extends PagerAdapter {

        private String[] title = {"行政", "路政", "救援", "养护"};

        private List<RecyclerView> recyclerViewList;

        private CarSearchPagerAdapter(List<RecyclerView> recyclerViewList) {
            this.recyclerViewList = recyclerViewList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view and returns that same view as the page key, which
            // isViewFromObject matches by identity.
            container.addView(recyclerViewList.get(position));
            return recyclerViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the same instance is added again the next time
            // instantiateItem runs for this position.
            container.removeView(recyclerViewList.get(position));
        }


        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
