/*
 * Lets spinner listeners implement only onItemSelected, because this class gives onNothingSelected
 * an empty body.
 */
package com.bravivo.zhanglu.ui.listener;

import android.widget.AdapterView;

public abstract class SpiListenerAdapter implements AdapterView.OnItemSelectedListener {

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
