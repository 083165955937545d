/*
 * Each created view gets its own ButterKnife binding and event-bus registration, and onDestroyView
 * releases both. This ties them to the view's lifetime, not the fragment's. Subclasses supply the
 * layout id and optional hooks. The loading-dialog methods do nothing unless the host activity is
 * a BaseActivity.
 */
package com.bravivo.zhanglu.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.net_new.ApiService;
import com.bravivo.zhanglu.net_new.NetHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment base: inflates getLayoutId(), binds its views, runs initView/initData and, like
 * BaseActivity, registers for events by default.
 */
public abstract class BaseFragment extends BaseObserverFragment {

    protected Activity mContext;
    protected View rootView;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captures the host activity again on each view creation.
        mContext = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initView(savedInstanceState);
        // initData runs after initView, so it can use views that are already bound and set up.
        // Registration comes after both, so no event is delivered during setup.
        initData();
        if (isRegisterEvent()) {
            // EventBus rejects a class that has no @Subscribe method. The onEvent(Object) below
            // gives every subclass one, even if the subclass adds none of its own.
            EventUtil.register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isRegisterEvent must return the same value here as at creation, or unregister is skipped
        // for a registered object.
        if (isRegisterEvent()) {
            EventUtil.unregister(this);
        }
        // Unbinding clears the bound view fields so the fragment does not keep the destroyed view.
        mUnbinder.unbind();
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Receives every posted event type on the main thread; subclasses override it and check the
     * type of the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    protected ApiService getApiService() {
        return NetHelper.getInstance().getApiService();
    }

    protected void openActivity(Class<? extends Activity> toActivity) {
        openActivity(toActivity, null);
    }

    protected void openActivity(Class<? extends Activity> toActivity, Bundle parameter) {
        Intent intent = new Intent(getActivity(), toActivity);
        if (parameter != null) {
            intent.putExtras(parameter);
        }
        startActivity(intent);
    }

    public void showLoadingDialog(String content) {
        // When the fragment is detached, getActivity() is null and the instanceof check fails, so
        // nothing is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(content);
        }
    }

    public void showLoadingDialog(int content) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(content);
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }
}
