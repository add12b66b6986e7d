package com.example.asus.gbzhitong.util;

/**
 * 到达请求时显示消息，用于声明用户或用户权限
 */

public interface RationaleRequest {

    /**
     * 执行权限请求。
     */
    void proceed();

    /**
     * 取消权限请求。
     */
    void cancel();
}
