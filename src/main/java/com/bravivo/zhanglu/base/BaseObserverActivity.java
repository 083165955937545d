/*
 * Activity base that subscribes to EventSubject notifications by type. onCreate makes one
 * ActivityObserver and registers it for every type from getNotifyTypes, and onDestroy unregisters
 * it for the types returned at that time. Notifications reach the subclass through onChange, via a
 * weak reference. Each resume also resets the EaseUI notifier.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hyphenate.easeui.controller.EaseUI;
import com.bravivo.zhanglu.eventbus.observer.EventObserver;
import com.bravivo.zhanglu.eventbus.observer.EventSubject;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.net_new.rx.lifecycle.RxActivity;

import java.lang.ref.WeakReference;

public abstract class BaseObserverActivity extends RxActivity {
    /**
     * The one observer instance, used for both registration and unregistration.
     */
    private ActivityObserver mObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObserver = new ActivityObserver(this);
        registerObserver(mObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getNotifyTypes is called again here, so it must return the same types as in onCreate or
        // some registrations are left behind.
        unRegisterObserver(mObserver);
    }

    /**
     * 注册观察者
     *
     * @param observer observer
     */
    public void registerObserver(EventObserver observer) {
        String[] notifyTypes = getNotifyTypes();
        // A null or empty array registers nothing, so this is a no-op by default.
        if (notifyTypes != null && notifyTypes.length > 0) {
            for (String notifyType : notifyTypes) {
                EventSubject.getInstance().registerObserver(notifyType, observer);
            }
        }
    }

    /**
     * 反注册观察者
     *
     * @param observer observer
     */
    public void unRegisterObserver(EventObserver observer) {
        String[] notifyTypes = getNotifyTypes();
        if (notifyTypes != null && notifyTypes.length > 0) {
            for (String notifyType : notifyTypes) {
                EventSubject.getInstance().unregisterObserver(notifyType, observer);
            }
        }
    }

    /**
     * 需要监听的通知类型
     *
     * @return 需要监听的通知类型
     */
    protected String[] getNotifyTypes() {
        // The default subscribes to nothing; subclasses override to list the types they want.
        return null;
    }

    /**
     * 通知触发
     *
     * @param notifyInfo
     */
    protected void onChange(NotifyInfo notifyInfo) {
    }

    /**
     * 以弱引用持有Activity的观察者
     */
    private class ActivityObserver extends EventObserver {
        private WeakReference<BaseObserverActivity> mActivity;

        ActivityObserver(BaseObserverActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onChange(NotifyInfo notifyInfo) {
            BaseObserverActivity activity = mActivity.get();
            // Once the activity is no longer reachable through the weak reference, the
            // notification is dropped.
            if (activity != null) {
                activity.onChange(notifyInfo);
            }
        }
    }
}
