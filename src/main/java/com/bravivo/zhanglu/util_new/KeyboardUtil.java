package com.bravivo.zhanglu.util_new;

/**
 * 自定义键盘的辅助类；键盘本身由 SafeKeyboardView 实现
 */
public class KeyboardUtil {
}
