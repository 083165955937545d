/*
 * Same pattern for fragments, tied to onDestroyView, so a stream started for one view ends with
 * that view even while the fragment itself stays.
 */
package com.bravivo.zhanglu.net_new.rx.lifecycle;

import android.support.v4.app.Fragment;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.PublishProcessor;

import org.reactivestreams.Publisher;

/**
 * Fragment whose requests composed with bindToLifecycle() are dropped once its view is destroyed.
 */
public class RxFragment extends Fragment {

    /**
     * A PublishProcessor keeps no value. A chain composed after onDestroyView is cut only at the
     * next onDestroyView, and this one processor serves every view the fragment creates.
     */
    private final PublishProcessor<Boolean> viewDestroyed = PublishProcessor.create();

    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.takeUntil(viewDestroyed);
            }
        };
    }

    @Override
    public void onDestroyView() {
        viewDestroyed.onNext(true);
        super.onDestroyView();
    }
}
