/*
 * Reports a file's length in bytes as decimal text; File.length returns 0 when the path does not
 * exist.
 */
package com.bravivo.zhanglu.utils;

import java.io.File;

/**
 * 视频文件信息
 */
public class VideoUtil {

    /**
     * 文件大小（字节数）的文本
     */
    public static String getStringSize(String path) {
        return String.valueOf(new File(path).length());
    }
}
