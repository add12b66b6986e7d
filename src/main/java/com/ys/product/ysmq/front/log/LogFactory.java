/*
 * Static entry point for Log instances. A single shared Log is created lazily as a SimpleLogger on
 * the first getLog call. Every later call delegates to it to obtain a logger bound to a class or
 * name.
 */
package com.ys.product.ysmq.front.log;

public class LogFactory {
    /**
     * Holds the factory instance only; callers receive the new loggers it returns, not this
     * object.
     */
    private static Log log;


    /**
     * --------------------------------------------------------------------------------------
     * --创建日志
     * --------------------------------------------------------------------------------------
     */
    public static Log getLog(Class<?> class1) {
        if (log == null) {
            log = new SimpleLogger();
        }

        return log.getLog(class1);
    }

    /**
     * --------------------------------------------------------------------------------------
     * --创建日志
     * --------------------------------------------------------------------------------------
     */
    public static Log getLog(String name) {
        if (log == null) {
            log = new SimpleLogger();
        }

        return log.getLog(name);
    }

    /**
     * --------------------------------------------------------------------------------------
     * --定义默认日志工具
     * --------------------------------------------------------------------------------------
     */
    private static void setLog(Log newLog) {
        log = newLog;
    }
}
