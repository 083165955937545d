// Stand-in for EaseUI's EaseUI controller: holds the notifier and the app's group provider.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    /** Supplies group details and the request token to the kit. */
    public interface EaseGroupProvider {
        EaseGroup getGroup(String groupId);

        String getToken();

        boolean getNeedUpdateForNet();

        void setNeedUpdateForNet(boolean needUpdate);
    }

    private static final EaseUI sInstance = new EaseUI();
    private final EaseNotifier notifier = new EaseNotifier();
    private EaseGroupProvider groupProvider;

    public static EaseUI getInstance() {
        return sInstance;
    }

    public void init(Context context, EMOptions options) {
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public EaseGroupProvider getGroupProvider() {
        return groupProvider;
    }

    public void setGroupProvider(EaseGroupProvider groupProvider) {
        this.groupProvider = groupProvider;
    }
}
