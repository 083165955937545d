/*
 * Singleton that issues JPush alias set, delete and get requests, caching each request's AliasBean
 * in setActionCache under its sequence number so the asynchronous result can be matched back.
 * onAliasOperatorResult looks that bean up: success removes it and posts JPUSH_REGISTER_SUCCESS on
 * EventBus, while two specific error codes schedule a resend after one minute through
 * delaySendHandler. The resend takes a fresh number from the static sequence counter, which
 * setAlias also advances.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.eventbus.EventEnum;

import org.greenrobot.eventbus.EventBus;

public class JPushAliasHelper {

    private static final String TAG = "JPushAliasHelper";

    private Context mContext;

    /**
     * Maps a sequence number to the AliasBean sent with it; entries leave only on a successful
     * result or through remove().
     */
    private SparseArray<Object> setActionCache = new SparseArray<Object>();

    public final static int ACTION_ADD = 1;
    public final static int ACTION_SET = 2;
    public final static int ACTION_DELETE = 3;
    public final static int ACTION_CLEAN = 4;
    public final static int ACTION_GET = 5;

    public static final int DELAY_SEND_ACTION = 1;

    /**
     * Shared static counter; a retry pre-increments it and uses the new value as the resend's
     * sequence.
     */
    public static int sequence = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the singleton, so
     * retries run there; a retry is dropped while mContext is still null.
     */
    private Handler delaySendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_SEND_ACTION:
                    if (msg.obj != null && msg.obj instanceof AliasBean) {
                        ++sequence;
                        AliasBean tagAliasBean = (AliasBean) msg.obj;
                        setActionCache.put(sequence, tagAliasBean);
                        if (mContext != null) {
                            handlerAlias(mContext, sequence, tagAliasBean);
                        }
                    }
                    break;
            }
        }
    };

    public static class AliasBean {
        public int action;
        public String alias;

        @Override
        public String toString() {
            return "TagAliasBean{" + "action=" + action + ", alias='" + alias + "'" + '}';
        }
    }

    private static JPushAliasHelper mInstance;

    private JPushAliasHelper() {
    }

    /**
     * Double-checked lazy creation; the first caller's thread also becomes the owner of
     * delaySendHandler.
     */
    public static JPushAliasHelper getInstance() {
        if (mInstance == null) {
            synchronized (JPushAliasHelper.class) {
                if (mInstance == null) {
                    mInstance = new JPushAliasHelper();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        mContext = AppContext.getAppContext();
    }

    public Object get(int sequence) {
        return setActionCache.get(sequence);
    }

    public Object remove(int sequence) {
        Object removed = setActionCache.get(sequence);
        setActionCache.remove(sequence);
        return removed;
    }

    public void put(int sequence, Object tagAliasBean) {
        setActionCache.put(sequence, tagAliasBean);
    }

    /**
     * The operation comes from aliasBean.action. ADD and CLEAN are cached but send nothing. init()
     * sets mContext, which delayed retries need.
     */
    public void handlerAlias(Context context, int sequence, AliasBean aliasBean) {
        init();
        if (aliasBean == null) return;

        // Caching comes before the SDK call so the bean is already present when the result
        // callback looks it up by sequence.
        put(sequence, aliasBean);
        switch (aliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, aliasBean.alias);
                break;

            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;

            case ACTION_GET:
                JPushInterface.getAlias(context, sequence);
                break;
        }
    }

    /**
     * The shared counter is bumped only after the request is sent.
     */
    public static void setAlias(Context context, int sequenceNumber, String userName) {
        AliasBean aliasBean = new AliasBean();
        aliasBean.alias = userName;
        aliasBean.action = ACTION_SET;
        getInstance().handlerAlias(context,sequenceNumber,aliasBean);

        sequence++;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // This is the number that was handed to the SDK call, so it keys straight into
        // setActionCache.
        int sequence = jPushMessage.getSequence();
        Log.i(TAG, "onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        init();
        AliasBean aliasBean = (AliasBean) setActionCache.get(sequence);
        if (aliasBean == null) {
            Log.e(TAG, "onAliasOperatorResult: 获取极光别名缓存失败");
            return;
        }
        // Any successful cached action, not only a set, posts JPUSH_REGISTER_SUCCESS.
        if (jPushMessage.getErrorCode() == 0) {
            setActionCache.remove(sequence);
            //极光推送设置成功
            EventBus.getDefault().post(EventEnum.JPUSH_REGISTER_SUCCESS);
        } else {
            retryActionIfNeeded(jPushMessage.getErrorCode(), aliasBean);
        }
    }

    private void retryActionIfNeeded(int errorCode, AliasBean aliasBean) {
        // Only these two codes are retried; for any other error the bean stays cached and nothing
        // is resent.
        if (errorCode == 6002 || errorCode == 6014) {
            Log.d(TAG, "need retry");
            if (aliasBean != null) {
                Message message = new Message();
                message.what = DELAY_SEND_ACTION;
                message.obj = aliasBean;
                // 1000 * 60 = 60000 ms, one minute; the handler then resends under a new sequence
                // number.
                delaySendHandler.sendMessageDelayed(message, 1000 * 60);
            }
        }

    }
}
