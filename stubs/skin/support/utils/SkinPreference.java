// Stand-in for skin-support SkinPreference: remembers the loaded skin's name and strategy in SharedPreferences.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {
    private static final String FILE_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";
    private static final SkinPreference sInstance = new SkinPreference();

    private Context mApp;
    private SharedPreferences mPref;
    /** Kept here until a Context is known. */
    private String mSkinName = "";
    private int mStrategy = -1;
    private boolean mUnsaved;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance.mApp != app) {
            sInstance.mApp = app;
            sInstance.mPref = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (sInstance.mUnsaved) {
                sInstance.setSkin(sInstance.mSkinName, sInstance.mStrategy);
            }
        }
    }

    public static SkinPreference getInstance() {
        return sInstance;
    }

    public String getSkinName() {
        return mPref == null ? mSkinName : mPref.getString(KEY_SKIN_NAME, "");
    }

    public void setSkin(String skinName, int strategy) {
        mSkinName = skinName;
        mStrategy = strategy;
        mUnsaved = mPref == null;
        if (mPref != null) {
            mPref.edit().putString(KEY_SKIN_NAME, skinName).putInt(KEY_SKIN_STRATEGY, strategy).apply();
        }
    }
}
