package com.zhy.qianyan.utils;

import android.content.Context;

import com.zhy.qianyan.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception's stack trace to a log file of its own (which JS can send on,
 * ApkUtils.gainErrorLogFile), then hands the exception on to the handler before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public static File getLogFolder() {
        return new File(MainApplication.getContext().getFilesDir(), "crash");
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File folder = getLogFolder();
        folder.mkdirs();
        try (PrintWriter writer = new PrintWriter(new File(folder, "crash_" + System.currentTimeMillis() + ".log"))) {
            throwable.printStackTrace(writer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
