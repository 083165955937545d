/*
 * Public fields describing one video: numeric id, duration, size, file path and title.
 */
package com.bravivo.zhanglu.im.widget.video;

public class VideoEntity {
        public int ID;
        public int duration;
        public int size;
        public String filePath, title;
    }
