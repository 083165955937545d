// Stand-in for the RTMP push module's SWVideoEncoder: converts and rotates camera frames to I420; the native H.264
// encoder is not available, so EncoderH264 yields no data.
package com.alex.livertmppushsdk;

public class SWVideoEncoder {
    public SWVideoEncoder(int width, int height, int frameRate, int bitRate) {
    }

    public boolean start(int colorFormat) {
        return true;
    }

    public void stop() {
    }

    public byte[] EncoderH264(byte[] yuv) {
        return null;
    }

    /** YV12 (Y, V, U planes) into I420 (Y, U, V planes). */
    public void swapYV12toI420_Ex(byte[] yv12, byte[] i420, int width, int height) {
        int y = width * height;
        int c = y / 4;
        System.arraycopy(yv12, 0, i420, 0, y);
        System.arraycopy(yv12, y + c, i420, y, c);
        System.arraycopy(yv12, y, i420, y + c, c);
    }

    /** NV21 (Y plane, interleaved V/U) into I420. */
    public byte[] swapNV21toI420(byte[] nv21, int width, int height) {
        int y = width * height;
        int c = y / 4;
        byte[] i420 = new byte[y + 2 * c];
        System.arraycopy(nv21, 0, i420, 0, y);
        for (int i = 0; i < c; i++) {
            i420[y + c + i] = nv21[y + 2 * i];
            i420[y + i] = nv21[y + 2 * i + 1];
        }
        return i420;
    }

    public byte[] YUV420pRotate90(byte[] src, int width, int height) {
        return rotate(src, width, height, true);
    }

    public byte[] YUV420pRotate270(byte[] src, int width, int height) {
        return rotate(src, width, height, false);
    }

    /** Rotates each I420 plane of a width x height frame by 90 degrees (clockwise or counter-clockwise). */
    private static byte[] rotate(byte[] src, int width, int height, boolean clockwise) {
        byte[] dst = new byte[src.length];
        int y = width * height;
        rotatePlane(src, 0, dst, 0, width, height, clockwise);
        rotatePlane(src, y, dst, y, width / 2, height / 2, clockwise);
        rotatePlane(src, y + y / 4, dst, y + y / 4, width / 2, height / 2, clockwise);
        return dst;
    }

    private static void rotatePlane(byte[] src, int srcOff, byte[] dst, int dstOff, int w, int h, boolean clockwise) {
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int newRow = clockwise ? col : w - 1 - col;
                int newCol = clockwise ? h - 1 - row : row;
                dst[dstOff + newRow * h + newCol] = src[srcOff + row * w + col];
            }
        }
    }
}
