/*
 * Drives an EmptyLayout from the stream's lifecycle: a loading state when subscribed, the handled
 * error message on failure, and a no-data or hidden state once an item arrives. isShowEmpty gates
 * all three steps. A tap on the layout calls onRetryRequest, which subclasses override to resend
 * the request.
 */
package com.bravivo.zhanglu.net_new.rx.subscriber;

import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

public abstract class EmptyLayoutSubscriber<T> extends ErrorHandleSubscriber<T>{

    private EmptyLayout mEmptyLayout;

    public EmptyLayoutSubscriber(EmptyLayout emptyLayout, String custom) {
        super(custom);
        mEmptyLayout = emptyLayout;
    }

    /**
     * Subclasses return false to leave the layout untouched; errors are still converted and logged
     * by the parent.
     */
    protected boolean isShowEmpty(){
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (isShowEmpty()){
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);

            mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
                @Override
                public void onEmptyClick() {
                    onRetryRequest();
                }
            });
        }
    }

    @Override
    public void onError(Throwable t) {
        // Must run first, because it fills mBaseException, whose display message is read on the
        // next line.
        super.onError(t);
        if (isShowEmpty()){
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR,mBaseException.getDisplayMessage());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (isShowEmpty()){
            if (t == null){
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            }else {
                mEmptyLayout.dismiss();
            }

            // Example: an empty ArrayList is dismissed above and then switched to
            // EMPTY_NO_DATA_CLICK here, while a non-empty list stays dismissed.
            if (t != null && t instanceof List){
                List list = (List)t;
                if (list.size() == 0){
                    mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
                }
            }else{
                mEmptyLayout.dismiss();
            }
        }
    }

    protected void onRetryRequest(){

    }


}
