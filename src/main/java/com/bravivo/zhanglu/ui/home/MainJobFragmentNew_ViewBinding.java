/*
 * Connects MainJobFragmentNew's @BindView fields and @OnClick methods to an inflated view. The
 * constructor finds each required view by id, casts it into the fragment's field, and routes
 * clicks on the four event layouts and the notice image to the fragment's click methods. Clickable
 * views are kept in their own fields so unbind can detach their listeners after the fragment's
 * fields are cleared. unbind may run only once: it nulls every bound field, and a second call
 * throws.
 */
package com.bravivo.zhanglu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.CustomScrollView;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MainJobFragmentNew_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind and serves as the already-cleared flag.
     */
    private MainJobFragmentNew target;

    /**
     * Held here because unbind nulls the fragment's fields but still needs these views to remove
     * their listeners. ivNoticeBg has no fragment field, so noticeView is the only reference to
     * it.
     */
    private View accidentView;
    private View constructionView;
    private View otherView;
    private View jamView;
    private View noticeView;

    /**
     * Each lookup fails if the id is missing or has the wrong type. The quoted text names the
     * field or method for that error.
     */
    @UiThread
    public MainJobFragmentNew_ViewBinding(final MainJobFragmentNew target, View source) {
        this.target = target;

        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", CustomScrollView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
        target.layoutItemContainer = Utils.findRequiredViewAsType(source, R.id.layoutItemContainer, "field 'layoutItemContainer'", LinearLayout.class);
        target.layoutSticky = Utils.findRequiredViewAsType(source, R.id.layoutSticky, "field 'layoutSticky'", LinearLayout.class);
        target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tvSystemName, "field 'tvSystemName'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        target.tvAccidentCount = Utils.findRequiredViewAsType(source, R.id.tvAccidentCount, "field 'tvAccidentCount'", TextView.class);
        target.tvConstructCount = Utils.findRequiredViewAsType(source, R.id.tvConstructCount, "field 'tvConstructCount'", TextView.class);
        target.tvOtherCount = Utils.findRequiredViewAsType(source, R.id.tvOtherCount, "field 'tvOtherCount'", TextView.class);
        target.tvBlockCount = Utils.findRequiredViewAsType(source, R.id.tvBlockCount, "field 'tvBlockCount'", TextView.class);
        target.tvStickyTitle = Utils.findRequiredViewAsType(source, R.id.tvStickyTitle, "field 'tvStickyTitle'", TextView.class);

        View view;
        // One lookup serves both the field and the click method, so the view is found once, then
        // cast into the field.
        view = Utils.findRequiredView(source, R.id.layoutAccident, "field 'layoutAccident' and method 'accidentClick'");
        target.layoutAccident = Utils.castView(view, R.id.layoutAccident, "field 'layoutAccident'", LinearLayout.class);
        accidentView = view;
        // The debouncing listener ignores repeated clicks in quick succession before calling the
        // fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accidentClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutConstruction, "field 'layoutConstruction' and method 'constructionClick'");
        target.layoutConstruction = Utils.castView(view, R.id.layoutConstruction, "field 'layoutConstruction'", LinearLayout.class);
        constructionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.constructionClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutOther, "field 'layoutOther' and method 'otherClick'");
        target.layoutOther = Utils.castView(view, R.id.layoutOther, "field 'layoutOther'", LinearLayout.class);
        otherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.otherClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutJam, "field 'layoutJam' and method 'jamClick'");
        target.layoutJam = Utils.castView(view, R.id.layoutJam, "field 'layoutJam'", LinearLayout.class);
        jamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jamClick();
            }
        });

        // Bound only for its click; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.ivNoticeBg, "method 'noticeClick'");
        noticeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noticeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The check and the clearing of this.target happen before any field is nulled, so a second
        // call fails at once.
        MainJobFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyLayout = null;
        target.mTabLayout = null;
        target.mScrollView = null;
        target.layoutBottom = null;
        target.layoutItemContainer = null;
        target.layoutSticky = null;
        target.tvSystemName = null;
        target.tvNotice = null;
        target.tvAccidentCount = null;
        target.tvConstructCount = null;
        target.tvOtherCount = null;
        target.tvBlockCount = null;
        target.tvStickyTitle = null;
        target.layoutAccident = null;
        target.layoutConstruction = null;
        target.layoutOther = null;
        target.layoutJam = null;

        // Detaching the listeners stops the views from calling into the fragment after unbinding.
        accidentView.setOnClickListener(null);
        accidentView = null;

        constructionView.setOnClickListener(null);
        constructionView = null;

        otherView.setOnClickListener(null);
        otherView = null;

        jamView.setOnClickListener(null);
        jamView = null;

        noticeView.setOnClickListener(null);
        noticeView = null;
    }
}
