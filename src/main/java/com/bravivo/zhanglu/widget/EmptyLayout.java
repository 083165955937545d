/*
 * Acts as a placeholder that shows one of several states chosen by integer constants: a progress
 * bar while loading, an image and message for a network error or for no data, or nothing.
 * setEmptyType makes the view visible, records the state and switches between the progress bar and
 * the message container. It also sets whether clicks on the layout or its image reach the
 * OnEmptyClickListener: the error and no-data-click states turn clicks on, and the loading and
 * no-data states turn them off. dismiss and EMPTY_HIDE hide the view.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int EMPTY_NETWORK_LOADING = 1;

    public static final int EMPTY_NETWORK_ERROR = 2;

    public static final int EMPTY_NO_DATA = 3;

    public static final int EMPTY_NO_DATA_CLICK = 4;

    public static final int EMPTY_HIDE = 5;
    private LinearLayout mMsgContainer;
    private MaterialProgressBar mProgress;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    private OnEmptyClickListener mClickListener;
    private int mEmptyType;
    private Context mContext;

    /**
     * Starts true, so clicks pass through before any state has been set.
     */
    private boolean clickEnable = true;

    public EmptyLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.widget_empty, this);
        mMsgContainer = (LinearLayout) view.findViewById(R.id.ll_msg_container);
        mProgress = (MaterialProgressBar) view.findViewById(R.id.progress);
        mEmptyImg = (ImageView) view.findViewById(R.id.img_empty);
        mEmptyText = (TextView) view.findViewById(R.id.tv_msg);

        // The layout and its image both route clicks to onClick, where clickEnable decides whether
        // to forward them.
        setOnClickListener(this);
        mEmptyImg.setOnClickListener(this);
    }

    public void setEmptyType(int emptyType) {
        // An empty message makes each state use its built-in default text.
        setEmptyType(emptyType, "");
    }

    public void setEmptyType(int emptyType, String emptyMsg) {
        // The view is made visible first. EMPTY_HIDE then hides it again, and an unknown type
        // leaves it visible with its previous content.
        setVisibility(VISIBLE);
        switch (emptyType) {
            case EMPTY_NETWORK_LOADING:
                clickEnable = false;
                mEmptyType = EMPTY_NETWORK_LOADING;
                mProgress.setVisibility(VISIBLE);
                mMsgContainer.setVisibility(GONE);
                break;
            case EMPTY_NETWORK_ERROR:
                clickEnable = true;
                mEmptyType = EMPTY_NETWORK_ERROR;
                mProgress.setVisibility(GONE);
                mMsgContainer.setVisibility(VISIBLE);
                // Both branches use the same image, and only the default text differs: a retry
                // prompt when connected, a no-connection notice when not. A caller's message
                // replaces either default.
                if (isConnected()) {
                    mEmptyImg.setBackgroundResource(R.drawable.icon_network);
                    if (TextUtils.isEmpty(emptyMsg)) {
                        mEmptyText.setText("网络错误，请点击重新尝试！");
                    } else {
                        mEmptyText.setText(emptyMsg);
                    }
                } else {
                    mEmptyImg.setBackgroundResource(R.drawable.icon_network);
                    if (TextUtils.isEmpty(emptyMsg)) {
                        mEmptyText.setText("网络没有连接哦");
                    } else {
                        mEmptyText.setText(emptyMsg);
                    }
                }
                break;
            case EMPTY_NO_DATA:
                clickEnable = false;
                mEmptyType = EMPTY_NO_DATA;
                mProgress.setVisibility(GONE);
                mMsgContainer.setVisibility(VISIBLE);
                mEmptyImg.setBackgroundResource(R.drawable.ic_empty_context);
                if (TextUtils.isEmpty(emptyMsg)) {
                    mEmptyText.setText("什么也没有~");
                } else {
                    mEmptyText.setText(emptyMsg);
                }
                break;
            case EMPTY_NO_DATA_CLICK:
                clickEnable = true;
                mEmptyType = EMPTY_NO_DATA_CLICK;
                mProgress.setVisibility(GONE);
                mMsgContainer.setVisibility(VISIBLE);
                mEmptyImg.setBackgroundResource(R.drawable.ic_empty_context);
                if (TextUtils.isEmpty(emptyMsg)) {
                    mEmptyText.setText("什么也没有~");
                } else {
                    mEmptyText.setText(emptyMsg);
                }
                break;
            case EMPTY_HIDE:
                // Hiding leaves clickEnable and the child visibilities as they were.
                mEmptyType = EMPTY_HIDE;
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while loading or showing plain no-data, and also when no listener is
        // set.
        if (!clickEnable)
            return;
        if (mClickListener == null)
            return;
        mClickListener.onEmptyClick();
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public void dismiss() {
        mEmptyType = EMPTY_HIDE;
        setVisibility(GONE);
    }

    /**
     * Returns true only when an active network exists, reports that it is connected, and has state
     * CONNECTED. A missing ConnectivityManager or no active network gives false.
     */
    public boolean isConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


}
