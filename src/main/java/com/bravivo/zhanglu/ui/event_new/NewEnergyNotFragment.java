/*
 * Lets the user enter one or more codes, each in its own row holding a PayVerificationCodeView
 * that is typed through a SafeKeyboardView. Rows are inflated into layoutAddView and tracked in
 * etList in the same order: the first row is added on creation, tv_add appends another, and each
 * row's clear icon removes itself from both. tv_ok joins the entered codes with semicolons and
 * shows them in a toast; lifting a finger on a code view attaches the custom keyboard to it, and
 * tapping the main layout hides it.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.util_new.KeyboardUtil;
import com.bravivo.zhanglu.widget.SafeKeyboardView;
import com.bravivo.zhanglu.widget.zxing.PayVerificationCodeView;

import java.util.ArrayList;
import java.util.List;

public class NewEnergyNotFragment extends BaseFragment implements View.OnTouchListener {
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.keyboard)
    SafeKeyboardView mSafeKeyboardView;
    @BindView(R.id.keyboard_root)
    RelativeLayout keyboardRoot;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;

    private KeyboardUtil keyboardUtil;
    private List<String> mStringList;
    @BindView(R.id.layout_add_view)
    LinearLayout layoutAddView;

    /**
     * Always the most recently added row; clear handlers use their own captured view instead.
     */
    private PayVerificationCodeView mCodeView;
    /**
     * Same order as the rows in layoutAddView; tv_ok reads the codes from it.
     */
    private List<PayVerificationCodeView> etList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_energy_not;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        addAndClearView(true);
    }

    @OnClick({R.id.tv_ok, R.id.tv_add, R.id.layout_main})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_ok) {
            StringBuilder mBuffer = new StringBuilder();
            // Empty codes before the last are skipped, e.g. "AB", "", "CD" gives "AB;CD".
            for (int i = 0; i < etList.size(); i++) {
                if (i == etList.size() - 1) {
                    // The last code gets no separator and is appended whatever its length.
                    mBuffer.append(etList.get(i).getPasswordString());
                } else {
                    if (etList.get(i).getPasswordString().length() > 0) {
                        mBuffer.append(etList.get(i).getPasswordString() + ";");
                    }
                }
            }
            ToastUtils.showLongToast(mBuffer.toString());
        } else if (id == R.id.tv_add) {
            addAndClearView(false);
        } else if (id == R.id.layout_main) {
            mSafeKeyboardView.hideKeyBoard();
        }

    }

    private void addAndClearView(boolean isFirst) {
        // Inflated without a parent, then added at the end of layoutAddView below.
        final View view = this.getActivity().getLayoutInflater().inflate(R.layout.item_energy_car_list, null, false);
        mCodeView = (PayVerificationCodeView) view.findViewById(R.id.pay_code_view);
        // the code view of this row, so clearing removes the right entry
        final PayVerificationCodeView codeView = mCodeView;
        ImageView clear = (ImageView) view.findViewById(R.id.img_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing from both the layout and the list keeps them in step for tv_ok.
                layoutAddView.removeView(view);
                etList.remove(codeView);
            }
        });
        etList.add(mCodeView);
        mCodeView.setOnTouchListener(this);

        if (isFirst) {
            InputMethodUtils.compelInputMethod(this.getActivity(), mCodeView);
        }

        layoutAddView.addView(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The keyboard is attached only on ACTION_UP; the cast relies on every registered view
        // being a PayVerificationCodeView.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mSafeKeyboardView.setAttachToEditText((EditText) v, layoutAddView, keyboardRoot);
        }
        // Returning true consumes every touch on the code view, so its default touch handling does
        // not run.
        return true;
    }
}
