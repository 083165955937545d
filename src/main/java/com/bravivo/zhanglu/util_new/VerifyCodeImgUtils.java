/*
 * Draws a verification-code image. Each character of the given code is painted with a random
 * colour, boldness and slant at a random height, then twelve random lines are drawn over it.
 * getInstance hands out one shared instance. createBitmap stores the code so getCode can return
 * it, and the random helpers share one Random and one StringBuilder held in fields.
 */
package com.bravivo.zhanglu.util_new;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bravivo.framework.utils.DensityUtil;

import java.util.Random;

/**
 * Description : 验证码图片生成工具类
 */
public class VerifyCodeImgUtils {

    private static final int DEFAULT_FONT_SIZE = 100;
    /**
     * This is not final: setWidth changes it for every instance, and it sets both the bitmap width
     * and the x range of the noise lines.
     */
    private static int DEFAULT_WIDTH = 250;
    private static final int DEFAULT_HEIGHT = 300;

    private static final int DEFAULT_COLOR = 0xdf;
    private static final int DEFAULT_LINE_NUMBER = 12;

    private static final int BASE_PADDING_LEFT = 250;
    private static final int RANGE_PADDING_LEFT = 100;
    private static final int BASE_PADDING_TOP = 180;
    private static final int RANGE_PADDING_TOP = 30;


    private String code;
    private StringBuilder mBuilder;
    private Random mRandom;

    private static VerifyCodeImgUtils mCodeUtils;
    private int mPaddingLeft, mPaddingTop;


    public VerifyCodeImgUtils() {
        mBuilder = new StringBuilder();
        mRandom = new Random();
    }

    public static VerifyCodeImgUtils getInstance() {
        if (mCodeUtils == null) {
            mCodeUtils = new VerifyCodeImgUtils();
        }
        return mCodeUtils;
    }

    public void setWidth(int width){
        DEFAULT_WIDTH = width;
    }

    public Bitmap createBitmap(String code) {
        // The offsets are fields that persist on the shared instance, so they are reset for each
        // new image.
        this.mPaddingLeft = 0;
        this.mPaddingTop = 0;

        Bitmap bitmap = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        this.code = code;

        canvas.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));
        Paint paint = new Paint();
        paint.setTextSize(DEFAULT_FONT_SIZE);

        // Each character after the first moves right by len/4 and is drawn len/4/3 further in. For
        // a len of 804 that is 201 and 67, giving x = 67, 268, 469, 670 for four characters.
        int len = DensityUtil.dp2px(67 * 4);

        for (int i = 0; i < this.code.length(); i++) {
            randomTextStyle(paint);

            if (i > 0) {
                mPaddingLeft += len/4;
            }

            // Adds 0 to 29 to BASE_PADDING_TOP, so each baseline lands between 180 and 209 pixels.
            mPaddingTop = BASE_PADDING_TOP + mRandom.nextInt(RANGE_PADDING_TOP);

            canvas.drawText(this.code.charAt(i) + "", mPaddingLeft + len/4/3, mPaddingTop, paint);
        }

        for (int i = 0; i < DEFAULT_LINE_NUMBER; i++) {
            drawLine(canvas, paint);

        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    public String getCode(){
        return this.code;
    }

    private void drawLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        int startX = mRandom.nextInt(DEFAULT_WIDTH);
        int startY = mRandom.nextInt(DEFAULT_HEIGHT);
        int stopX = mRandom.nextInt(DEFAULT_WIDTH);
        int stopY = mRandom.nextInt(DEFAULT_HEIGHT);
        // nextInt(4) gives a width of 0 to 3, and Android draws width 0 as a one-pixel hairline.
        paint.setStrokeWidth(mRandom.nextInt(4));
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private int randomColor() {
        mBuilder.delete(0, mBuilder.length());
        for (int i = 0; i < 3; i++) {

            // Each channel is 0 to 254, padded to two hex digits (10 becomes 0a), so parseColor
            // always gets #RRGGBB.
            String hexString = Integer.toHexString(mRandom.nextInt(255));

            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }

            mBuilder.append(hexString);
        }

        return Color.parseColor("#" + mBuilder.toString());
    }

    private void randomTextStyle(Paint paint) {
        int color = randomColor();
        paint.setColor(color);
        paint.setFakeBoldText(mRandom.nextBoolean());  //true为粗体，false为非粗体
        // Gives a skew of 0.0 to 1.0 in steps of 0.1; the next line picks its sign at random.
        float skewX = mRandom.nextInt(11) / 10f;
        skewX = mRandom.nextBoolean() ? skewX : -skewX;
        paint.setTextSkewX(skewX); //float类型参数，负数表示右斜，整数左斜
    }


}
