package com.bravivo.zhanglu.common.runtimepermissions;

/**
 * <p>Enumerates the available states for permisions</p>
 */

enum Permissions {
    /**
     * Permission is granted.
     */
    GRANTED,
    /**
     * Permission is denied.
     */
    DENIED,
    /**
     * Permission isn't requested.
     */
    NOT_FOUND
}
