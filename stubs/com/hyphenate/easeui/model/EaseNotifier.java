// Stand-in for EaseUI's EaseNotifier (a device: vibration and ring tone): counts the messages it was asked to
// announce until reset.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    private int notifyCount;

    public synchronized void vibrateAndPlayTone(EMMessage message) {
        notifyCount++;
    }

    public synchronized void reset() {
        notifyCount = 0;
    }

    public synchronized int getNotifyCount() {
        return notifyCount;
    }
}
