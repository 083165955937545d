/*
 * Collects a car number plus start and end times for a history query and hands them to an
 * OnOkClickListener after validation. Tapping either time field sets start to 1 or 2 and shows one
 * shared DataPickerPopWindow. The picker's SaveData callback writes the picked string into the
 * field that start selects and then clears start. Confirm parses both strings and requires that
 * start is not after end, that end is not after the current time and that the span is at most one
 * day; only then does it call the listener.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;

import java.util.Calendar;
import java.util.Date;

public class HistoryDataPopDialog extends Dialog implements DataPickerPopWindow.PopDataPickerWindow {
    private Context mContext;
    private Button cencel, confirm;
    private EditText et_carNum;
    private TextView et_startTime, et_endtTime, et_title;
    /**
     * Which time field the picker fills: 1 for start, 2 for end, 0 for none.
     */
    int start;
    private String startTime, endTime;
    private DataPickerPopWindow dataPickerPopWindow;
    private Calendar calendar1;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private LinearLayout main;
    private OnOkClickListener listener;
    private String carNum;
    private Date beginTimeData,endTimeData;
    /**
     * Millisecond forms of the parsed start and end, set on each confirm.
     */
    private long beginTimeL,endTimeL;

    public interface OnOkClickListener {
        void onOkClick(String carNumber, String stratTime, String endTime);
    }

    private String carNumber;

    public HistoryDataPopDialog(Context context, String carNumber) {
        super(context);
        this.mContext = context;
        this.carNumber = carNumber;
    }

    public HistoryDataPopDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_view_dialogs);
        cencel = (Button) findViewById(R.id.bt_cancel);
        confirm = (Button) findViewById(R.id.bt_confirm);
        main = (LinearLayout) findViewById(R.id.ll_main);
        et_carNum = (EditText) findViewById(R.id.et_number);
        et_startTime = (TextView) findViewById(R.id.et_start_time);
        et_endtTime = (TextView) findViewById(R.id.et_end_time);
        et_title = (TextView) findViewById(R.id.text_title);
        // carNumber is null when the theme constructor is used, which leaves both fields at their
        // layout defaults.
        if (carNumber != null) {
            et_carNum.setText(carNumber);
            et_title.setText(carNumber);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are parsed in the format DataPickerPopWindow produces. On a parse
                // failure the exception is printed and the click returns before the listener is
                // called.
                try{
                   beginTimeData = DateFormatUtil.parseStringToSecondS(startTime);
                    endTimeData = DateFormatUtil.parseStringToSecondS(endTime);
                    beginTimeL = beginTimeData.getTime();
                    endTimeL = endTimeData.getTime();
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
                long currentTime = System.currentTimeMillis();
                // Equal times pass. When start is later than end, the start field and startTime
                // are cleared so the user picks the start again.
                if (beginTimeL > endTimeL) {
                    Toast.makeText(mContext, "结束时间必须大于开始时间", Toast.LENGTH_SHORT).show();
                    et_startTime.setText("");
                    startTime = null;
                    return;
                }else if(endTimeL > currentTime){
                    Toast.makeText(mContext, "结束时间不能大于当前时间", Toast.LENGTH_SHORT).show();
                    et_endtTime.setText("");
                    return;
                }
                // One day is 24*60*60*1000 = 86,400,000 ms. A start at 08:00:00 allows an end up
                // to 08:00:00 on the next day, and that equal case passes because the test is
                // strictly greater.
                long mLong = beginTimeL + (24*60*60*1000);
                if(endTimeL > mLong){
                    ToastUtils.showShortToast("只能查任一天时间内的轨迹，请检查");
                    return ;
                }
                // The car number is read from the editable field at confirm time and trimmed, so
                // edits made after opening the dialog are used.
                carNum = et_carNum.getText().toString().trim();
                // listener is only assigned by setOnOkListener with a non-null argument, so that
                // call has to come before confirm is tapped.
                listener.onOkClick(carNum,startTime,endTime);
            }
        });
        cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        et_endtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start = 2;
                // The current time is read on every tap, but it seeds the picker only when the
                // picker is first created; later taps reuse it with the wheels where the user left
                // them.
                calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(System.currentTimeMillis());
                year = calendar1.get(Calendar.YEAR);
                month = calendar1.get(Calendar.MONTH);
                day = calendar1.get(Calendar.DAY_OF_MONTH);
                hour = calendar1.get(Calendar.HOUR_OF_DAY);
                minute = calendar1.get(Calendar.MINUTE);
                second = calendar1.get(Calendar.SECOND);
                if (dataPickerPopWindow == null) {
                    dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
                    dataPickerPopWindow.setOnBirthdayListener(HistoryDataPopDialog.this);
                }

                dataPickerPopWindow.showAtLocation(main, Gravity.CENTER, 0, 0);
            }
        });
        et_startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the start field as the target before the shared picker opens.
                start = 1;
                calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(System.currentTimeMillis());
                year = calendar1.get(Calendar.YEAR);
                month = calendar1.get(Calendar.MONTH);
                day = calendar1.get(Calendar.DAY_OF_MONTH);
                hour = calendar1.get(Calendar.HOUR_OF_DAY);
                minute = calendar1.get(Calendar.MINUTE);
                second = calendar1.get(Calendar.SECOND);
                if (dataPickerPopWindow == null) {
                    dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
                    dataPickerPopWindow.setOnBirthdayListener(HistoryDataPopDialog.this);
                }

                dataPickerPopWindow.showAtLocation(main, Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    public void SaveData(String birthday) {
        // Any other start value leaves both fields unchanged; start is reset either way, so a
        // later callback without a new tap changes nothing.
        if (start == 2) {
            et_endtTime.setText(birthday);
            endTime = birthday;
        } else if (start == 1) {
            et_startTime.setText(birthday);
            startTime = birthday;
        }
        start = 0;
    }

    public void setOnOkListener(OnOkClickListener listener) {
        // A null listener is ignored, which keeps any earlier one.
        if (listener != null) {
            this.listener = listener;
        }
    }
}
