/*
 * Extends BasicDevice without adding any members, so it carries exactly what BasicDevice defines.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model.facility.BasicDevice;

public class DMDeviceBaseItem extends BasicDevice {

}
