/*
 * Two no-argument callbacks that ask the implementer to hide or show navigation.
 */
package com.bravivo.zhanglu.intefaces;

public interface NaviChangeListener {
    void hide();
    void show();
}
