/*
 * Plain bean for one entry in a skin picker: a description, a preview drawable, a type code and
 * whether it is in use.
 */
package com.bravivo.zhanglu.model.user;

import android.graphics.drawable.Drawable;

/**
 * 换肤选项：type 001 明青、002 经典蓝，userIs 为当前使用中
 */
public class SkinPeelerModel {
    private String colorDes;
    private Drawable drawable;
    /**
     * Type codes are strings with leading zeros, so compare them as text, not as numbers.
     */
    private String type;
    private boolean userIs;

    public String getColorDes() {
        return colorDes;
    }

    public void setColorDes(String colorDes) {
        this.colorDes = colorDes;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isUserIs() {
        return userIs;
    }

    public void setUserIs(boolean userIs) {
        this.userIs = userIs;
    }
}
