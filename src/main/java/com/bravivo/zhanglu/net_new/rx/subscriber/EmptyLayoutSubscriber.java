package com.bravivo.zhanglu.net_new.rx.subscriber;

import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

public abstract class EmptyLayoutSubscriber<T> extends ErrorHandleSubscriber<T>{

    private EmptyLayout mEmptyLayout;

    public EmptyLayoutSubscriber(EmptyLayout emptyLayout, String custom) {
        super(custom);
        mEmptyLayout = emptyLayout;
    }

    protected boolean isShowEmpty(){
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (isShowEmpty()){
            // 1: loading
            mEmptyLayout.setEmptyType(1);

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
        if (isShowEmpty()){
            // 2: error
            mEmptyLayout.setEmptyType(2,mBaseException.getDisplayMessage());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (isShowEmpty()){
            // 4: no data
            if (t == null){
                mEmptyLayout.setEmptyType(4);
            }else {
                mEmptyLayout.dismiss();
            }

            if (t != null && t instanceof List){
                List list = (List)t;
                if (list.size() == 0){
                    mEmptyLayout.setEmptyType(4);
                }
            }else{
                mEmptyLayout.dismiss();
            }
        }
    }

    protected void onRetryRequest(){

    }


}
