/*
 * Shows a bottom popup for picking a year from 2000 to 2100 and a month from 1 to 12, as suffixed
 * display strings, with the current year and month preselected. On confirm it passes the chosen
 * strings to a listener. The constructor inflates the shared two-wheel layout, applies skin
 * colours, builds the PopupWindow and fills the wheels. The lists are kept as fields because the
 * wheels report only indices, which are mapped back through them. show() dims the activity window,
 * and onDismiss restores it.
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

public class MonthPickerWheelDialog implements PopupWindow.OnDismissListener, View.OnClickListener {

    private WheelRecyclerView mYearWheel;
    private WheelRecyclerView mMonthWheel;
    private PopupWindow mPickerWindow;
    private Activity mContext;
    private View mParent;
    private OnMonthSelectListener mOnMonthSelectListener;
    private List<String> mYearList;
    private List<String> mMonthList;

    public MonthPickerWheelDialog(Activity context, View parent) {
        this.mContext = context;
        this.mParent = parent;

        // This is the same two-wheel layout and ids used by the other pickers.
        View pickerView = LayoutInflater.from(context).inflate(R.layout.widget_two_picker_wheel, null);
        mYearWheel = pickerView.findViewById(R.id.wheel_year);
        mMonthWheel = pickerView.findViewById(R.id.wheel_month);

        pickerView.findViewById(R.id.tv_exit).setOnClickListener(this);
        pickerView.findViewById(R.id.tv_ok).setOnClickListener(this);
        mYearWheel.setSelectAndUnSelectTextColor(SkinCompatResources.getColor(mContext, R.color.first_text_color),
                SkinCompatResources.getColor(mContext, R.color.second_text_color));
        mMonthWheel.setSelectAndUnSelectTextColor(SkinCompatResources.getColor(mContext, R.color.first_text_color),
                SkinCompatResources.getColor(mContext, R.color.second_text_color));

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
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, matching how getMonthNames
        // builds its entries.
        int month1 = cal.get(Calendar.MONTH)+1;

        // The lookup string is built exactly like the list entries, so year y lands at index y -
        // 2000. A year outside 2000 to 2100 gives -1, which is passed to setSelect unchanged.
        int yearIndex = mYearList.indexOf(year + "年");
        // The month index is always month1 - 1; for example, month 7 gives index 6.
        int monthIndex = mMonthList.indexOf(month1 + "月");

        mYearWheel.setSelect(yearIndex);
        mMonthWheel.setSelect(monthIndex);
    }

    private List<String> getYearNames() {
        mYearList = new ArrayList<>();
        // Builds 101 entries, with index 0 for 2000 and index 100 for 2100.
        for (int i = 2000; i <= 2100; i++) {
            mYearList.add(i + "年");
        }
        return mYearList;
    }

    private List<String> getMonthNames() {
        mMonthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            mMonthList.add(i + "月");
        }
        return mMonthList;
    }

    /**
     * Sets the activity window alpha and adds FLAG_DIM_BEHIND, which is never cleared.
     */
    private void backgroundAlpha(float bgAlpha) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    public MonthPickerWheelDialog setOnMonthSelectListener(OnMonthSelectListener onMonthSelectListener) {
        this.mOnMonthSelectListener = onMonthSelectListener;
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
            // Without a listener, confirm neither reports nor dismisses.
            if (mOnMonthSelectListener != null) {
                //获取当前选中的时间
                String year = mYearList.get(mYearWheel.getSelected());
                String month = mMonthList.get(mMonthWheel.getSelected());


                // The first argument is the year entry and the second is the month entry, whatever
                // the interface names its parameters.
                mOnMonthSelectListener.onMonthSelect(year,month);

                // Dismissing fires onDismiss, which restores full window alpha.
                mPickerWindow.dismiss();
            }
        } else if (v.getId() == R.id.tv_exit) {
            mPickerWindow.dismiss();
        }
    }

    /**
     * Both arguments are the display strings with their suffixes, not numbers.
     */
    public interface OnMonthSelectListener {
        void onMonthSelect(String month, String time);
    }

}
