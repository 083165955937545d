/*
 * Wires ChooseShareContactsActivity to its layout: the two-argument constructor looks up tv_ok,
 * recycler_view and rl_choose_contacts under the source view, stores them in the target's fields,
 * and gives two of them debouncing click listeners that call doMultipleChoose and
 * redirectChooseContacts. unbind reverses this by nulling the target's fields and detaching both
 * listeners, and it may run only once per binding.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class ChooseShareContactsActivity_ViewBinding implements Unbinder {
    private ChooseShareContactsActivity target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View viewTvOk;
    private View viewChooseContacts;

    @UiThread
    public ChooseShareContactsActivity_ViewBinding(ChooseShareContactsActivity target) {
        // Uses the window's decor view as the search root, so this must run after the activity's
        // content view is set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseShareContactsActivity_ViewBinding(final ChooseShareContactsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doMultipleChoose'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doMultipleChoose();

            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_choose_contacts, "method 'redirectChooseContacts'");
        viewChooseContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redirectChooseContacts();
                 }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseShareContactsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind hit the IllegalStateException
        // above.
        this.target = null;

        target.tvOk = null;
        target.recyclerView = null;

        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewChooseContacts.setOnClickListener(null);
        viewChooseContacts = null;
    }
}
