/*
 * Draws one straight dashed line through the middle of the view, rebuilding its path on every draw
 * from the current size; the paint is configured once in the constructor.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：沿 View 较长的一边居中画一条灰色虚线（进度时间轴的竖线）。
 */
public class DashLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFCCCCCC);
        mPaint.setStrokeWidth(density);
        // Lengths scale with density: at density 2 the stroke is 2 px and the dashes run 8 px on
        // and 6 px off, starting at phase 0 at the start of the path.
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // 带 PathEffect 的路径需要软件绘制才能显示为虚线
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Resetting clears the previous draw's segment, so segments do not pile up across draws.
        mPath.reset();
        // A square view counts as tall and gets a vertical line; centering at w / 2f keeps the
        // stroke over the middle of the view.
        if (h >= w) {
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w / 2f, h);
        } else {
            mPath.moveTo(0, h / 2f);
            mPath.lineTo(w, h / 2f);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
