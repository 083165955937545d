// Stand-in for EaseUI's EaseChatRow: a chat message row; the subclass inflates its content, the row adds a send
// progress bar and a failure mark in code and refreshes when the message's send state changes.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        onInflateView();
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.ic_dialog_alert);
        statusView.setVisibility(View.GONE);
        addView(statusView);
        setOnClickListener(v -> onBubbleClick());
        onFindViewById();
    }

    /** Binds the row to a message (as the message list does for each position). */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    /** Refreshes the row on the main thread when the message is sent or fails. */
    protected void setMessageSendCallback() {
        final Handler handler = new Handler(Looper.getMainLooper());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.post(() -> onUpdateView());
            }

            @Override
            public void onError(int code, String error) {
                handler.post(() -> onUpdateView());
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
