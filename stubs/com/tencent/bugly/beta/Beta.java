// Stand-in for Bugly Beta (a remote upgrade service, unreachable here): a check finds no new version and says so to upgradeStateListener.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class Beta {
    public static UpgradeStateListener upgradeStateListener;

    public static void checkUpgrade() {
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgradeNoVersion(true);
        }
    }
}
