/*
 * Lets any implementing class show a toast by handing text or a string resource id to
 * ToastUtils.show through default methods.
 */
package com.example.asus.gbzhitong.action;

import com.example.asus.gbzhitong.helper.ToastUtils;

/**
 *  Toast 意图
 */
public interface ToastAction {

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
    }
}
