/*
 * A marker class with no fields; only its type carries meaning.
 */
package com.bravivo.zhanglu.eventbus;

public class ApplyOrganizationEvent {
}
