// Stand-in for FlycoTabLayout OnTabSelectListener: told which tab the user picked.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
