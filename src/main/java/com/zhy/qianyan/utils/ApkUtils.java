package com.zhy.qianyan.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.zhy.qianyan.MainApplication;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's package facts (version, channel, debug build), its app-store pages and notification
 * switches, for the React Native version.
 */
public class ApkUtils {

    /** The installed app stores, looked up once and kept until MainActivity ends (it clears them). */
    public static PackageManager packageManager;
    public static List<ResolveInfo> packageData;
    public static List<String> NameList;

    /** A debuggable build talks to the test pages. */
    public static boolean isDev() {
        Context context = MainApplication.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The channel that the manifest's UMENG_CHANNEL meta-data names, or "" without one. */
    public static String gainAPKChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = metaData == null ? null : metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The package name of an APK file, or "" when it is not one. */
    public static String getPackageName(Context context, String apkPath) {
        android.content.pm.PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? "" : info.packageName;
    }

    /** The text with each Chinese character in its pinyin, without tones; others as they are. */
    public static String getPingYin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            builder.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0].replaceAll("[0-9]", ""));
        }
        return builder.toString();
    }

    public static boolean judgeAPPInstall(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Intent marketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The packages of the installed app stores, those that open a market:// page. */
    public static WritableArray getInstallAppMarkets(Context context) {
        if (NameList == null) {
            packageManager = context.getPackageManager();
            packageData = packageManager.queryIntentActivities(marketIntent(context), 0);
            NameList = new ArrayList<>();
            for (ResolveInfo info : packageData) {
                NameList.add(info.activityInfo.packageName);
            }
        }
        WritableArray markets = Arguments.createArray();
        for (String name : NameList) {
            markets.pushString(name);
        }
        return markets;
    }

    /** The app's page in the given store. */
    public static void launchAppDetail(String marketPackageName, Context context) {
        Intent intent = marketIntent(context);
        intent.setPackage(marketPackageName);
        context.startActivity(intent);
    }

    /** The app's page in the store the system picks. */
    public static void launchAppDetail(Context context) {
        context.startActivity(marketIntent(context));
    }

    /** The app's page in the first installed store, or in the one the system picks. */
    public static void launchShorthandAppDetail(Activity activity) {
        WritableArray markets = getInstallAppMarkets(activity);
        if (markets.size() > 0) {
            launchAppDetail(markets.getString(0), activity);
        } else {
            launchAppDetail(activity);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The importance of the app's notifications is not turned off. */
    public static boolean isNotificationCommonEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /** The crash logs that CrashHandler wrote, oldest first. */
    public static List<File> gainErrorLogFile() {
        File[] files = CrashHandler.getLogFolder().listFiles();
        List<File> list = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        list.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return list;
    }

    public static byte[] getByteStream(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
