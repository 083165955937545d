// Stand-in for BaseDialog (com.hedan.basedialoglibrary): a Dialog showing the given layout, placed and sized by its Builder, with click listeners on its views.
package com.hedan.basedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class BaseDialog extends Dialog {
    private final View mView;

    private BaseDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = LayoutInflater.from(builder.context).inflate(builder.viewId, null);
        setContentView(mView);
        for (int i = 0; i < builder.listeners.size(); i++) {
            View view = mView.findViewById(builder.listeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(builder.listeners.valueAt(i));
            }
        }
        setCanceledOnTouchOutside(builder.touchCancel);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        window.setLayout(builder.width, builder.height);
        window.setGravity(builder.gravity);
        if (builder.animation != 0) {
            window.setWindowAnimations(builder.animation);
        }
    }

    public View getView(int viewId) {
        return mView.findViewById(viewId);
    }

    public void close() {
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private int viewId;
        private final int[] padding = new int[4];
        private int gravity = Gravity.CENTER;
        private int animation;
        private int width = -2;
        private int height = -2;
        private boolean touchCancel = true;
        private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setViewId(int viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder setPaddingdp(int left, int top, int right, int bottom) {
            float density = context.getResources().getDisplayMetrics().density;
            padding[0] = (int) (left * density);
            padding[1] = (int) (top * density);
            padding[2] = (int) (right * density);
            padding[3] = (int) (bottom * density);
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimation(int animation) {
            this.animation = animation;
            return this;
        }

        public Builder setWidthHeightpx(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder isOnTouchCanceled(boolean touchCancel) {
            this.touchCancel = touchCancel;
            return this;
        }

        public Builder addViewOnClickListener(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        public BaseDialog builder() {
            return new BaseDialog(this);
        }
    }
}
