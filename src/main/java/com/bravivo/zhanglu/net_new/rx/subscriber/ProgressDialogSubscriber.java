/*
 * Shows a progress dialog while a request runs and hides it on error or completion, as long as
 * isShowDialog allows it. The subscriber is also the dialog's cancel listener, so cancelling the
 * dialog disposes the subscription. Subclasses still supply onNext.
 */
package com.bravivo.zhanglu.net_new.rx.subscriber;

import android.content.Context;

import com.bravivo.zhanglu.net_new.rx.ProgressDialogHelper;

public abstract class ProgressDialogSubscriber<T> extends ErrorHandleSubscriber<T>
        implements ProgressDialogHelper.OnProgressCancelListener{

    private ProgressDialogHelper mHelper;

    public ProgressDialogSubscriber(Context context,String custom) {
        super(custom);
        mHelper = new ProgressDialogHelper(context, false, this);
    }

    protected boolean isShowDialog(){
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isShowDialog()){
            mHelper.showDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (isShowDialog()){
            mHelper.dismissDialog();
        }
    }

    @Override
    public void onComplete() {
        if (isShowDialog()){
            mHelper.dismissDialog();
        }
    }

    @Override
    public void onCancelProgress() {
        // Cancels the upstream through ResourceSubscriber's dispose, so no further items reach
        // this subscriber.
        dispose();
    }

}
