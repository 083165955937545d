/*
 * Lets the user pick a road, a travel direction for that road, a vehicle-type code and an optional
 * start/end pile range, then hands the choice to a listener. onCreate loads the road records,
 * fills parallel lists of codes, UIDs and names from them, and wires three spinners: choosing a
 * road rebuilds the direction lists that the direction spinner then reads by position. The OK
 * button checks the two pile inputs against the first and last pile stored for the selected road
 * before calling onOkClick on whatever listener was last set through setOnSearchCarTypeListener.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.facility.RoadDirectionInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchCarTypeDialog extends Dialog {

    private Context context;
    private AppCompatSpinner spiCarType;
    private AppCompatSpinner spiCarDirection;
    private AppCompatSpinner spiRoadType;
    private EditText etPile1;
    private EditText etPile2;
    private Button btnOk;
    private Button btnCancel;

    /**
     * Indexed in step with roadUIDList and roadNameList, so spinner position i names the same road
     * in all three.
     */
    private List<RoadInfo> mRoadInfoList;
    /**
     * Both codes hold the last spinner choice and stay 0 until the matching spinner reports a
     * selection.
     */
    private int carType;
    private int carDirection;
    private ArrayList<String> roadCodeList = new ArrayList<>();
    private ArrayList<String> roadUIDList = new ArrayList<>();
    private ArrayList<String> roadNameList = new ArrayList<>();
    private List<String> directionDescList = new ArrayList<>();
    private List<Integer> directionList = new ArrayList<>();
    private String mRoadUID;
    /**
     * Bounds of the selected road's pile range, recomputed on every OK click from the stored pile
     * list.
     */
    private String mFirstPileNo;
    private int mFirstPileNumber;
    private String mFinalPileNo;
    private int mFinalPileNumber;
    private SearchCarTypeDialog.OnSearchCarTypeListener listener;

    public SearchCarTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SearchCarTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected SearchCarTypeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_bus_search_type);

        spiCarType = (AppCompatSpinner) findViewById(R.id.spi_car_type);
        spiCarDirection = (AppCompatSpinner) findViewById(R.id.spi_car_direction);
        spiRoadType = (AppCompatSpinner) findViewById(R.id.spi_road_type);
        etPile1 = (EditText) findViewById(R.id.et_pile_no_up);
        etPile2 = (EditText) findViewById(R.id.et_pile_no_down);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        // With no roads this returns before any adapter or click listener is attached, so OK and
        // Cancel then do nothing.
        if (mRoadInfoList == null || mRoadInfoList.size() == 0) {
            return;
        }
        // Filling the three lists in one pass keeps them aligned with mRoadInfoList by index.
        for (RoadInfo highWayRoadRecord : mRoadInfoList) {
            String roadCode = highWayRoadRecord.getRoadCode();
            String roadUID = highWayRoadRecord.getRoadUID();
            String roadName = highWayRoadRecord.getRoadName();
            roadCodeList.add(roadCode);
            roadUIDList.add(roadUID);
            roadNameList.add(roadName);
        }
        mRoadInfoList.add(mRoadInfoList.get(0));
        ArrayAdapter<String> roadTypeAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, roadNameList);
        roadTypeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spiRoadType.setAdapter(roadTypeAdapter);
        spiRoadType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mRoadUID = roadUIDList.get(i);
                // Both lists are cleared and refilled together so they keep the same length and
                // order, which the direction listener relies on to turn a shown position into a
                // direction value.
                directionDescList.clear();
                directionList.clear();
                List<RoadDirectionInfo> highWayRoadDirectionList = mRoadInfoList.get(i).getHighWayRoadDirectionList();
                for (RoadDirectionInfo roadDirectionInfo : highWayRoadDirectionList) {
                    directionDescList.add(roadDirectionInfo.getDirectionDescription());
                    directionList.add(roadDirectionInfo.getRoadDirection());
                }
                // A fresh adapter replaces the previous road's directions, so the direction
                // spinner only ever offers directions of the current road.
                ArrayAdapter<String> roadCarDirectionAdapter = new ArrayAdapter<>(context,
                        android.R.layout.simple_spinner_item, directionDescList);
                roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spiCarDirection.setAdapter(roadCarDirectionAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spiCarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the spinner position to a type code: 0→3, 1→1, 2→4, 3→5, 4→2; any other
                // position leaves carType as it was.
                switch (i) {
                    case 0:
                        carType = 3;
                        break;
                    case 1:
                        carType = 1;
                        break;
                    case 2:
                        carType = 4;
                        break;
                    case 3:
                        carType = 5;
                        break;
                    case 4:
                        carType = 2;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spiCarDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The value at the same index as the description the user sees.
                carDirection = directionList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pile1 = etPile1.getText().toString().trim();
                String pile2 = etPile2.getText().toString().trim();

                // Only a range with exactly one end filled is rejected; with both fields empty the
                // range checks below are skipped and onOkClick receives two empty strings.
                if (TextUtils.isEmpty(pile1) && !TextUtils.isEmpty(pile2)) {//先判断开始桩号为空
                    ToastUtils.showShortToast(R.string.toast_start_pile);
                    return;
                }
                if (!TextUtils.isEmpty(pile1) && TextUtils.isEmpty(pile2)) {//判断结束桩号为空
                    ToastUtils.showShortToast(R.string.toast_end_pile);
                    return;
                }
                // The range bounds come from the first and last element in the order this query
                // returns them.
                List<PileInfo> roadPileWay = PileInfoHelper.queryPileListByRoadUID(mRoadUID);//拿到当前道路桩等数据
                for (int i = 0; i < roadPileWay.size(); i++) {
                    // With a single pile both bounds come from it; with an empty list the bounds
                    // keep the values of an earlier click, initially 0 and null.
                    if (i == 0) {
                        mFirstPileNo = roadPileWay.get(i).getPileNo();
                        // Drops the first character and parses the rest as an int, so a pile
                        // number such as X35 gives 35.
                        String dis = mFirstPileNo.substring(1);
                        mFirstPileNumber = Integer.valueOf(dis);
                    }
                    if (i == roadPileWay.size() - 1) {
                        mFinalPileNo = roadPileWay.get(i).getPileNo();
                        String dis = mFinalPileNo.substring(1);
                        mFinalPileNumber = Integer.valueOf(dis);
                    }
                }
                if (!TextUtils.isEmpty(pile1) && !TextUtils.isEmpty(pile2)) {
                    // Inclusive bounds check: with first 10 and last 50, an input of 50 passes and
                    // 51 is rejected.
                    if (Integer.parseInt(pile1) > mFinalPileNumber || Integer.parseInt(pile1) < mFirstPileNumber) {
                        ToastUtils.showShortToast("桩号最大为"+" " + mFirstPileNo + " " + "到" + " " + mFinalPileNo);
                        return;
                    }
                    if (Integer.parseInt(pile2) > mFinalPileNumber || Integer.parseInt(pile2) < mFirstPileNumber) {
                        ToastUtils.showShortToast("桩号最大为"+" " + mFirstPileNo + " " + "到" + " " + mFinalPileNo);
                        return;
                    }
                // The end must be strictly greater than the start: 20 and 20 is rejected, 20 and
                // 21 passes.
                if(Integer.parseInt(pile2)<Integer.parseInt(pile1)||Integer.parseInt(pile2)==Integer.parseInt(pile1)){
                    ToastUtils.showShortToast(R.string.toast_end_big_pile);
                    return;
                }
                }
                // The dialog stays open; the caller gets the trimmed strings as typed, not the
                // parsed numbers.
                listener.onOkClick(mRoadUID, carType, carDirection, pile1, pile2);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the listener is not called.
                dismiss();
            }
        });
    }


    /**
     * Null is ignored, so once a listener is set it cannot be cleared through this method.
     */
    public void setOnSearchCarTypeListener(OnSearchCarTypeListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Receives the selected road UID, type code, direction value and the raw start and end pile
     * strings when OK passes validation.
     */
    public interface OnSearchCarTypeListener {
        void onOkClick(String roadUID, int carType, int carDirection, String pileNoUp, String pileNoDown);
    }

}
