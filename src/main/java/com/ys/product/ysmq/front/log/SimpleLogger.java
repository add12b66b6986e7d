/*
 * Log implementation backed by SLF4J. getLog looks up an SLF4J logger for a class or name and
 * wraps it in a new SimpleLogger. Every logging method forwards to the wrapped logger, passing
 * placeholder arguments and throwables through unchanged.
 */
package com.ys.product.ysmq.front.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * --------------------------------------------------------------------------------------
 * --描述归纳 功能简述:
 * 1、用于打印调试信息
 * --------------------------------------------------------------------------------------
 */
public class SimpleLogger implements Log {
    /**
     * Null after the no-argument constructor, so the logging methods need a logger from the other
     * constructor or from a getLog call on this instance first.
     */
    private Logger defaultLogger = null;

    public SimpleLogger() {
    }

    public SimpleLogger(Logger defaultLogger) {
        super();
        this.defaultLogger = defaultLogger;
    }

    @Override
    public Log getLog(Class<?> class1) {
        Logger logger = LoggerFactory.getLogger(class1);
        // Also rebinds this instance to the looked-up logger, so the factory object itself logs
        // under the most recently requested class or name.
        defaultLogger = logger;
        return new SimpleLogger(logger);
    }

    @Override
    public Log getLog(String name) {

        Logger logger = LoggerFactory.getLogger(name);
        defaultLogger = logger;
        return new SimpleLogger(logger);
    }

    @Override
    public void error(String message) {
        defaultLogger.error(message);

    }

    @Override
    public void error(String message, Object... objects) {
        defaultLogger.error(message, objects);

    }

    @Override
    public void error(String message, Throwable throwable) {
        defaultLogger.error(message, throwable);
    }

    @Override
    public void info(String message) {
        defaultLogger.info(message);

    }

    @Override
    public void info(String message, Object... objects) {
        defaultLogger.info(message, objects);

    }

    @Override
    public void debug(String message) {
        defaultLogger.debug(message);

    }

    @Override
    public void debug(String message, Object... objects) {
        defaultLogger.debug(message, objects);

    }


}
