/*
 * Looks up group data through the group provider held by EaseUI and loads a group's avatar into an
 * ImageView with Glide, cropped to a circle. The stored avatar value is tried first as a drawable
 * resource id and otherwise fetched as a URL with a bearer token. The provider's need-update flag
 * makes the next network load bypass Glide's cache once.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.signature.StringSignature;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.widget.CircleTransform;

/**
 * 群组相关工具类
 */
public class EaseGroupUtils {
    /**
     * Read once when the class is initialised; while it is null the lookups return null and
     * setGroupAvatar shows the default avatar.
     */
    static EaseUI.EaseGroupProvider groupProvider = EaseUI.getInstance().getGroupProvider();

    /**
     * 通过id获取群组信息
     * @param id
     * @return
     */
    public static EaseGroup getGroupInfo(String id) {
        if(groupProvider != null){
            return groupProvider.getGroup(id);
        }
        return null;
    }
    /**
     * 获取token
     */
    public static String getToken() {
        if(groupProvider != null){
            return groupProvider.getToken();
        }
        return null;
    }

    /**
     * 设置群头像，GlideUrl请求带Header
     * @param context
     * @param id
     * @param imageView
     */
    public static void setGroupAvatar(Context context, String id, ImageView imageView) {
        EaseGroup groupInfo = getGroupInfo(id);

        if(groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupPhotoUrl())){
            try {
                // A numeric photo value is used as a drawable resource id; any other string makes
                // parseInt throw, and the catch block loads it as a URL instead.
                int avatarResId = Integer.parseInt(groupInfo.getGroupPhotoUrl());
                Glide.with(context).load(avatarResId).bitmapTransform(new CircleTransform(context)).into(imageView);
            } catch (Exception e) {
                // With no token nothing is loaded, so the ImageView keeps whatever it showed
                // before.
                if (!TextUtils.isEmpty(groupInfo.getGroupPhotoUrl()) && !TextUtils.isEmpty(getToken())) {
                    GlideUrl glideUrl = new GlideUrl(groupInfo.getGroupPhotoUrl(), new LazyHeaders.Builder()
                            .addHeader("Authorization", "Bearer " + getToken())
                            .build());

                    // A signature made from the current time gives the load a new cache key, which
                    // forces a fresh download; clearing the flag afterwards means only this one
                    // load skips the cache.
                    if (groupProvider.getNeedUpdateForNet()) {

                        Glide.with(context).load(glideUrl)
                                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                                .bitmapTransform(new CircleTransform(context))
                                .error(R.drawable.ease_default_avatar)
                                .into(imageView);
                        groupProvider.setNeedUpdateForNet(false);

                    } else {
                        Glide.with(context).load(glideUrl)
                                .bitmapTransform(new CircleTransform(context))
                                .error(R.drawable.ease_default_avatar)
                                .into(imageView);
                    }
                }
            }
        }else{
            // A missing group or an empty photo value falls back to the bundled friend avatar.
            Glide.with(context).load(R.drawable.im_avatar_friend).bitmapTransform(new CircleTransform(context)).into(imageView);
        }
    }
}
