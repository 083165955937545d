/*
 * Holds a video monitor's stream source string, its picture list and the user's favorite entry as
 * a plain bean. Its accessors only store and return values.
 */
package com.bravivo.zhanglu.model.facility;

import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

import java.util.List;

/**
 * 视频监控
 */
public class VideoSetting {

    /**
     * 流地址
     */
    private String PlaySource;
    /**
     * 图片
     */
    private List<String> videoPictures;
    /**
     * 收藏
     */
    private SysFavoriteInfo FavoriteInfo;

    public List<String> getVideoPictures() {
        return videoPictures;
    }

    public void setVideoPictures(List<String> videoPictures) {
        this.videoPictures = videoPictures;
    }

    public String getPlaySource() {
        return PlaySource;
    }

    /**
     * The field name PlaySource is capitalised, so the setter assigns it without "this.". The
     * picture list and FavoriteInfo are likewise stored by reference and are null until set.
     */
    public void setPlaySource(String playSource) {
        PlaySource = playSource;
    }

    public SysFavoriteInfo getFavoriteInfo() {
        return FavoriteInfo;
    }

    public void setFavoriteInfo(SysFavoriteInfo favoriteInfo) {
        FavoriteInfo = favoriteInfo;
    }
}
