/*
 * Carries one image or video of an edit form between Android components via Parcel, and
 * replacePhoto swaps a photo's location inside a list in place.
 */
package com.bravivo.zhanglu.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 表单中的一张图片或一段视频：url 为本地路径或服务器地址，type 1 图片、2 视频，path 为视频的缩略图
 */
public class EventEditMedia implements Parcelable {
    private String url;
    private int type;
    private String path;

    public EventEditMedia(String url, int type) {
        this.url = url;
        this.type = type;
    }

    /**
     * 把 list 中地址为 url 的图片换成 copy 处的图片（如压缩后的副本）
     */
    public static void replacePhoto(List<EventEditMedia> list, String url, String copy) {
        // Replaces only the first image entry whose url equals url, and skips a video with the
        // same url. The new entry drops any path. Example: [video a, image a, image a] with copy b
        // becomes [video a, image b, image a]. url must not be null.
        for (int j = 0; j < list.size(); j++) {
            EventEditMedia pic = list.get(j);
            if (pic.getType() == 1 && url.equals(pic.getUrl())) {
                list.set(j, new EventEditMedia(copy, 1));
                break;
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this exact order, so both must change
        // together.
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeString(path);
    }

    protected EventEditMedia(Parcel in) {
        url = in.readString();
        type = in.readInt();
        path = in.readString();
    }

    public static final Creator<EventEditMedia> CREATOR = new Creator<EventEditMedia>() {
        @Override
        public EventEditMedia createFromParcel(Parcel source) {
            return new EventEditMedia(source);
        }

        @Override
        public EventEditMedia[] newArray(int size) {
            return new EventEditMedia[size];
        }
    };
}
