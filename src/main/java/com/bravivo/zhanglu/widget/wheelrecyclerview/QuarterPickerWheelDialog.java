/*
 * Shows a bottom popup for picking a year from 2000 to 2100 and one of four quarter entries,
 * preselecting the current year and the quarter holding the current month. On confirm it passes
 * both strings to a listener. The constructor inflates the shared two-wheel layout, builds the
 * PopupWindow and fills the wheels, but sets no wheel text colours. The list fields map the
 * wheels' selected indices back to text. show() dims the activity window to half alpha, and
 * onDismiss restores it.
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

public class QuarterPickerWheelDialog implements PopupWindow.OnDismissListener, View.OnClickListener {

    private WheelRecyclerView mYearWheel;
    private WheelRecyclerView mMonthWheel;
    private PopupWindow mPickerWindow;
    private Activity mContext;
    private View mParent;
    private OnQuarterSelectListener mOnQuarterSelectListener;
    private List<String> mYearList;
    private List<String> mMonthList;

    public QuarterPickerWheelDialog(Activity context, View parent) {
        this.mContext = context;
        this.mParent = parent;

        View pickerView = LayoutInflater.from(context).inflate(R.layout.widget_two_picker_wheel, null);
        mYearWheel = pickerView.findViewById(R.id.wheel_year);
        mMonthWheel = pickerView.findViewById(R.id.wheel_month);

        pickerView.findViewById(R.id.tv_exit).setOnClickListener(this);
        pickerView.findViewById(R.id.tv_ok).setOnClickListener(this);

        // The popup is full width with wrapped height, and the true flag makes it focusable.
        mPickerWindow = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPickerWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPickerWindow.setFocusable(true);
        mPickerWindow.setAnimationStyle(R.style.WheelRecyclerPickerAnim);
        mPickerWindow.setOnDismissListener(this);
        initData();
    }

    private void initData() {
        mYearWheel.setData(getYearNames());
        mMonthWheel.setData(getMonthNames());

        setDefaultSelect();
    }

    private void setDefaultSelect() {
        //设置默认选中的项
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12.
        int month1 = cal.get(Calendar.MONTH)+1;

        // Year y maps to index y - 2000, and a year outside the range gives -1.
        int yearIndex = mYearList.indexOf(year + "年");

        mYearWheel.setSelect(yearIndex);
        // Months 1–3 map to 0, 4–6 to 1, 7–9 to 2 and 10–12 to 3; for example, month 8 gives index
        // 2. The last test always holds, because month1 never exceeds 12.
        if(month1<=3) mMonthWheel.setSelect(0);
        else if(month1<=6) mMonthWheel.setSelect(1);
        else if(month1<=9) mMonthWheel.setSelect(2);
        else if(month1<=12) mMonthWheel.setSelect(3);
    }

    private List<String> getYearNames() {
        mYearList = new ArrayList<>();
        // Builds 101 year entries, from index 0 for 2000 to index 100 for 2100.
        for (int i = 2000; i <= 2100; i++) {
            mYearList.add(i + "年");
        }
        return mYearList;
    }

    /**
     * The quarters are added in order, so each index is the quarter number minus one, which
     * setDefaultSelect relies on.
     */
    private List<String> getMonthNames() {
        mMonthList = new ArrayList<>();
        mMonthList.add("第一季度");
        mMonthList.add("第二季度");
        mMonthList.add("第三季度");
        mMonthList.add("第四季度");
        return mMonthList;
    }

    /**
     * Sets the whole activity window alpha; the added dim flag is never removed.
     */
    private void backgroundAlpha(float bgAlpha) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    public QuarterPickerWheelDialog setOnQuarterSelectListener(OnQuarterSelectListener onQuarterSelectListener) {
        this.mOnQuarterSelectListener = onQuarterSelectListener;
        return this;
    }

    public PopupWindow getPickerWindow() {
        return mPickerWindow;
    }

    public void show() {
        backgroundAlpha(0.5f);
        mPickerWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // Without a listener, confirm does nothing and only the exit view closes the popup.
            if (mOnQuarterSelectListener != null) {
                //获取当前选中的时间
                String year = mYearList.get(mYearWheel.getSelected());
                // Despite the variable name, this holds the quarter entry.
                String month = mMonthList.get(mMonthWheel.getSelected());


                // The call passes the year first and the quarter second, whatever the interface
                // names its parameters.
                mOnQuarterSelectListener.onQuarterSelect(year,month);

                mPickerWindow.dismiss();
            }
        } else if (v.getId() == R.id.tv_exit) {
            mPickerWindow.dismiss();
        }
    }

    /**
     * Gets the year string and the quarter string in call order.
     */
    public interface OnQuarterSelectListener {
        void onQuarterSelect(String month, String time);
    }

}
