/*
 * Converts any stream error into a BaseException through ErrorHandler, stores it in mBaseException
 * for subclasses to read, and logs the raw throwable; completion does nothing.
 */
package com.bravivo.zhanglu.net_new.rx.subscriber;

import android.util.Log;

import com.bravivo.zhanglu.net_new.rx.exception.BaseException;
import com.bravivo.zhanglu.net_new.rx.exception.ErrorHandler;

public abstract class ErrorHandleSubscriber<T> extends DefaultSubscriber<T> {

    private ErrorHandler mErrorHandler;
    private String custom;
    protected BaseException mBaseException;

    public ErrorHandleSubscriber(String custom) {
        mErrorHandler = new ErrorHandler();
        this.custom = custom;
    }


    @Override
    public void onError(Throwable t) {
        // custom is passed along with the throwable, and subclasses read the result only after
        // calling super.onError.
        mBaseException = mErrorHandler.handlerError(t,custom);
        Log.e("ErrorHandlerSubscriber", t.toString());
    }

    @Override
    public void onComplete() {

    }
}
