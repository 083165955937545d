/*
 * Pairs an EmptyLayout with a SwipeRefreshLayout. The empty layout shows loading, error or no-data
 * states, and the refresh spinner stops once an item or an error arrives. Error and item handling
 * run when either isShowEmpty or isShowError is true, but the loading state on start needs
 * isShowEmpty. The custom string is also used as the no-data message.
 */
package com.bravivo.zhanglu.net_new.rx.subscriber;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

public abstract class SwipeEmptyLayoutSubscriber<T> extends ErrorHandleSubscriber<T>{

    private EmptyLayout mEmptyLayout;
    private SwipeRefreshLayout mRefreshLayout;

    private String mMsg;

    public SwipeEmptyLayoutSubscriber(EmptyLayout emptyLayout,
                                      SwipeRefreshLayout refreshLayout,String custom) {
        super(custom);

        this.mEmptyLayout = emptyLayout;
        this.mRefreshLayout = refreshLayout;
        // A null custom becomes an empty message, so setEmptyType always receives a string.
        mMsg = custom == null? "" : custom;
    }


    protected boolean isShowEmpty(){
        return true;
    }

    protected boolean isShowError(){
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
        super.onError(t);
        if (isShowEmpty() || isShowError()){
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR,mBaseException.getDisplayMessage());
        }
        // Only an active spinner is stopped, and this check runs whatever the flags return.
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (isShowEmpty() || isShowError()){
            if (t == null){
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK,mMsg);
            }else {
                mEmptyLayout.dismiss();
            }

            // Unlike the earlier subscriber, a null item skips both branches here, so
            // EMPTY_NO_DATA_CLICK stays shown; an empty list is dismissed and then set to no data
            // with mMsg.
            if (t != null && t instanceof List){
                List list = (List)t;
                if (list.size() == 0){
                    mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK,mMsg);
                }
            }else if (t != null){
                mEmptyLayout.dismiss();
            }
        }
        // Posted to the view's message queue so the spinner stops on the UI thread; this happens
        // for every item, whatever the flags say.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    protected void onRetryRequest(){

    }


}
