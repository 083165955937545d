/*
 * Bottom popup that shows a single WheelRecyclerView of year strings and starts on the current
 * year. show dims the host activity window to half alpha. onDismiss restores full alpha, so any
 * way the popup closes undoes the dimming. The confirm button passes the centred string to
 * OnYearSelectListener and closes the popup; the cancel button only closes it.
 */
package com.bravivo.zhanglu.widget.wheelrecyclerview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bravivo.zhanglu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Same popup as MonthPickerWheelDialog with only the year wheel (2000 to 2100), this year
 * preselected.
 */
public class YearPickerWheelDialog implements PopupWindow.OnDismissListener, View.OnClickListener {

    private WheelRecyclerView mYearWheel;
    private PopupWindow mPickerWindow;
    private Activity mContext;
    private View mParent;
    private OnYearSelectListener mOnYearSelectListener;
    private List<String> mYearList;

    public YearPickerWheelDialog(Activity context, View parent) {
        this.mContext = context;
        this.mParent = parent;

        View pickerView = LayoutInflater.from(context).inflate(R.layout.widget_two_picker_wheel, null);
        mYearWheel = pickerView.findViewById(R.id.wheel_year);
        // The layout holds two wheels; only the year one is used here.
        pickerView.findViewById(R.id.wheel_month).setVisibility(View.GONE);

        pickerView.findViewById(R.id.tv_exit).setOnClickListener(this);
        pickerView.findViewById(R.id.tv_ok).setOnClickListener(this);
        // The two colours are resolved once here and stay fixed for this dialog's lifetime.
        mYearWheel.setSelectAndUnSelectTextColor(SkinCompatResources.getColor(mContext, R.color.first_text_color),
                SkinCompatResources.getColor(mContext, R.color.second_text_color));

        // The last argument makes the popup focusable, so it takes key events such as back.
        mPickerWindow = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, is what lets PopupWindow close on outside
        // touches on older platforms.
        mPickerWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPickerWindow.setFocusable(true);
        mPickerWindow.setAnimationStyle(R.style.WheelRecyclerPickerAnim);
        mPickerWindow.setOnDismissListener(this);

        mYearList = new ArrayList<>();
        // 101 entries: index 0 is 2000年 and index 100 is 2100年.
        for (int i = 2000; i <= 2100; i++) {
            mYearList.add(i + "年");
        }
        mYearWheel.setData(mYearList);
        // indexOf gives -1 when the current year is outside the list, and setSelect clamps that to
        // 0, so 2000年 is preselected instead.
        mYearWheel.setSelect(mYearList.indexOf(Calendar.getInstance().get(Calendar.YEAR) + "年"));
    }

    /**
     * Sets the alpha of the whole activity window, 0.5 while shown and 1 after dismissal;
     * FLAG_DIM_BEHIND is added on each call.
     */
    private void backgroundAlpha(float bgAlpha) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    public YearPickerWheelDialog setOnYearSelectListener(OnYearSelectListener onYearSelectListener) {
        this.mOnYearSelectListener = onYearSelectListener;
        return this;
    }

    public PopupWindow getPickerWindow() {
        return mPickerWindow;
    }

    public void show() {
        backgroundAlpha(0.5f);
        // Positions the popup in the window that holds mParent, so mParent must already be
        // attached.
        mPickerWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            if (mOnYearSelectListener != null) {
                // getSelected is the centred row, updated on scroll, and the wheel holds mYearList
                // in the same order, so it indexes the list directly.
                mOnYearSelectListener.onYearSelect(mYearList.get(mYearWheel.getSelected()));
            }
            mPickerWindow.dismiss();
        } else if (v.getId() == R.id.tv_exit) {
            mPickerWindow.dismiss();
        }
    }

    public interface OnYearSelectListener {
        /**
         * Receives the year as shown, e.g. "2024年".
         */
        void onYearSelect(String year);
    }
}
