/*
 * Fragment version of the observer base: onCreate registers one FragmentObserver for every type
 * from getNotifyTypes, and onDestroy unregisters it for the types returned then. Notifications
 * reach the subclass's onChange through a weak reference. It does not touch the EaseUI notifier,
 * unlike the activity version.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravivo.zhanglu.eventbus.observer.EventObserver;
import com.bravivo.zhanglu.eventbus.observer.EventSubject;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.net_new.rx.lifecycle.RxFragment;

import java.lang.ref.WeakReference;

public class BaseObserverFragment extends RxFragment {
    /**
     * The one observer instance, used for both registration and unregistration.
     */
    private FragmentObserver mObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObserver = new FragmentObserver(this);
        registerObserver(mObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getNotifyTypes is called again here, so it must return the same types as in onCreate or
        // some registrations remain.
        unRegisterObserver(mObserver);
    }

    /**
     * 注册观察者
     *
     * @param observer observer
     */
    public void registerObserver(EventObserver observer) {
        String[] notifyTypes = getNotifyTypes();
        // A null or empty array registers nothing.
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
        // The default subscribes to nothing; subclasses override to choose types.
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
     * 以弱引用持有Fragment的观察者
     */
    private class FragmentObserver extends EventObserver {
        private WeakReference<BaseObserverFragment> mFragment;

        FragmentObserver(BaseObserverFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(NotifyInfo notifyInfo) {
            BaseObserverFragment fragment = mFragment.get();
            // If the fragment can no longer be reached through the weak reference, the
            // notification is dropped.
            if (fragment != null) {
                fragment.onChange(notifyInfo);
            }
        }
    }
}
