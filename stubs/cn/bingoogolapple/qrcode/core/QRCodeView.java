// Stand-in for BGA QRCodeView (a camera scanner device): a plain view; while spotting, it reads once the code text set in the system property stub.qrcode.result.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mDelivered;
    private final Runnable mDecode = new Runnable() {
        @Override
        public void run() {
            String result = System.getProperty("stub.qrcode.result", "");
            if (mCameraOpen && !mDelivered && !result.isEmpty() && mDelegate != null) {
                mDelivered = true;
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Only sets a flag. BGA's QRCodeView opens the device camera and reports a failure through
     * onScanQRCodeOpenCameraError, which this stub never calls.
     */
    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        mCameraOpen = false;
        removeCallbacks(mDecode);
    }

    public void startSpot() {
        post(mDecode);
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
