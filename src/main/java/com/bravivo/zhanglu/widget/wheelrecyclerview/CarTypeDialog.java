/*
 * Shows a bottom popup with two wheels, the first holding two fixed entries and the second five,
 * and hands the chosen pair of strings to a listener when the confirm view is clicked. The
 * constructor inflates the layout, colours both wheels, builds the PopupWindow and fills the
 * wheels. The list fields are the same objects passed to the wheels, so a wheel's selected index
 * maps straight back to its text. show() dims the host activity window to half alpha, and
 * onDismiss sets it back to full alpha whenever the popup closes.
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
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class CarTypeDialog implements PopupWindow.OnDismissListener, View.OnClickListener {

    private WheelRecyclerView mYearWheel;
    private WheelRecyclerView mMonthWheel;
    private PopupWindow mPickerWindow;
    private Activity mContext;
    private View mParent;
    private OnCarTypeSelectListener mOnCarTypeSelectListener;
    private List<String> mYearList;
    private List<String> mMonthList;

    public CarTypeDialog(Activity context, View parent) {
        this.mContext = context;
        this.mParent = parent;

        // The layout is inflated with a null root, so the size comes from the PopupWindow
        // arguments below.
        View pickerView = LayoutInflater.from(context).inflate(R.layout.widget_two_picker_wheel, null);
        mYearWheel = pickerView.findViewById(R.id.wheel_year);
        mMonthWheel = pickerView.findViewById(R.id.wheel_month);

        pickerView.findViewById(R.id.tv_exit).setOnClickListener(this);
        pickerView.findViewById(R.id.tv_ok).setOnClickListener(this);
        // Selected and unselected text colours are read through the skin library, so they follow
        // the active skin.
        mYearWheel.setSelectAndUnSelectTextColor(SkinCompatResources.getColor(mContext, R.color.first_text_color),
                SkinCompatResources.getColor(mContext, R.color.second_text_color));
        mMonthWheel.setSelectAndUnSelectTextColor(SkinCompatResources.getColor(mContext, R.color.first_text_color),
                SkinCompatResources.getColor(mContext, R.color.second_text_color));

        // The popup is full width and its height wraps the wheels. The final true already makes it
        // focusable, which setFocusable repeats.
        mPickerWindow = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPickerWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPickerWindow.setFocusable(true);
        mPickerWindow.setAnimationStyle(R.style.WheelRecyclerPickerAnim);
        mPickerWindow.setOnDismissListener(this);
        // This must run after the wheels are looked up, because it fills them and sets their
        // starting selection.
        initData();
    }

    /**
     * Both lists are built before setDefaultSelect, which searches mYearList. The two getters
     * assign the fields as a side effect.
     */
    private void initData() {
        mYearWheel.setData(getYearNames());
        mMonthWheel.setData(getMonthNames());

        setDefaultSelect();
    }

    private void setDefaultSelect() {
        //设置默认选中的项
        int yearIndex = mYearList.indexOf("货车");

        mYearWheel.setSelect(yearIndex);
        mMonthWheel.setSelect(0);
    }

    private List<String> getYearNames() {
        mYearList = new ArrayList<>();
        mYearList.add("货车");
        mYearList.add("客车");
        return mYearList;
    }

    private List<String> getMonthNames() {
        mMonthList = new ArrayList<>();
        mMonthList.add("一型车");
        mMonthList.add("二型车");
        mMonthList.add("三型车");
        mMonthList.add("四型车");
        mMonthList.add("五型车");
        return mMonthList;
    }

    /**
     * Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND. The flag stays set
     * after the alpha goes back to 1.
     */
    private void backgroundAlpha(float bgAlpha) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * Returns this so the setter can be chained with show().
     */
    public CarTypeDialog setOnCarTypeSelectListener(OnCarTypeSelectListener onCarTypeSelectListener) {
        this.mOnCarTypeSelectListener = onCarTypeSelectListener;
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
        // With no listener set, confirm does nothing, not even dismiss, and only the exit view
        // closes the popup.
        if (v.getId() == R.id.tv_ok) {
            if (mOnCarTypeSelectListener != null) {
                // getSelected returns an index into the list given to setData, so get() gives back
                // the displayed string.
                String year = mYearList.get(mYearWheel.getSelected());
                String month = mMonthList.get(mMonthWheel.getSelected());


                mOnCarTypeSelectListener.onCarTypeSelect(year,month);

                // Dismissing fires onDismiss, which restores the window alpha.
                mPickerWindow.dismiss();
            }
        } else if (v.getId() == R.id.tv_exit) {
            mPickerWindow.dismiss();
        }
    }

    /**
     * Gets the first wheel's entry, then the second wheel's entry.
     */
    public interface OnCarTypeSelectListener {
        void onCarTypeSelect(String year, String month);
    }

}
