// Stand-in for skin-support's SkinAppCompatDelegateImpl: one AppCompat delegate per activity; the skin itself is read through SkinCompatResources.
package android.support.v7.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;

/**
 * Returns a plain AppCompat delegate from AppCompatDelegate.create, while skin-support's own
 * returns a skin-aware SkinAppCompatDelegateImpl.
 */
public class SkinAppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> sDelegateMap = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        SkinCompatManager.init(activity);
        AppCompatDelegate delegate = sDelegateMap.get(activity);
        if (delegate == null) {
            for (Iterator<Activity> it = sDelegateMap.keySet().iterator(); it.hasNext(); ) {
                if (it.next().isDestroyed()) {
                    it.remove();
                }
            }
            delegate = AppCompatDelegate.create(activity, callback);
            sDelegateMap.put(activity, delegate);
        }
        return delegate;
    }
}
