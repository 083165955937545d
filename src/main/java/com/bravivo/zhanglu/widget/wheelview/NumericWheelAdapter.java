/*
 * WheelViewAdapter that builds its item views on demand from an integer range instead of storing a
 * list, so index i shows minValue + i followed by the label. Registered observers are told to
 * refresh when the text size changes, so a wheel can re-measure its rows.
 */
package com.bravivo.zhanglu.widget.wheelview;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数字滚轮的适配器：从 minValue 到 maxValue（含两端）的整数，每项显示为“数字 + label”，如 “3月”。
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String label;
    private int textSize = 18;
    private final DataSetObservable observable = new DataSetObservable();

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String label) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.label = label;
    }

    /**
     * 文字大小，单位 sp。
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        observable.notifyChanged();
    }

    @Override
    public int getItemsCount() {
        // Counts both ends, e.g. 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes get null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A reused TextView is fully restyled below, because it may carry settings from another
        // index.
        TextView textView = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        // 8 dp top and bottom, e.g. 24 px at density 3; with the text size, this sets the item
        // height a wheel measures.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // With minValue 1 and label 月, index 2 shows 3月; a null label appends nothing.
        textView.setText((minValue + index) + (label == null ? "" : label));
        return textView;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
