// Stand-in for XPopup BasePopupView: shows the subclass's layout in a Dialog and reports create/show/dismiss to the callback.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    protected XPopupCallback mCallback;
    protected PopupPosition mPosition;
    private Dialog mDialog;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setPopupInfo(XPopupCallback callback, PopupPosition position) {
        mCallback = callback;
        mPosition = position;
    }

    protected abstract int getImplLayoutId();

    protected int getMaxHeight() {
        return 0;
    }

    /** Window gravity and size of the dialog that holds the popup. */
    abstract void placeWindow(Window window);

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (!mCreated) {
            mCreated = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            if (mCallback != null) {
                mCallback.onCreated();
            }
        }
        if (mDialog == null) {
            mDialog = new Dialog(getContext()) {
                @Override
                public void onBackPressed() {
                    if (mCallback == null || !mCallback.onBackPressed()) {
                        super.onBackPressed();
                    }
                }
            };
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dismiss is reported as soon as the dialog closes, while XPopup reports it after its
            // dismiss animation.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BasePopupView.this.onDismiss();
                    if (mCallback != null) {
                        mCallback.onDismiss();
                    }
                }
            });
        }
        if (mCallback != null) {
            mCallback.beforeShow();
        }
        mDialog.show();
        placeWindow(mDialog.getWindow());
        // onShow comes at once after the dialog opens, with no animation, while XPopup calls it
        // only once its show animation has ended.
        if (mCallback != null) {
            mCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getMaxHeight();
        if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    static void size(Window window, int width, int height, int gravity) {
        window.setLayout(width, height);
        window.setGravity(gravity);
    }

    static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
}
