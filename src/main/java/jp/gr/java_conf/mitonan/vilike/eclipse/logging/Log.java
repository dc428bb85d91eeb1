package jp.gr.java_conf.mitonan.vilike.eclipse.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of the plug-in, over java.util.logging.
 */
public final class Log {
    /** Logger */
    private final Logger logger;

    /**
     * @param logger Logger
     */
    private Log(Logger logger) {
        this.logger = logger;
    }

    /**
     * get a logger.
     * @param clazz class that logs
     * @return Log
     */
    public static Log getLog(Class<?> clazz) {
        return new Log(Logger.getLogger(clazz.getName()));
    }

    /**
     * log a warning.
     * @param message message
     * @param t cause
     */
    public void warn(String message, Throwable t) {
        logger.log(Level.WARNING, message, t);
    }
}
