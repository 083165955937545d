/*
 * Binds the map watch screen's views to fields of MapWatchActivity and routes their clicks to its
 * handler methods, on top of the map views bound by BaseMapActivity_ViewBinding. The constructor
 * finds each view by id under a root view and casts it to the field's type. It then attaches a
 * click listener to every clickable view and keeps that view in a private field. unbind() reverses
 * this: it nulls the activity's fields, detaches every listener, then lets the base class clear
 * its own bindings. Each layout id looked up here must exist under the root, and unbind may run
 * only once per binding.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class MapWatchActivity_ViewBinding extends BaseMapActivity_ViewBinding
{
    /**
     * The activity being bound. It is set by the constructor and nulled by unbind, and that null
     * is what makes a second unbind call fail.
     */
    private MapWatchActivity target;

    /**
     * These view fields exist only so unbind can detach the click listeners later. Some of the
     * views, such as btnShow, btnRefresh and the layout rows, have no field in the activity, so
     * this class is the only holder of those references.
     */
    private View    tvBlockNumView;
    private View    tvAccidentNumView;
    private View    btnShowView;
    private View    btnRefreshView;
    private View    layoutAccidentView;
    private View    layoutTollView;
    private View    layoutTunnelView;
    private View    layoutConstructView;
    private View    layoutMaterialStationView;
    private View    layoutServiceView;
    private View    layoutOtherView;
    private View    layoutCmsView;
    private View    layoutBlockView;
    private View    layoutCameraView;
    private View    layoutBridgeView;
    private View    layoutCulvertView;
    private View    layoutPortalView;
    private View    layoutPileView;
    private View    layoutSideView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window. This constructor must run on the UI thread like the other one.
     */
    @UiThread
    public MapWatchActivity_ViewBinding(MapWatchActivity target)
    {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public MapWatchActivity_ViewBinding(final MapWatchActivity target, View source)
    {
        // The base binding runs first, so the inherited map views are already set on the activity
        // before any of the views below are looked up.
        super(target, source);
        this.target = target;

        // One scratch variable is reused for each looked-up view before it is stored in its own
        // field.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source, and
        // the quoted description names the field and method in that error. A layout without
        // tvBlockNum therefore fails right here, not at the first click.
        view = Utils.findRequiredView(source, R.id.tvBlockNum, "field 'tvBlockNum' and method 'onClick'");
        // castView checks that the found view really is a TextView before assigning it to the
        // activity's field.
        target.tvBlockNum = Utils.castView(view, R.id.tvBlockNum, "field 'tvBlockNum'", TextView.class);
        // Kept so unbind can call setOnClickListener(null) on this exact view.
        tvBlockNumView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, then calls doClick
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The clicked view is passed on so the single onClick in the activity can tell its
                // many sources apart, for example by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAccidentNum, "field 'tvAccidentNum' and method 'onClick'");
        target.tvAccidentNum = Utils.castView(view, R.id.tvAccidentNum, "field 'tvAccidentNum'", TextView.class);
        tvAccidentNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // These image views and the card only get fields and no listeners. findRequiredViewAsType
        // does the lookup and the type check in one call, with the same exception on a missing id.
        target.ivAccident = Utils.findRequiredViewAsType(source, R.id.ivAccident, "field 'ivAccident'", ImageView.class);
        target.ivToll = Utils.findRequiredViewAsType(source, R.id.ivToll, "field 'ivToll'", ImageView.class);
        target.ivTunnel = Utils.findRequiredViewAsType(source, R.id.ivTunnel, "field 'ivTunnel'", ImageView.class);
        target.ivConstruct = Utils.findRequiredViewAsType(source, R.id.ivConstruct, "field 'ivConstruct'", ImageView.class);
        target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
        target.ivMaterialStation = Utils.findRequiredViewAsType(source, R.id.ivMaterialStation, "field 'ivMaterialStation'", ImageView.class);
        target.ivOther = Utils.findRequiredViewAsType(source, R.id.ivOther, "field 'ivOther'", ImageView.class);
        target.ivCms = Utils.findRequiredViewAsType(source, R.id.ivCms, "field 'ivCms'", ImageView.class);
        target.ivBlock = Utils.findRequiredViewAsType(source, R.id.ivBlock, "field 'ivBlock'", ImageView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
        // cardShow is the only view here bound as a CardView and not as an ImageView.
        target.cardShow = Utils.findRequiredViewAsType(source, R.id.cardShow, "field 'cardShow'", CardView.class);
        target.ivBridge = Utils.findRequiredViewAsType(source, R.id.ivBridge, "field 'ivBridge'", ImageView.class);
        target.ivCulvert = Utils.findRequiredViewAsType(source, R.id.ivCulvert, "field 'ivCulvert'", ImageView.class);
        target.ivPortal = Utils.findRequiredViewAsType(source, R.id.ivPortal, "field 'ivPortal'", ImageView.class);
        target.ivPile = Utils.findRequiredViewAsType(source, R.id.ivPile, "field 'ivPile'", ImageView.class);
        target.ivSide = Utils.findRequiredViewAsType(source, R.id.ivSide, "field 'ivSide'", ImageView.class);
        // The description mentions only the method, because btnShow gets a listener but no field
        // in the activity.
        view = Utils.findRequiredView(source, R.id.btnShow, "method 'onClick'");
        btnShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // btnRefresh goes through the same shared onClick. Telling refresh apart from the other
        // clicks is left to the activity's own code.
        view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClick'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // From here through layoutCamera, every layout row forwards to the same onClick(View) as
        // the buttons above.
        view = Utils.findRequiredView(source, R.id.layoutAccident, "method 'onClick'");
        layoutAccidentView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutToll, "method 'onClick'");
        layoutTollView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutTunnel, "method 'onClick'");
        layoutTunnelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutConstruct, "method 'onClick'");
        layoutConstructView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutMaterialStation, "method 'onClick'");
        layoutMaterialStationView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutService, "method 'onClick'");
        layoutServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutOther, "method 'onClick'");
        layoutOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCms, "method 'onClick'");
        layoutCmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBlock, "method 'onClick'");
        layoutBlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCamera, "method 'onClick'");
        layoutCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // Starting with layoutBridge, each row calls its own no-argument handler and not the
        // shared onClick.
        view = Utils.findRequiredView(source, R.id.layoutBridge, "method 'onClickBridge'");
        layoutBridgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // No view is passed here, because onClickBridge takes no arguments. Changing its
                // signature means changing this call too.
                target.onClickBridge();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCulvert, "method 'onClickCulvert'");
        layoutCulvertView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickCulvert();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPortal, "method 'onClickPortal'");
        layoutPortalView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickPortal();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPile, "method 'onClickPile'");
        layoutPileView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickPile();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSide, "method 'onClickSide'");
        layoutSideView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickSide();
            }
        });
    }

    /**
     * Clears all bindings made by the constructor. It must be called at most once, and the
     * activity's bound fields are null afterwards.
     */
    @Override
    public void unbind()
    {
        // Copies the target into a local, because the field is cleared before the activity's
        // fields are nulled through that local.
        MapWatchActivity target = this.target;
        // A null target means unbind already ran. A second call throws instead of failing later on
        // the already-nulled view fields.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so even if a later step throws, a retry hits the guard
        // above.
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree. Any code that reads
        // them after unbind sees null.
        target.tvBlockNum = null;
        target.tvAccidentNum = null;
        target.ivAccident = null;
        target.ivToll = null;
        target.ivTunnel = null;
        target.ivConstruct = null;
        target.ivService = null;
        target.ivMaterialStation = null;
        target.ivOther = null;
        target.ivCms = null;
        target.ivBlock = null;
        target.ivCamera = null;
        target.cardShow = null;
        target.ivBridge = null;
        target.ivCulvert = null;
        target.ivPortal = null;
        target.ivPile = null;
        target.ivSide = null;

        // Each anonymous listener captures the activity, so it is detached before the view
        // reference is dropped. This leaves no view holding onto the activity through its
        // listener.
        tvBlockNumView.setOnClickListener(null);
        tvBlockNumView = null;
        tvAccidentNumView.setOnClickListener(null);
        tvAccidentNumView = null;
        btnShowView.setOnClickListener(null);
        btnShowView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
        layoutAccidentView.setOnClickListener(null);
        layoutAccidentView = null;
        layoutTollView.setOnClickListener(null);
        layoutTollView = null;
        layoutTunnelView.setOnClickListener(null);
        layoutTunnelView = null;
        layoutConstructView.setOnClickListener(null);
        layoutConstructView = null;
        layoutMaterialStationView.setOnClickListener(null);
        layoutMaterialStationView = null;
        layoutServiceView.setOnClickListener(null);
        layoutServiceView = null;
        layoutOtherView.setOnClickListener(null);
        layoutOtherView = null;
        layoutCmsView.setOnClickListener(null);
        layoutCmsView = null;
        layoutBlockView.setOnClickListener(null);
        layoutBlockView = null;
        layoutCameraView.setOnClickListener(null);
        layoutCameraView = null;
        layoutBridgeView.setOnClickListener(null);
        layoutBridgeView = null;
        layoutCulvertView.setOnClickListener(null);
        layoutCulvertView = null;
        layoutPortalView.setOnClickListener(null);
        layoutPortalView = null;
        layoutPileView.setOnClickListener(null);
        layoutPileView = null;
        layoutSideView.setOnClickListener(null);
        layoutSideView = null;

        // The base class's bindings are cleared last, in reverse of the order the constructor set
        // them up.
        super.unbind();
    }
}
