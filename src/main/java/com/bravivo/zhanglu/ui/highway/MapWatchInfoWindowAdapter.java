/*
 * Builds the custom AMap info window for a tapped map marker, choosing a layout and filler method
 * by the runtime type of the marker's attached object. getInfoWindow unwraps single-item clusters,
 * inflates a fresh view into infoWindowView, and a setup method fills its text and wires click
 * handlers that notify the OnChildClick listener and open a detail screen. CMS, gantry and camera
 * windows start network requests whose callbacks fill the already returned view later. The view,
 * the marker and the merge-event index live in fields, so every call replaces what the previous
 * window left there.
 */
package com.bravivo.zhanglu.ui.highway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.EMEventMergeItem;
import com.bravivo.zhanglu.model.cluster.Cluster;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.event.FMCulvertItem;
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.CMSInfo;
import com.bravivo.zhanglu.model.facility.DSGantryStatisticsAppInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model.facility.VideoSetting;
import com.bravivo.zhanglu.model_new.EMCongestionEventItem;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;
import com.bravivo.zhanglu.model_new.device.FMOtherFacilityItem;
import com.bravivo.zhanglu.net_new.NetHelper;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;
import com.bravivo.zhanglu.ui.perception.PPJamEventDetailActivity;
import com.bravivo.zhanglu.ui.perception.PPTunnelDetailActivity;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Adapter registered with AMap; all content comes from getInfoWindow, and getInfoContents always
 * yields null.
 */
public class MapWatchInfoWindowAdapter implements AMap.InfoWindowAdapter {

    /**
     * The view fields below are overwritten by every new window. The CMS and gantry requests keep
     * the views of the window they were started for. The camera callbacks read these fields, so a
     * late camera response writes into whichever window was built last.
     */
    private Context mContext;
    private LinearLayout mLayoutCmsContainer;
    private MaterialProgressBar mProgressBar;
    private MaterialProgressBar mCameraProgressBar;
    private ImageView mIvPlay;
    /**
     * System code from the constructor, passed to every detail screen opened from a window; device
     * requests and the camera player use the device's own system code instead.
     */
    private String mSystemCode;

    /**
     * Stores the context used for inflation, colors and starting activities, and the system code
     * forwarded to detail screens.
     */
    public MapWatchInfoWindowAdapter(Context context, String systemCode) {
        mContext = context;
        mSystemCode = systemCode;
    }

    /**
     * Root view of the window being built; each setup method looks up its children here, so it
     * must be inflated before that method runs.
     */
    private View infoWindowView;
    /**
     * Optional listener told which marker was acted on; each detail-opening handler checks it for
     * null and calls it before starting the screen.
     */
    private OnChildClick mOnChildClick;
    /**
     * Marker of the most recent getInfoWindow call, handed to OnChildClick by the click handlers.
     */
    private Marker marker;

    /**
     * Returns the whole window for the marker, or null when its object is of none of the handled
     * types or is a cluster of several items.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        // Every new window starts a merge-event list at its first entry; the shared index would
        // otherwise carry over the count from a previous window.
        switchIndex = 0;
        this.marker = marker;
        final Object object = marker.getObject();
        // A cluster only gets a window when it holds exactly one item; that item's own object is
        // then dispatched like a bare marker object, but only for devices, events, merge items and
        // slopes.
        if (object instanceof Cluster) {
            Cluster cluster = (Cluster) object;
            if (cluster.getClusterCount() == 1) {
                final Object obj = cluster.getClusterItems().get(0).getObj();
                if (obj instanceof BasicDevice) {
                    BasicDevice device = (BasicDevice) obj;
                    // Device type picks the layout: CMS and gantry fill a container from a
                    // request, every other device type is treated as a camera.
                    if (device.getDeviceType() == ConstantType.DEVICE_TYPE_CMS) {
                        infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_cms, null);
                        setupCmsWindow(device);
                    } else if (((BasicDevice) obj).getDeviceType() == ConstantType.DEVICE_TYPE_GANTRY) {
                        infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_cms, null);
                        setupGantryWindow(device);
                    } else {
                        infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_camera, null);
                        setupCameraWindow(device);
                    }
                } else if (obj instanceof EMEventBaseItem) {
                    infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_accident_event, null);
                    setupEventWindow((EMEventBaseItem) obj);
                } else if (obj instanceof EMEventMergeItem) {
                    final EMEventMergeItem eventMergeItem = (EMEventMergeItem) obj;
                    infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_merge_event, null);
                    setupMergeEventWindow(eventMergeItem.getMergeItem());
                } else if (obj instanceof FMSlopeItem) {
                    infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_device_common, null);
                    setupSlopeWindow((FMSlopeItem) obj);
                } else {
                    infoWindowView = null;
                }
            } else {
                // Clusters of two or more items show no window.
                infoWindowView = null;
            }

        } else if (object instanceof EMEventMergeItem) {
            final EMEventMergeItem eventMergeItem = (EMEventMergeItem) object;
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_merge_event, null);
            setupMergeEventWindow(eventMergeItem.getMergeItem());
        } else if (object instanceof EMEventBaseItem) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_accident_event, null);
            setupEventWindow((EMEventBaseItem) object);
        } else if (object instanceof EMCongestionEventItem) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_accident_event, null);
            setupBlockWindow((EMCongestionEventItem) object);
        } else if (object instanceof FMTunnelItem) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_accident_event, null);
            setupTunnelWindow((FMTunnelItem) object);
        } else if (object instanceof TollStationInfo) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_accident_event, null);
            setupTollStationWindow((TollStationInfo) object);
        } else if (object instanceof ServiceAreaInfo) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_accident_event, null);
            setupServiceAreaWindow((ServiceAreaInfo) object);
        } else if (object instanceof BasicDevice) {
            BasicDevice device = (BasicDevice) object;
            if (device.getDeviceType() == ConstantType.DEVICE_TYPE_CMS) {
                infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_cms, null);
                setupCmsWindow(device);
            } else if (((BasicDevice) object).getDeviceType() == ConstantType.DEVICE_TYPE_GANTRY) {
                infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_etc, null);
                setupGantryWindow(device);
            } else {
                infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_camera, null);
                setupCameraWindow(device);
            }
        } else if (object instanceof FMMaterialStationItem) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_accident_event, null);
            setupMaterialStationWindow((FMMaterialStationItem) object);
        } else if (object instanceof FMOtherFacilityItem) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_accident_event, null);
            setupOtherWindow((FMOtherFacilityItem) object);
        } else if (object instanceof FMBridgeItem) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_device_common, null);
            setupBridgeWindow((FMBridgeItem) object);
        } else if (object instanceof FMCulvertItem) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.window_device_common, null);
            setupCulverWindow((FMCulvertItem) object);
        } else {
            infoWindowView = null;
        }

        // A marker object of any other type gets no window.
        return infoWindowView;
    }

    /**
     * Position in the current merge list; grows by one per switch tap and is reduced modulo the
     * list size at each read, so it never has to wrap itself.
     */
    private int switchIndex;

    /**
     * Shows the item at switchIndex, which getInfoWindow has just reset to 0, so mergeItem must
     * hold at least one entry. The switch label steps through the list in place without rebuilding
     * the window, and the details label opens the screen for whichever entry is showing.
     */
    private void setupMergeEventWindow(final List<EMEventBaseItem> mergeItem) {
        final EMEventBaseItem item = mergeItem.get(switchIndex);
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvTime = infoWindowView.findViewById(R.id.tvTime);
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);
        final TextView tvLevel = infoWindowView.findViewById(R.id.tvLevel);
        final TextView tvSwitch = infoWindowView.findViewById(R.id.tvSwitch);
        setMergeEventData(item, tvTitle, tvTime, tvPile, tvDirection, tvLevel);
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three entries, taps raise switchIndex to 1, 2, 3 and show entries 1, 2 and
                // 0, cycling back to the start.
                switchIndex += 1;
                int i = switchIndex % mergeItem.size();
                setMergeEventData(mergeItem.get(i), tvTitle, tvTime, tvPile, tvDirection, tvLevel);
            }
        });

        // Reads the same modulo index as the switch handler, so the detail screen always matches
        // the entry on display.
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                final int i = switchIndex % mergeItem.size();
                final EMEventBaseItem item = mergeItem.get(i);
                int incidentType = item.getIncidentType();
                // Incident type 6 opens the accident screen, 3 the construction screen and 10 the
                // other-event screen; any other type only notifies the listener and opens nothing.
                switch (incidentType) {
                    case 6:
                        AccidentEventDetailActivity.startThis(mContext, item.getIncidentUID(), false, false, mSystemCode);
                        break;
                    case 3:
                        ConstructEventDetailActivity.startThis(mContext, item.getIncidentUID(), false, false, mSystemCode);
                        break;
                    case 10:
                        OtherEventDetailActivity.startThis(mContext, item.getIncidentUID(), false, false, mSystemCode);
                        break;
                }
            }
        });
    }

    /**
     * Fills the shared event fields and sets the level badge, used both for single events and for
     * each step of a merge list. Because views are reused while switching, the badge visibility is
     * set on every path so a badge from an earlier entry does not linger.
     */
    private void setMergeEventData(EMEventBaseItem item, TextView tvTitle, TextView tvTime, TextView tvPile, TextView tvDirection, TextView tvLevel) {
        tvTitle.setText(item.getIncidentTypeName());
        tvTime.setText(item.getDuration());
        tvPile.setText(item.getBeginPile());
        tvDirection.setText(item.getDirection());
        // Only accident events (type 6) show a level badge
        if (item.getIncidentType() == 6) {
            // Hides the badge and returns early when there is no level content.
            if (TextUtils.isEmpty(item.getIncidentLevelContent())) {
                tvLevel.setVisibility(View.GONE);
                return;
            }
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(item.getIncidentLevelContent());
            // Level 1 to 5 maps to blue, green, yellow, orange and red text with a matching
            // background; any other level keeps the text but leaves the color and background as
            // they were.
            switch (item.getIncidentLevel()) {
                case 1:
                    tvLevel.setTextColor(mContext.getResources().getColor(R.color.blue_3F95F2));
                    tvLevel.setBackgroundResource(R.drawable.btn_lighting_blue);
                    break;
                case 2:
                    tvLevel.setTextColor(mContext.getResources().getColor(R.color.green_39AF6A));
                    tvLevel.setBackgroundResource(R.drawable.btn_lighting_green);
                    break;
                case 3:
                    tvLevel.setTextColor(mContext.getResources().getColor(R.color.yellow_f9c530));
                    tvLevel.setBackgroundResource(R.drawable.btn_lighting_yellow);
                    break;
                case 4:
                    tvLevel.setTextColor(mContext.getResources().getColor(R.color.orange_fd873f));
                    tvLevel.setBackgroundResource(R.drawable.btn_lighting_orange_);
                    break;
                case 5:
                    tvLevel.setTextColor(mContext.getResources().getColor(R.color.color_red_too));
                    tvLevel.setBackgroundResource(R.drawable.btn_lighting_red);
                    break;
            }
        } else {
            tvLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Slope window: name as title, pile range as content, and a details label that notifies the
     * listener and starts SlopeDetailActivity with false and mSystemCode.
     */
    private void setupSlopeWindow(final FMSlopeItem obj) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvContent = infoWindowView.findViewById(R.id.tvContent);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);

        tvTitle.setText(obj.getSlopeName());
        // Begin pile "A" and end pile "B" show as "A~B".
        tvContent.setText(obj.getBeginPile() + "~" + obj.getEndPile());
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                SlopeDetailActivity.startThis(mContext, false, mSystemCode);
            }
        });
    }

    /**
     * Culvert window: a single pile number instead of a range, otherwise built the same way as the
     * slope window, opening CulvertDetailActivity.
     */
    private void setupCulverWindow(final FMCulvertItem obj) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvContent = infoWindowView.findViewById(R.id.tvContent);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);

        tvTitle.setText(obj.getCulvertName());
        tvContent.setText(obj.getPileNo());
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                CulvertDetailActivity.startThis(mContext, false, mSystemCode);
            }
        });
    }

    /**
     * Bridge window: name and "begin~end" pile range, with the details label opening
     * BridgeDetailActivity.
     */
    private void setupBridgeWindow(final FMBridgeItem obj) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvContent = infoWindowView.findViewById(R.id.tvContent);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);

        tvTitle.setText(obj.getBridgeName());
        tvContent.setText(obj.getBeginPile() + "~" + obj.getEndPile());
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                BridgeDetailActivity.startThis(mContext, false, mSystemCode);
            }
        });
    }

    /**
     * Other-facility window on the event layout: title, pile and direction are filled, the time
     * row is hidden because the item supplies no time, and the details label opens
     * OtherFacilityDetailActivity.
     */
    private void setupOtherWindow(final FMOtherFacilityItem obj) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvTime = infoWindowView.findViewById(R.id.tvTime);
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);
        final TextView tvLevel = infoWindowView.findViewById(R.id.tvLevel);

        tvTitle.setText(obj.getFacilityName());
        tvPile.setText(obj.getPileNo());
        tvDirection.setText(obj.getDirectionDescription());
        tvTime.setVisibility(View.GONE);

        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                OtherFacilityDetailActivity.startThis(mContext, false, mSystemCode);
            }
        });
    }

    /**
     * Material-station window, laid out like the other-facility window, with the details label
     * opening MaterialsDetailActivity.
     */
    private void setupMaterialStationWindow(final FMMaterialStationItem obj) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvTime = infoWindowView.findViewById(R.id.tvTime);
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);
        final TextView tvLevel = infoWindowView.findViewById(R.id.tvLevel);

        tvTitle.setText(obj.getStationName());
        tvPile.setText(obj.getPileNo());
        tvDirection.setText(obj.getDirectionDescription());
        tvTime.setVisibility(View.GONE);

        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                MaterialsDetailActivity.startThis(mContext, false, mSystemCode);
            }
        });
    }

    /**
     * Gantry window: fills name, pile and direction at once and loads traffic statistics into the
     * container afterwards.
     */
    private void setupGantryWindow(final BasicDevice obj) {
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvName = infoWindowView.findViewById(R.id.tvName);
        // These fields must be set before requestGantryDetail, which copies them into locals at
        // its start.
        mLayoutCmsContainer = infoWindowView.findViewById(R.id.layoutCmsContainer);
        mProgressBar = infoWindowView.findViewById(R.id.progress);

        tvName.setText(obj.getDeviceName());
        tvPile.setText(obj.getPileNo());
        tvDirection.setText(obj.getDirectionName());

        requestGantryDetail(obj);
    }

    /**
     * CMS window: fills pile and direction at once, and the sign texts arrive later from
     * requestCmsDetail.
     */
    private void setupCmsWindow(final BasicDevice obj) {
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        mLayoutCmsContainer = infoWindowView.findViewById(R.id.layoutCmsContainer);
        mProgressBar = infoWindowView.findViewById(R.id.progress);

        tvPile.setText(obj.getPileNo());
        tvDirection.setText(obj.getDirectionName());

        requestCmsDetail(obj);
    }

    /**
     * Posts a GetCMSData query for the device and adds one text row per returned sign message to
     * the container. The request runs after the window has been returned, so the rows appear in a
     * view that is already showing.
     */
    private void requestCmsDetail(final BasicDevice device) {
        // Local copies keep this request bound to the window it was started for, even if another
        // window replaces the fields before the response arrives.
        final LinearLayout container = mLayoutCmsContainer;
        final MaterialProgressBar progressBar = mProgressBar;
        Map<String, String> params = ParamHelper.defaultBuild("GetCMSData")
                .param("DeviceUID", device.getDeviceUID())
                .systemCode(device.getSystemCode())
                .build().getMap();

        NetHelper.getInstance()
                .getApiService()
                .post("DeviceData", params)
                .compose(RxHelper.scheduleListResult(CMSInfo.class))
                .subscribe(new ErrorHandleSubscriber<List<CMSInfo>>(null) {
                    @Override
                    public void onNext(List<CMSInfo> cmsInfoList) {
                        // The spinner is hidden on every response, including an empty one.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // A null or empty list leaves the container as inflated; otherwise its old
                        // children are removed first so each message appears once.
                        if (cmsInfoList != null && cmsInfoList.size() > 0) {
                            if (container != null) {
                                container.removeAllViews();
                                for (CMSInfo cmsInfo : cmsInfoList) {
                                    container.addView(getCmsText(cmsInfo));
                                }
                            }
                        }
                    }

                    // Errors go through the shared subscriber handling first, then the spinner is
                    // hidden so it does not keep turning.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Inflates a row from watch_cms_text, whose root must be a TextView for the cast, and sets the
     * sign's text.
     */
    private View getCmsText(CMSInfo cmsInfo) {
        final TextView tvPileNo = (TextView) LayoutInflater.from(mContext).inflate(R.layout.watch_cms_text, null);
        tvPileNo.setText(cmsInfo.getTextInfo());
        return tvPileNo;
    }

    /**
     * Same row layout as the CMS rows, filled with an already formatted statistics line.
     */
    private TextView getGantryText(final String str) {
        final TextView tvPileNo = (TextView) LayoutInflater.from(mContext).inflate(R.layout.watch_cms_text, null);
        tvPileNo.setText(str);
        return tvPileNo;
    }

    /**
     * Camera window: fills pile and direction, then either marks the device with the tvEntrance
     * label or loads a snapshot and makes the image open the full player.
     */
    private void setupCameraWindow(final BasicDevice device) {
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvEntrance = infoWindowView.findViewById(R.id.tvEntrance);
        final ImageView ivCamera = infoWindowView.findViewById(R.id.ivCamera);
        // Stored in fields because requestCameraPic's callbacks read them from there rather than
        // from locals.
        mIvPlay = infoWindowView.findViewById(R.id.ivPlay);
        mCameraProgressBar = infoWindowView.findViewById(R.id.progress);

        tvPile.setText(device.getPileNo());
        tvDirection.setText(device.getDirectionName());

        // When isEntrance is false no request runs, so the spinner is hidden here, the tvEntrance
        // label is shown and the image gets no click handler.
        if (!device.isEntrance()) {
            mCameraProgressBar.setVisibility(View.GONE);
            tvEntrance.setVisibility(View.VISIBLE);
        } else {
            requestCameraPic(device, ivCamera);
            ivCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChildClick != null) {
                        mOnChildClick.onChildClick(marker);
                    }
                    // The player receives the device's own system code and UID as extras, not
                    // mSystemCode.
                    Intent send = new Intent(mContext, DeviceCameraFullPlayerActivity.class);
                    send.putExtra("SystemCode", device.getSystemCode());
                    send.putExtra("DEVICE_UID", device.getDeviceUID());
                    mContext.startActivity(send);
                }
            });
        }
    }

    /**
     * Posts a GetCameraPictures query and shows the first returned picture in ivCamera, which is
     * passed in so the image target stays fixed. The play icon is shown whether the request
     * succeeds or fails, and any further pictures are ignored.
     */
    private void requestCameraPic(BasicDevice device, final ImageView ivCamera) {
        Map<String, String> params = ParamHelper.defaultBuild("GetCameraPictures")
                .param("DeviceUID", device.getDeviceUID())
                .systemCode(device.getSystemCode())
                .build().getMap();

        NetHelper.getInstance()
                .getApiService()
                .post("DeviceData", params)
                .compose(RxHelper.scheduleModelResult(VideoSetting.class))
                .subscribe(new ErrorHandleSubscriber<VideoSetting>("") {
                    @Override
                    public void onNext(VideoSetting videoSetting) {
                        if (mCameraProgressBar != null) {
                            mCameraProgressBar.setVisibility(View.GONE);
                        }
                        if (mIvPlay != null) {
                            mIvPlay.setVisibility(View.VISIBLE);
                        }
                        // An empty or missing picture list keeps the placeholder image while still
                        // showing the play icon.
                        List<String> videoPictures = videoSetting.getVideoPictures();
                        if (videoPictures != null && videoPictures.size() > 0) {
                            ImageUtils.showImage(mContext, videoPictures.get(0), ivCamera);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mCameraProgressBar != null) {
                            mCameraProgressBar.setVisibility(View.GONE);
                        }
                        if (mIvPlay != null) {
                            mIvPlay.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Toll-station window on the event layout: the time row carries the up/down text and the pile
     * row the pile with distance, and the details label opens TollStationDetailActivity.
     */
    private void setupTollStationWindow(final TollStationInfo info) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvTime = infoWindowView.findViewById(R.id.tvTime);
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);

        tvTitle.setText(info.getTollStationName());
        tvTime.setText(info.getUpDownContent());
        tvPile.setText(info.getPileNoAndDistance());
        tvDirection.setText(info.getDirectionDescription());
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                TollStationDetailActivity.startThis(mContext, false, mSystemCode);
            }
        });
    }

    /**
     * Service-area window, filled like the toll station but opening a detail screen that also
     * receives the service area UID.
     */
    private void setupServiceAreaWindow(final ServiceAreaInfo info) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvTime = infoWindowView.findViewById(R.id.tvTime);
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);

        tvTitle.setText(info.getServiceAreaName());
        tvTime.setText(info.getUpDownContent());
        tvPile.setText(info.getPileNoAndDistance());
        tvDirection.setText(info.getDirectionDescription());
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                ServiceAreaDetailActivity.startThis(mContext, info.getServiceAreaUID(), false, mSystemCode);
            }
        });
    }

    /**
     * Tunnel window: the level badge is reused to show the tunnel length in orange, and the
     * details label opens the tunnel screen with the system code and tunnel UID in a bundle.
     */
    private void setupTunnelWindow(final FMTunnelItem item) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvTime = infoWindowView.findViewById(R.id.tvTime);
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);
        final TextView tvLevel = infoWindowView.findViewById(R.id.tvLevel);

        tvTitle.setText(item.getTunnelName());
        tvPile.setText(item.getPileNoAndDistance());
        tvTime.setText(item.getUpDownContent());
        tvDirection.setText(item.getDirectionDescription());
        tvLevel.setTextColor(mContext.getResources().getColor(R.color.orange_fd873f));
        // The length is printed as returned with "M" added after it.
        tvLevel.setText(item.getTunnelLength() + "M");
        tvLevel.setVisibility(View.VISIBLE);
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("SystemCode", mSystemCode);
                mBundle.putString("EXTRA_TUNNEL_UID", item.getTunnelUID());
                Intent startMap = new Intent(mContext, PPTunnelDetailActivity.class);
                startMap.putExtras(mBundle);
                mContext.startActivity(startMap);
            }
        });
    }

    /**
     * Congestion window: fixed title text, duration, nearest pile with a "nearby" suffix, start
     * address in the direction row, and the jam length in the level badge.
     */
    private void setupBlockWindow(final EMCongestionEventItem item) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvTime = infoWindowView.findViewById(R.id.tvTime);
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);
        final TextView tvLevel = infoWindowView.findViewById(R.id.tvLevel);

        tvTitle.setText("拥堵");
        tvTime.setText(item.getContinueTime());
        tvPile.setText(item.getNearPileNo() + "附近");
        tvDirection.setText(item.getOStartAddr());
        tvLevel.setTextColor(mContext.getResources().getColor(R.color.orange_fd873f));
        // Jam distance is given in metres
        float jamDist = item.getJamDist()/1000.0f;
        // A jam of 2500 m divides to 2.5 and shows as "2.5KM"; float formatting keeps at least one
        // decimal, so 3000 m shows as "3.0KM".
        tvLevel.setText(jamDist + "KM");
        tvLevel.setVisibility(View.VISIBLE);
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("SystemCode", mSystemCode);
                mBundle.putString("JAM_EVENT_ID", item.getEventId());
                // Besides the event id, the detail screen gets the related incident type so it can
                // tell what kind of event the jam is linked to.
                mBundle.putInt("JAM_EVENT_TYPE", item.getRelationIncidentType());
                Intent startMap = new Intent(mContext, PPJamEventDetailActivity.class);
                startMap.putExtras(mBundle);
                mContext.startActivity(startMap);
            }
        });
    }

    /**
     * Single-event window: reuses setMergeEventData for the fields and badge, and opens the detail
     * screen chosen by incident type, without any switching.
     */
    private void setupEventWindow(final EMEventBaseItem event) {
        final TextView tvTitle = infoWindowView.findViewById(R.id.tvTitle);
        final TextView tvTime = infoWindowView.findViewById(R.id.tvTime);
        final TextView tvPile = infoWindowView.findViewById(R.id.tvPile);
        final TextView tvDirection = infoWindowView.findViewById(R.id.tvDirection);
        final TextView tvDesc = infoWindowView.findViewById(R.id.tvDesc);
        final TextView tvLevel = infoWindowView.findViewById(R.id.tvLevel);

        setMergeEventData(event, tvTitle, tvTime, tvPile, tvDirection, tvLevel);

        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClick != null) {
                    mOnChildClick.onChildClick(marker);
                }

                // Types 6, 3 and 10 open the accident, construction and other-event screens; other
                // types only notify the listener.
                int incidentType = event.getIncidentType();
                switch (incidentType) {
                    case 6:
                        AccidentEventDetailActivity.startThis(mContext, event.getIncidentUID(), false, false, mSystemCode);
                        break;
                    case 3:
                        ConstructEventDetailActivity.startThis(mContext, event.getIncidentUID(), false, false, mSystemCode);
                        break;
                    case 10:
                        OtherEventDetailActivity.startThis(mContext, event.getIncidentUID(), false, false, mSystemCode);
                        break;
                }
            }
        });
    }

    /**
     * Returns null; every window is built whole in getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;

    }

    /**
     * Posts a GetGantryStatistics query and appends one labelled line per figure to the container:
     * update time, ETC and CPC shares, total flow, and truck, passenger-car and work-vehicle
     * flows.
     */
    private void requestGantryDetail(final BasicDevice device) {
        // Captured at call time so the response fills the window this request was made for.
        final LinearLayout container = mLayoutCmsContainer;
        final MaterialProgressBar progressBar = mProgressBar;
        Map<String, String> params = ParamHelper.defaultBuild("GetGantryStatistics")
                .param("DeviceUID", device.getDeviceUID())
                .systemCode(device.getSystemCode())
                .build().getMap();

        NetHelper.getInstance()
                .getApiService()
                .post("DeviceData", params)
                .compose(RxHelper.scheduleModelResult(DSGantryStatisticsAppInfo.class))
                .subscribe(new ErrorHandleSubscriber<DSGantryStatisticsAppInfo>(null) {
                    @Override
                    public void onNext(DSGantryStatisticsAppInfo itemList) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        DSGantryStatisticsAppInfo info = itemList;
                        // The three string figures pass through EmptyUtils.setStringEmpty before
                        // concatenation, while the four counts are appended as they are.
                        container.addView(getGantryText("更新时间："+ EmptyUtils.setStringEmpty(info.getStatisticsTime())));
                        container.addView(getGantryText("ETC车型占比："+EmptyUtils.setStringEmpty(info.getETCScale())));
                        container.addView(getGantryText("CPC车型占比："+EmptyUtils.setStringEmpty(info.getCPCScale())));
                        container.addView(getGantryText("总车流："+info.getTotalVechileAmount()));
                        container.addView(getGantryText("货车流量："+info.getTruckAmount()));
                        container.addView(getGantryText("客车流量："+info.getPassengerCarAmount()));
                        container.addView(getGantryText("作业车流量："+info.getOperatingCarAmount()));
                    }

                    // On failure the shared handler runs and the spinner is hidden, leaving the
                    // container with only what the layout started with.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener; null disables notification, since every handler checks for
     * it.
     */
    public void setOnChildClick(OnChildClick onChildClick) {
        mOnChildClick = onChildClick;
    }

    /**
     * Callback run before a window's action opens a detail screen or player, receiving the marker
     * whose window was tapped.
     */
    public interface OnChildClick {
        void onChildClick(Marker marker);
    }
}
