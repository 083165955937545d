// Stand-in for skin-support SkinCompatManager: switches the current skin (built-in resources named <name>_<skin>) and remembers it.
package skin.support;

import android.content.Context;

import skin.support.utils.SkinPreference;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final SkinCompatManager sInstance = new SkinCompatManager();

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /** Binds the skin preference to the application's storage. */
    public static SkinCompatManager init(Context context) {
        SkinPreference.init(context);
        return sInstance;
    }

    /** Built-in skins live in the app's own resources, so loading one only makes it current. */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        SkinPreference.getInstance().setSkin(skinName, strategy);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
