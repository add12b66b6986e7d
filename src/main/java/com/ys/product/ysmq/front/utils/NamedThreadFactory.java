/*
 * Thread factory that names each new thread with the prefix, a dash and a running number that
 * starts at 1.
 */
package com.ys.product.ysmq.front.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names its threads prefix-1, prefix-2, ...
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * Atomic, so threads created at the same time never share a number; getAndIncrement hands out
     * 1, 2, 3 in call order.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String prefix;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + "-" + threadNumber.getAndIncrement());
    }
}
