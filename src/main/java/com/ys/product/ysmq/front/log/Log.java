/*
 * Logging facade with error, info and debug methods in plain and placeholder-argument forms;
 * getLog returns a logger bound to a class or name, so an instance also acts as a factory.
 */
package com.ys.product.ysmq.front.log;

public interface Log {

    public Log getLog(Class<?> class1);

    public Log getLog(String name);

    public void error(String message);

    public void error(String message, Object... objects);

    public void error(String message, Throwable throwable);

    public void info(String message);

    public void info(String message, Object... objects);

    public void debug(String message);

    public void debug(String message, Object... objects);


}
