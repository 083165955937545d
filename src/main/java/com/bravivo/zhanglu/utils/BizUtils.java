/*
 * Static helpers for the business screens: they map type codes to icons and map markers, check
 * entered pile numbers and distances against a road or maintenance record, look up a road by UID
 * from the base-data helper, and style level and weather views. The validators share one pattern:
 * they toast the first problem found and return false, or return true. A null record returns false
 * with no toast. Stored pile numbers are read by dropping their first character and parsing the
 * rest, and distances within one pile run from 0 to 999.
 */
package com.bravivo.zhanglu.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceDetailInfo;

import java.util.List;

/**
 * 业务公共类
 *
 */
public class BizUtils {


    /**
     * 根据类型,获取不同的标记图标
     */
    public static int getBDImgRes(int accidentType) {
        // Codes 1 to 4 each pick their own drawable; any other code, including 0 or a negative,
        // falls through to the code-1 icon.
        switch (accidentType) {
            case 1:
                return R.drawable.bd_banche_ic;
            case 2:
                return R.drawable.bd_baoche_ic;
            case 3:
                return R.drawable.bd_huoche_ic;
            case 4:
                return R.drawable.bd_weixian_ic;
        }
        return R.drawable.bd_banche_ic;
    }

    /**
     * Uses the same code-to-image mapping as getBDImgRes but returns a map marker descriptor built
     * by MapUtil.getMarkerIcon; unknown codes again get the code-1 marker.
     */
    public static BitmapDescriptor getBDImgMarker(Context context, int accidentType) {
        switch (accidentType) {
            case 1:
                return MapUtil.getMarkerIcon(context, R.drawable.marker_bus);
            case 2:
                return MapUtil.getMarkerIcon(context, R.drawable.marker_travel_car);
            case 3:
                return MapUtil.getMarkerIcon(context, R.drawable.marker_goods_car);
            case 4:
                return MapUtil.getMarkerIcon(context, R.drawable.marker_danger_car);
        }
        return MapUtil.getMarkerIcon(context, R.drawable.marker_bus);
    }

    /**
     * @param pileStr 桩号
     * @param pileDistanceStr  桩号距离
     */
    public static boolean verifyPileInRoad(String pileStr, String pileDistanceStr, RoadInfo roadInfo) {
        // Empty pile text is the only input problem reported before the record check; empty
        // distance text is allowed and only skips the distance check below.
        if (TextUtils.isEmpty(pileStr)) {
            ToastUtils.showShortToast("请输入路面桩号");
            return false;
        } else if (roadInfo == null) {
            return false;
        } else {

            // substring(1) drops the first character of the stored pile number, so a value like
            // "K12" parses as 12; parseInt throws NumberFormatException on non-digit text, and
            // nothing here catches it.
            int startPile = Integer.parseInt(roadInfo.getBeginPileNo().substring(1));//道路开始桩号
            int startDistance = roadInfo.getBeginPileDistance();//道路桩号距离
            int endPile = Integer.parseInt(roadInfo.getEndPileNo().substring(1));//道路结束桩号
            int endDistance = roadInfo.getEndPileDistance();//道路桩号距离
            int beginPile = Integer.parseInt(pileStr);//填写的桩号
            // The whole pile is checked first: the entered pile must lie in [startPile, endPile]
            // inclusive before any distance is looked at.
            if (beginPile < startPile || beginPile > endPile) {
                ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                return false;
            } else {
                if (!TextUtils.isEmpty(pileDistanceStr)) {
                    int beginDist = Integer.parseInt(pileDistanceStr);//桩号距离
                    // The allowed distance depends on where the pile sits. On a one-pile road,
                    // both road distances bound it; on the first pile it runs from startDistance
                    // to 999; on the last pile it runs from 0 to endDistance; in between it runs
                    // from 0 to 999. Example: a road from 10+200 to 12+300 rejects 10+150 and
                    // 12+350 but accepts 11+999.
                    if (startPile == endPile) {
                        if (beginDist < startDistance || beginDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (beginPile == startPile) {
                        if (beginDist < startDistance || beginDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (beginPile == endPile) {
                        if (beginDist < 0 || beginDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else {
                        if (beginDist < 0 || beginDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    }

                }
            }


        }
        // Reached when the pile is in range and the distance is either empty or in range.
        return true;
    }

    /**
     * @param beginPileStr 开始
     * @param endPileStr  结束
     */
    public static boolean verifyRoadPile(String beginPileStr, String endPileStr, String beginDistanceStr, String endDistanceStr, RoadInfo roadInfo) {
        // An end distance without an end pile is rejected, but leaving both end fields empty
        // passes, so the end of the stretch is optional.
        if (TextUtils.isEmpty(beginPileStr)) {
            ToastUtils.showShortToast("开始桩号不能为空");
            return false;
        } else if (TextUtils.isEmpty(endPileStr) && !TextUtils.isEmpty(endDistanceStr)) {
            ToastUtils.showShortToast("请填写结束桩号");
            return false;
        } else if (roadInfo == null) {
            return false;
        } else {
            int startPile = Integer.parseInt(roadInfo.getBeginPileNo().substring(1));//道路开始桩号
            int startDistance = roadInfo.getBeginPileDistance();//道路桩号距离
            int endPile = Integer.parseInt(roadInfo.getEndPileNo().substring(1));//道路结束桩号
            int endDistance = roadInfo.getEndPileDistance();//道路桩号距离

            int beginPile = Integer.parseInt(beginPileStr);//填写的开始桩号
            if (beginPile < startPile || beginPile > endPile) {
                ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                return false;
            } else {
                // Holds this placeholder until an end pile is parsed; the check at the top
                // guarantees that when the end pile text is empty the end distance is empty too,
                // so this value never reaches the end-distance comparisons.
                int endPileInt = -10086;
                if (!TextUtils.isEmpty(endPileStr)) {//填写的结束桩号
                    endPileInt = Integer.parseInt(endPileStr);
                    if (endPileInt < startPile || endPileInt > endPile) {
                        ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                        return false;
                    }
                }

                // The begin distance uses the same position-dependent bounds as verifyPileInRoad,
                // keyed on the begin pile.
                if (!TextUtils.isEmpty(beginDistanceStr)) {
                    Integer beginDist = Integer.valueOf(beginDistanceStr);//桩号距离

                    if (startPile == endPile) {
                        if (beginDist < startDistance || beginDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (beginPile == startPile) {
                        if (beginDist < startDistance || beginDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (beginPile == endPile) {
                        if (beginDist < 0 || beginDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else {
                        if (beginDist < 0 || beginDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    }
                }
                // The end distance uses the same bounds, keyed on the parsed end pile. Begin and
                // end are checked separately, so a begin point lying after the end point still
                // passes.
                if (!TextUtils.isEmpty(endDistanceStr)) {
                    Integer endDist = Integer.valueOf(endDistanceStr);//桩号距离
                    if (startPile == endPile) {
                        if (endDist < startDistance || endDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (endPileInt == startPile) {
                        if (endDist < startDistance || endDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (endPileInt == endPile) {
                        if (endDist < 0 || endDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else {
                        if (endDist < 0 || endDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Works like verifyRoadPile except that the end pile is required, so both ends of the stretch
     * must be given; distances stay optional.
     */
    public static boolean verifyRoadPileByMaintain(String beginPileStr, String endPileStr, String beginDistanceStr, String endDistanceStr, RoadInfo roadInfo) {
        if (TextUtils.isEmpty(beginPileStr)) {
            ToastUtils.showShortToast("开始桩号不能为空");
            return false;
        } else if (TextUtils.isEmpty(endPileStr)) {
            ToastUtils.showShortToast("请填写结束桩号");
            return false;
        } else if (roadInfo == null) {
            return false;
        } else {
            int startPile = Integer.parseInt(roadInfo.getBeginPileNo().substring(1));//道路开始桩号
            int startDistance = roadInfo.getBeginPileDistance();//道路桩号距离
            int endPile = Integer.parseInt(roadInfo.getEndPileNo().substring(1));//道路结束桩号
            int endDistance = roadInfo.getEndPileDistance();//道路桩号距离

            int beginPile = Integer.parseInt(beginPileStr);//填写的开始桩号
            if (beginPile < startPile || beginPile > endPile) {
                ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                return false;
            } else {
                // Always replaced just below, because an empty end pile was already rejected
                // above.
                int endPileInt = -10086;
                if (!TextUtils.isEmpty(endPileStr)) {//填写的结束桩号
                    endPileInt = Integer.parseInt(endPileStr);
                    if (endPileInt < startPile || endPileInt > endPile) {
                        ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                        return false;
                    }
                }

                if (!TextUtils.isEmpty(beginDistanceStr)) {
                    Integer beginDist = Integer.valueOf(beginDistanceStr);//桩号距离

                    if (startPile == endPile) {
                        if (beginDist < startDistance || beginDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (beginPile == startPile) {
                        if (beginDist < startDistance || beginDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (beginPile == endPile) {
                        if (beginDist < 0 || beginDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else {
                        if (beginDist < 0 || beginDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    }
                }
                if (!TextUtils.isEmpty(endDistanceStr)) {
                    Integer endDist = Integer.valueOf(endDistanceStr);//桩号距离
                    if (startPile == endPile) {
                        if (endDist < startDistance || endDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (endPileInt == startPile) {
                        if (endDist < startDistance || endDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else if (endPileInt == endPile) {
                        if (endDist < 0 || endDist > endDistance) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    } else {
                        if (endDist < 0 || endDist > 999) {
                            ToastUtils.showShortToast("填写的桩号数据不在所选干道或设施范围内，请重新填写");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Checks that the entered stretch lies wholly inside the maintenance record's stretch by
     * comparing combined positions rather than pile and distance separately. Both piles are
     * required, and the record's pile strings lose their first character before parsing, as in the
     * road validators.
     */
    public static boolean verifyPileByMaintain(String beginPileStr, String endPileStr, String beginDistanceStr, String endDistanceStr, EMDailyMaintenanceDetailInfo roadInfo) {
        if (TextUtils.isEmpty(beginPileStr)) {
            ToastUtils.showShortToast("请填写开始桩号");
            return false;
        } else if (TextUtils.isEmpty(endPileStr)) {
            ToastUtils.showShortToast("请填写结束桩号");
            return false;
        } else if (roadInfo == null) {
            return false;
        }


        int bpPile = Integer.parseInt(roadInfo.getBeginPile().substring(1));//道路开始桩号
        int bpDist = roadInfo.getBeginPileDistance();//道路桩号距离
        int epPile = Integer.parseInt(roadInfo.getEndPile().substring(1));
        int epDist = roadInfo.getEndPileDistance();

        // Each pile and distance pair becomes one number, pile * 1000 + distance, so pile 12 with
        // distance 300 gives 12300; min and max then order the record's two ends whichever way
        // they were stored.
        long minPile = bpPile * 1000 + bpDist;
        long maxPile = epPile * 1000 + epDist;
        long rangeMaxPile = Math.max(minPile, maxPile);
        long rangeMinPile = Math.min(minPile, maxPile);

        int beginPile = Integer.parseInt(beginPileStr);
        // The distance strings get no emptiness check, so both must hold integer text or valueOf
        // throws NumberFormatException.
        Integer beginDistance = Integer.valueOf(beginDistanceStr);
        int endPile = Integer.parseInt(endPileStr);
        Integer endDistance = Integer.valueOf(endDistanceStr);

        long minCurrPile = beginPile * 1000 + beginDistance;
        long maxCurrPile = endPile * 1000 + endDistance;
        // The entered ends are ordered the same way, so a stretch typed from high to low position
        // is accepted. Example: a record from 10+200 to 12+500 gives 10200..12500; input from
        // 12+300 back to 11+0 gives 11000..12300, which lies inside, so the result is true.
        long currRangeMaxPile = Math.max(minCurrPile, maxCurrPile);
        long currRangeMinPile = Math.min(minCurrPile, maxCurrPile);


        // 填写的范围须完全落在养护范围内
        if (currRangeMaxPile <= rangeMaxPile && currRangeMaxPile >= rangeMinPile
                && currRangeMinPile >= rangeMinPile && currRangeMinPile <= rangeMaxPile) {
            return true;
        }

        // Reached when either entered end falls outside the inclusive record range.
        ToastUtils.showShortToast("填写的桩号数据不在养护范围内，请重新填写");
        return false;
    }

    /**
     * Searches the merged highway road list from BaseDataHelper linearly by UID; returns null when
     * the list is null or no record matches.
     */
    public static RoadInfo getRoadInfo(String roadUID) {
        List<RoadInfo> roadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();

        if (roadInfoList == null) {
            return null;
        }
        RoadInfo info = null;
        // The loop does not stop at a match, so if several records share the UID the last one is
        // returned.
        for (RoadInfo roadInfo : roadInfoList) {
            if (roadInfo.getRoadUID().equals(roadUID)) {
                info = roadInfo;
            }
        }

        return info;
    }

    /**
     * 设置事件级别
     */
    public static void setAccidentLevel(Context context, int eventLevel, String levelName, TextView tvLevel) {
        // The text is always set, but colour and background change only for levels 1 to 5; any
        // other level keeps whatever styling the view already had, which matters when a view is
        // reused.
        tvLevel.setText(levelName);
        switch (eventLevel) {
            case 1:
                tvLevel.setTextColor(context.getResources().getColor(R.color.blue_3F95F2));
                tvLevel.setBackgroundResource(R.drawable.btn_lighting_blue);
                break;
            case 2:
                tvLevel.setTextColor(context.getResources().getColor(R.color.green_39AF6A));
                tvLevel.setBackgroundResource(R.drawable.btn_lighting_green);
                break;
            case 3:
                tvLevel.setTextColor(context.getResources().getColor(R.color.yellow_f9c530));
                tvLevel.setBackgroundResource(R.drawable.btn_lighting_yellow);
                break;
            case 4:
                tvLevel.setTextColor(context.getResources().getColor(R.color.orange_fd873f));
                tvLevel.setBackgroundResource(R.drawable.btn_lighting_orange_);
                break;
            case 5:
                tvLevel.setTextColor(context.getResources().getColor(R.color.color_red_too));
                tvLevel.setBackgroundResource(R.drawable.btn_lighting_red);
                break;
        }
    }


    /**
     * 设置天气
     */
    public static void setAccidentWeather(Activity context, String name, ImageView ivWeather) {
        // Matches exact weather names only. An unmatched name leaves the current image in place,
        // and a null name throws NullPointerException from the string switch.
        switch (name) {
            case "晴天":
                ivWeather.setImageResource(R.drawable.detail_weather_qt);
                break;
            case "阴天":
                ivWeather.setImageResource(R.drawable.detail_weather_yt);
                break;
            case "雨天":
                ivWeather.setImageResource(R.drawable.detail_weather_yutian);
                break;
            case "大雾":
                ivWeather.setImageResource(R.drawable.detail_weather_dw);
                break;
            case "台风":
                ivWeather.setImageResource(R.drawable.detail_weather_tf);
                break;
            case "暴雨":
                ivWeather.setImageResource(R.drawable.detail_weather_by);
                break;
            case "冰雹":
                ivWeather.setImageResource(R.drawable.detail_weather_bb);
                break;
        }
    }


}
