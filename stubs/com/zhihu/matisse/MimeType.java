// Stand-in for Matisse MimeType: the media kinds a picker may offer, known by file extension.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp"),
    MPEG("mpeg", "mpg"), MP4("mp4", "m4v"), QUICKTIME("mov"), THREEGPP("3gp", "3gpp"), MKV("mkv"), WEBM("webm"), AVI("avi");

    final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
