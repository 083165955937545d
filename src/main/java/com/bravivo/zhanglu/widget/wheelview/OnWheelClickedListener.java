package com.bravivo.zhanglu.widget.wheelview;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called when user click on a wheel item.
 */
public interface OnWheelClickedListener {
	
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
