package com.telbevik.mcrn_printer.utils.consts;

/**
 * Describe: 日志接口 Interface of logger
 */
public interface ILogger {
    /**
     * Interface fields are implicitly static and final, so these flags are constants; the showLog
     * and showStackTrace setters cannot change them and implementations must keep their own state.
     */
    public static final String defaultTag = "ARouter::";
    public static final boolean isShowLog = false;
    public static final boolean isShowStackTrace = false;

    /**
     * Default is false, if you want use ARouter@{logger}, please call this method first.
     *
     * @param showLog Set true use ARouter logger
     */
    public void showLog(boolean showLog);

    /**
     * Default is false, if you want printThreadStack like AndroidLog, please call this method first.
     *
     * @param showStackTrace Set true use printThreadStack
     */
    public void showStackTrace(boolean showStackTrace);

    public void debug(String tag, String message);

    public void info(String tag, String message);

    public void warning(String tag, String message);

    public void error(String tag, String message);

    public void monitor(String message);

    /**
     * 是否处于监听模式
     * @return boolean
     */
    public boolean isMonitorMode();

    public String getDefaultTag();

    /**
     * Single-argument overloads take only a message; the parameter name reuses the constant's name
     * but is just the text to log.
     */
    public void info(String defaultTag);

    public void error(String defaultTag);

    public void warning(String defaultTag);
}
