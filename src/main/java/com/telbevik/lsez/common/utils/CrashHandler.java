/*
 * Holds one process-wide handler from getInstance; init must run once with a context before any
 * crash for a file to be written. On a crash, uncaughtException builds the report in
 * saveCrashInfo, logs it and saves it, then passes the same thread and exception to the handler
 * found at init time.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler installed by the application: writes the crash with the app and
 * device versions to files/crash/crash-&lt;time&gt;.log, then hands the exception on to the handler
 * that was installed before (which ends the process as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final String CRASH_DIR = "crash";

    private static volatile CrashHandler sInstance;

    /**
     * Null until init, in which case reports go to logcat only and the version line is empty.
     */
    private Context mContext;
    /**
     * The handler that was the default when init first ran; it may be null if none was set.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Installing twice keeps the first previous handler, so it never chains to itself.
     */
    public void init(Context context) {
        // The application context outlives any activity passed in; the fallback covers a context
        // whose getApplicationContext gives null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Catching Throwable here means a failure while writing the report, such as a full disk,
        // still lets the previous handler run.
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable e) {
            Log.e(TAG, "saving crash log failed", e);
        }
        // With no previous handler, nothing here ends the process or shows the usual crash dialog.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private String getVersionName() {
        if (mContext == null) {
            return "";
        }
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        // One Date feeds both the time header and the file name, so the two always match.
        Date now = new Date();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
        printWriter.println("thread: " + thread.getName());
        printWriter.println("app version: " + getVersionName());
        printWriter.println("device: " + Build.MANUFACTURER + " " + Build.MODEL);
        printWriter.println("android: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
        printWriter.println();
        ex.printStackTrace(printWriter);
        printWriter.flush();
        // The whole report is built in memory first, so the logcat copy and the file copy are the
        // same text.
        String report = writer.toString();
        Log.e(TAG, report);

        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getFilesDir(), CRASH_DIR);
        // If the folder can neither be found nor created, the report exists only in logcat.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(now) + ".log";
        // Any exception from opening or writing the file goes up to the catch in
        // uncaughtException; the finally still closes the stream once it is open.
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        try {
            out.write(report.getBytes(Charset.forName("UTF-8")));
        } finally {
            out.close();
        }
    }
}
