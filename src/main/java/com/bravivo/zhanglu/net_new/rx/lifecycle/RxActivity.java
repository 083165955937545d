/*
 * Lets an activity cut off Flowable chains when it is destroyed. bindToLifecycle returns a
 * transformer that completes the stream once the destroyed processor emits. onDestroy emits before
 * the superclass teardown runs.
 */
package com.bravivo.zhanglu.net_new.rx.lifecycle;

import android.support.v7.app.AppCompatActivity;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.BehaviorProcessor;

import org.reactivestreams.Publisher;

/**
 * Activity whose requests composed with bindToLifecycle() are dropped once it is destroyed.
 */
public abstract class RxActivity extends AppCompatActivity {

    /**
     * A BehaviorProcessor replays its last value, so a chain composed after onDestroy ends at once
     * instead of waiting forever.
     */
    private final BehaviorProcessor<Boolean> destroyed = BehaviorProcessor.create();

    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.takeUntil(destroyed);
            }
        };
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(true);
        super.onDestroy();
    }
}
