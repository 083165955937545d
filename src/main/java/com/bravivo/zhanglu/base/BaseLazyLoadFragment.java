package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Loads its data with fetchData() once, the first time its view exists while it is visible to the
 * user (a ViewPager page becomes visible through setUserVisibleHint).
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    private boolean isViewInitiated;
    private boolean isDataInitiated;

    protected abstract void fetchData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataInitiated = false;
    }

    private void prepareFetchData() {
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            fetchData();
        }
    }
}
