/*
 * Empty base type that passes ResourceSubscriber's start, request and dispose behaviour on to
 * every subscriber below it.
 */
package com.bravivo.zhanglu.net_new.rx.subscriber;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class DefaultSubscriber<T> extends ResourceSubscriber<T> {

}
