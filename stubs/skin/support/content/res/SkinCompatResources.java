// Stand-in for skin-support SkinCompatResources: answers a colour or drawable from the app's resources, preferring <name>_<skin> of the current skin.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;

public class SkinCompatResources {

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, getTargetResId(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, getTargetResId(context, resId));
    }

    private static int getTargetResId(Context context, int resId) {
        SkinCompatManager.init(context);
        String skinName = SkinPreference.getInstance().getSkinName();
        if (skinName == null || skinName.isEmpty()) {
            return resId;
        }
        Resources res = context.getResources();
        // Maps every colour and drawable to <name>_<skin> whatever strategy was stored;
        // skin-support does this only for its built-in strategy.
        int targetId = res.getIdentifier(res.getResourceEntryName(resId) + "_" + skinName,
                res.getResourceTypeName(resId), res.getResourcePackageName(resId));
        return targetId != 0 ? targetId : resId;
    }
}
