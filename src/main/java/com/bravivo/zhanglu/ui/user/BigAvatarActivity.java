/*
 * Shows one image, loaded from a URL passed in through the intent, as a square the width of the
 * screen, with a progress bar until it arrives. startThis stores the URL under INTENT_IMG_URL.
 * initData reads it back and, when it is non-empty, has Glide fetch it with a bearer Authorization
 * header, resized and center-cropped. When the image is ready the progress bar is hidden and the
 * drawable is set on the ImageView. An empty or missing URL shows a network-error toast instead.
 * Tapping the back control or the image closes the screen.
 */
package com.bravivo.zhanglu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

public class BigAvatarActivity extends BaseActivity {

    private static final String INTENT_IMG_URL = "image_url";

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_avatar_layout;
    }

    @Override
    protected String setToolBarTitle() {
        // No toolbar title is shown for this screen.
        return "";
    }

    @Override
    protected void initData() {
        super.initData();
        String avatar = getIntent().getStringExtra(INTENT_IMG_URL);
        if (!TextUtils.isEmpty(avatar)) {
            // Screen width is used for both dimensions; on a 1080 px wide screen Glide is asked
            // for a 1080 by 1080 image.
            int widthHeight = ScreenUtil.getScreenWidth(this);
            // The token is read once, when the request is built, and sent as "Bearer " plus the
            // token on this image request.
            GlideUrl glideUrl = new GlideUrl(avatar, new LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer " + TokenUtils.getToken())
                    .build());
            // Clears any earlier Glide request on imgAvatar before starting the new one.
            Glide.clear(imgAvatar);
            Glide.with(this).load(glideUrl).override(widthHeight, widthHeight).centerCrop()
                    .into(new ViewTarget<ImageView, GlideDrawable>(imgAvatar) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            progress.setVisibility(View.GONE);
                            imgAvatar.setImageDrawable(resource);
                        }
                    });
        } else {
            ToastUtils.showShortToast(R.string.network_error);
        }
    }

    @OnClick({R.id.tv_back, R.id.img_avatar})
    public void onClick(View view) {
        // Both ids fall through to the same finish call.
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.img_avatar:
                finish();
                break;
        }
    }

    /**
     * Entry point for this screen: puts the avatar URL in the intent extra that initData later
     * reads.
     */
    public static void startThis(Context context, String avatar) {
        Intent send = new Intent(context, BigAvatarActivity.class);
        send.putExtra(INTENT_IMG_URL, avatar);
        context.startActivity(send);
    }

}
