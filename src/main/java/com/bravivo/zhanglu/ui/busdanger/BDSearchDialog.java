/*
 * Search dialog with two modes that the user switches between with two header tabs: a road-section
 * search (road, direction, vehicle type and a start/end pile range) and a vehicle-track search
 * (plate, plate colour and a time window). The spinner listeners built in initSpi copy each
 * selection into fields as it happens, and the confirm button reads those fields. Based on
 * isSection, confirm runs either handlerSection or handlerTrack, which check the input and then
 * report through whichever listener was set. The second constructor pre-fills the plate text and
 * the plate-colour selection.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.facility.RoadDirectionInfo;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BDSearchDialog extends Dialog {

    /**
     * Kept for resource lookups, spinner adapters and the date-time picker, since all of them are
     * built after construction.
     */
    private Context mContext;

    /**
     * Chooses which handler the confirm button runs; it starts true to match the section tab being
     * the initial mode, and the tab clicks flip it.
     */
    private boolean isSection = true;

    private OnSectionSearchListener mSectionSearchListener;
    private OnTrackSearchListener mTrackSearchListener;

    /**
     * Selection state written by the spinner listeners and read only when confirm is pressed;
     * mCarType and mDirection stay 0 until their listeners fire.
     */
    private String mRoadUID;
    private int mCarType;
    private int mDirection;

    private TextView tvBeginTime;
    private TextView tvEndTime;

    private EditText etFirstPile;
    private EditText etSecondPile;

    private EditText etPlate;
    private Spinner spiCarType;
    private Spinner spiPlateColor;
    /**
     * Plate-colour code sent with a track search; it stays 0 when no prefill matched and the
     * spinner listener has not yet fired.
     */
    private int mCurrPlateColor;
    /**
     * Prefill values, set only by the second constructor; with the first constructor they remain
     * null and 0, so no prefill happens.
     */
    private String mPlate;
    private int mPlateColor;

    private List<RoadInfo> mRoadInfoList;
    private RoadInfo mRoadInfo;
    private Spinner spiDirection;

    /**
     * Index-parallel with mRoadInfoList, so a road spinner position maps to its UID, name and
     * RoadInfo.
     */
    private List<String> mRoadUIDList = new ArrayList<>();
    private List<String> mRoadNameList = new ArrayList<>();
    /**
     * Rebuilt for each selected road; the type at index i is the direction code for the name shown
     * at position i.
     */
    private List<String> mDirectionNameList = new ArrayList<>();
    private List<Integer> mDirectionTypeList = new ArrayList<>();

    public BDSearchDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BDSearchDialog(@NonNull Context context,String plate,int plateColor) {
        super(context);
        mContext = context;
        mPlate = plate;
        mPlateColor = plateColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bd_search);
        initView();
    }

    /**
     * Looks up the views and wires the two tabs, each of which swaps the highlight colours and
     * shows only its own content panel. Spinners are set up before the buttons and time pickers.
     */
    private void initView() {
        final TextView tvSection = (TextView) findViewById(R.id.tv_section);
        final TextView tvTrack = (TextView) findViewById(R.id.tv_track);
        final View layoutSection = findViewById(R.id.ll_content_section);
        final View layoutTrack = findViewById(R.id.ll_content_track);

        etFirstPile = (EditText) findViewById(R.id.et_pile_first);
        etSecondPile = (EditText) findViewById(R.id.et_pile_second);
        etPlate = (EditText) findViewById(R.id.et_plate);
        // Pre-fills the plate field only when the second constructor supplied a non-empty plate.
        if (!TextUtils.isEmpty(mPlate)) {
            etPlate.setText(mPlate);
        }
        tvSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSection = true;
                tvSection.setBackgroundResource(R.color.colorPrimary);
                tvTrack.setBackgroundResource(R.color.bg_page);
                tvSection.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTrack.setTextColor(mContext.getResources().getColor(R.color.first_text_color));
                layoutSection.setVisibility(View.VISIBLE);
                layoutTrack.setVisibility(View.GONE);
            }
        });

        tvTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSection = false;
                tvSection.setBackgroundResource(R.color.bg_page);
                tvTrack.setBackgroundResource(R.color.colorPrimary);
                tvSection.setTextColor(mContext.getResources().getColor(R.color.first_text_color));
                tvTrack.setTextColor(mContext.getResources().getColor(R.color.white));
                layoutSection.setVisibility(View.GONE);
                layoutTrack.setVisibility(View.VISIBLE);
            }
        });

        initSpi();
        initBtn();
        initTvTime();
    }

    /**
     * 选择开始与结束时间
     */
    private void initTvTime() {
        // These views are kept in fields because handlerTrack reads their text as the chosen
        // times, so an empty label means nothing has been picked yet.
        tvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);

        tvBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picker's formatted string is stored as-is and is parsed again later
                        // by handlerTrack.
                        tvBeginTime.setText(time);
                    }
                });
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvEndTime.setText(time);
                    }
                });
            }
        });
    }

    /**
     * Fills the static car-type and plate-colour spinners, then loads road records. If none come
     * back it shows an error and stops, which leaves the direction, car-type and plate-colour
     * listeners unattached and mRoadInfo null.
     */
    private void initSpi() {
        Spinner spiRoad = (Spinner) findViewById(R.id.spi_road);
        spiDirection = (Spinner) findViewById(R.id.spi_direction);
        spiCarType = (Spinner) findViewById(R.id.spi_car_type);
        spiPlateColor = (Spinner) findViewById(R.id.spi_plate_color);

        //车辆类型
        ArrayAdapter spiCarTypeAdapter = new ArrayAdapter(mContext, R.layout.item_spinner, mContext.getResources().getStringArray(R.array.car_type));
        spiCarType.setAdapter(spiCarTypeAdapter);

        //车牌颜色
        ArrayAdapter spiPlateColorAdapter = new ArrayAdapter(mContext, R.layout.item_spinner, mContext.getResources().getStringArray(R.array.plate_color));
        spiPlateColor.setAdapter(spiPlateColorAdapter);

        //获取路段信息
        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (mRoadInfoList == null || mRoadInfoList.size() == 0) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        for (RoadInfo highWayRoadRecord : mRoadInfoList) {
            String roadUID = highWayRoadRecord.getRoadUID();
            String roadName = highWayRoadRecord.getRoadName();

            mRoadUIDList.add(roadUID);
            mRoadNameList.add(roadName);
        }
        mRoadInfoList.add(mRoadInfoList.get(0));
        //路段名称
        ArrayAdapter spiRoadAdapter = new ArrayAdapter(mContext, R.layout.item_spinner, mRoadNameList);
        spiRoad.setAdapter(spiRoadAdapter);

        spiRoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both lists share the road spinner's indexing, so one position selects the
                // matching UID and record, and the direction choices are then rebuilt for that
                // road.
                mRoadUID = mRoadUIDList.get(position);
                mRoadInfo = mRoadInfoList.get(position);
                initSpiDirection();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The direction listener is attached only once; it keeps working after initSpiDirection
        // replaces the adapter because it reads the shared mDirectionTypeList.
        initSpiDirectionSelect();
        initSpiCarType();
        initSpiPlateColor();

    }

    /**
     * 获取选中路段的方向
     */
    private void initSpiDirection() {
        // Both lists are cleared together so they stay index-aligned when a new road is chosen.
        mDirectionTypeList.clear();
        mDirectionNameList.clear();
        List<RoadDirectionInfo> highWayRoadDirectionList = mRoadInfo.getHighWayRoadDirectionList();

        for (RoadDirectionInfo roadDirectionInfo : highWayRoadDirectionList) {
            mDirectionTypeList.add(roadDirectionInfo.getRoadDirection());
            mDirectionNameList.add(roadDirectionInfo.getDirectionDescription());
        }

        ArrayAdapter spiDirectionAdapter = new ArrayAdapter(mContext, R.layout.item_spinner, mDirectionNameList);
        spiDirection.setAdapter(spiDirectionAdapter);

        //设置默认为双向
        if (mDirectionNameList.contains("双向")) {
            spiDirection.setSelection(mDirectionNameList.indexOf("双向"), true);
        }
    }

    /**
     * 获取方向的选中状态
     */
    private void initSpiDirectionSelect() {
        spiDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDirection = mDirectionTypeList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initSpiCarType() {
        spiCarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position is translated to a type code that does not follow position
                // order: 0→3, 1→1, 2→4, 3→5, 4→2. Positions outside 0–4 leave the previous value.
                switch (position) {
                    case 0:
                        mCarType = 3;
                        break;
                    case 1:
                        mCarType = 1;
                        break;
                    case 2:
                        mCarType = 4;
                        break;
                    case 3:
                        mCarType = 5;
                        break;
                    case 4:
                        mCarType = 2;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSpiPlateColor() {
        // Moves the spinner to the entry for the prefilled colour code and sets mCurrPlateColor
        // directly, because the selection listener is attached only afterwards. For example, code
        // 9 selects position 4. Any other code, including 0 from the first constructor, leaves
        // both unchanged.
        switch (mPlateColor) {
            case 1:
                spiPlateColor.setSelection(0, true);
                mCurrPlateColor = 1;
                break;
            case 2:
                spiPlateColor.setSelection(1, true);
                mCurrPlateColor = 2;
                break;
            case 3:
                spiPlateColor.setSelection(2, true);
                mCurrPlateColor = 3;
                break;
            case 4:
                spiPlateColor.setSelection(3, true);
                mCurrPlateColor = 4;
                break;
            case 9:
                spiPlateColor.setSelection(4, true);
                mCurrPlateColor = 9;
                break;
            default:
                break;
        }
        spiPlateColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Inverse of the prefill mapping: positions 0–4 become codes 1, 2, 3, 4 and 9.
                switch (position) {
                    case 0:
                        mCurrPlateColor = 1;
                        break;
                    case 1:
                        mCurrPlateColor = 2;
                        break;
                    case 2:
                        mCurrPlateColor = 3;
                        break;
                    case 3:
                        mCurrPlateColor = 4;
                        break;
                    case 4:
                        mCurrPlateColor = 9;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化按钮
     */
    private void initBtn() {
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the tab that is currently active; the inactive panel's fields are
                // ignored.
                if (isSection) {
                    handlerSection();
                } else {
                    handlerTrack();
                }
            }
        });
    }

    /**
     * 处理按桩号查询
     */
    private void handlerSection() {
        // Both piles are required. The road's stored pile bounds are stripped of their first
        // character and compared as integers. Both entries must fall within the bounds, and the
        // end pile must not be less than the start pile, so equal values pass. On success the
        // listener gets the trimmed strings as typed, not the parsed ints, and the dialog closes.
        String firstPile = etFirstPile.getText().toString().trim();
        String secondPile = etSecondPile.getText().toString().trim();

        if (TextUtils.isEmpty(firstPile) || TextUtils.isEmpty(secondPile)) {
            ToastUtils.showShortToast("开始桩号与结束桩号不能为空");
            return;
        }
        if (mRoadInfo == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        //判断路段的桩号范围，返回整形的起止桩号
        String beginPileNo = mRoadInfo.getBeginPileNo();
        String endPileNo = mRoadInfo.getEndPileNo();

        // Drops the leading character of the stored pile number, so a value such as K120 becomes
        // 120 before it is parsed.
        String beginPileNoSub = beginPileNo.substring(1, beginPileNo.length());
        String endPileNoSub = endPileNo.substring(1, endPileNo.length());

        int firstPileInt = Integer.valueOf(firstPile);
        int secondPileInt = Integer.valueOf(secondPile);
        int beginPileInt = Integer.parseInt(beginPileNoSub);
        int endPileInt = Integer.parseInt(endPileNoSub);

        // Example: for a road spanning 100 to 150, entering 90 for the first pile is rejected
        // here, and the toast reports K100 to K150.
        if (firstPileInt < beginPileInt || firstPileInt > endPileInt) {
            ToastUtils.showShortToast("有效桩号区间为 K" + beginPileInt + " 到 K" + endPileInt + " 之间");
            return;
        }

        if (secondPileInt < beginPileInt || secondPileInt > endPileInt) {
            ToastUtils.showShortToast("有效桩号区间为 K" + beginPileInt + " 到 K" + endPileInt + " 之间");
            return;
        }

        if (secondPileInt < firstPileInt) {
            ToastUtils.showShortToast("结束桩号需大于开始桩号");
            return;
        }
        if (mSectionSearchListener != null) {
            mSectionSearchListener.onSearch(mRoadUID, mCarType, mDirection, firstPile, secondPile);
        }
        dismiss();
    }

    /**
     * 处理按车辆轨迹查询
     */
    private void handlerTrack() {
        // Plate, start time and end time are each required, in that order, with one toast for the
        // first one missing. The times are then parsed to minute precision and checked against the
        // current clock and against each other. Unlike handlerSection, a successful search does
        // not dismiss the dialog.
        String plate = etPlate.getText().toString().trim();
        String beginTime = tvBeginTime.getText().toString();
        String endTime = tvEndTime.getText().toString();

        if (TextUtils.isEmpty(plate)) {
            ToastUtils.showShortToast("请输入车牌号码");
            return;
        }
        if (TextUtils.isEmpty(beginTime)) {
            ToastUtils.showShortToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShortToast("请选择结束时间");
            return;
        }
        Date beginTimeData = null;
        Date endTimeData = null;
        try {
            beginTimeData = DateFormatUtil.parseStringToMinute(beginTime);
            endTimeData = DateFormatUtil.parseStringToMinute(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A parse failure is only logged, so the method returns here without a toast.
        if (beginTimeData == null || endTimeData == null) {
            return;
        }
        long beginTimeL = beginTimeData.getTime();
        long endTimeL = endTimeData.getTime();
        long currentTime = System.currentTimeMillis();

        if (beginTimeL > currentTime) {
            ToastUtils.showShortToast("开始时间不能大于当前时间");
            return;
        }
        if (endTimeL > currentTime) {
            ToastUtils.showShortToast("结束时间不能大于当前时间");
            return;
        }
        if (beginTimeL > endTimeL) {
            ToastUtils.showShortToast("开始时间不能大于结束时间");
            return;
        }

        // The window may be at most 86,400,000 ms, which is 24 hours. For example, 08:00 one day
        // to 08:00 the next passes, while 08:00 to 08:01 the next day exceeds the limit by 60,000
        // ms and is rejected.
        if ((endTimeL - beginTimeL) > 24 * 60 * 60 * 1000) {
            ToastUtils.showShortToast("只能查询任意一天之内的车辆轨迹");
            return;
        }

        if (mTrackSearchListener != null) {
            // The original time strings are passed on, not the parsed millisecond values, together
            // with the colour code chosen in the spinner.
            mTrackSearchListener.onTrackSearch(plate, beginTime, endTime, mCurrPlateColor);
        }
    }

    /**
     * Optional; if it is never set, a valid section search still closes the dialog without
     * reporting anything.
     */
    public void setOnSectionSearchListener(OnSectionSearchListener onSectionSearchListener) {
        mSectionSearchListener = onSectionSearchListener;
    }

    public void setOnTrackSearchListener(OnTrackSearchListener onTrackSearchListener) {
        mTrackSearchListener = onTrackSearchListener;
    }

    /**
     * The pile strings are the trimmed text the user typed, already checked to lie within the
     * road's range with end not less than start.
     */
    public interface OnSectionSearchListener {
        void onSearch(String roadUID,
                      int carType,
                      int direction,
                      String firstPile,
                      String secondPile);
    }

    /**
     * Times are the picker-formatted strings, already checked to be in the past, in order, and no
     * more than one day apart.
     */
    public interface OnTrackSearchListener {
        void onTrackSearch(String plate,
                           String beginTime,
                           String endTime,
                           int plateColor);
    }
}
