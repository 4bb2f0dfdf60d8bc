/*
 * Identifiers come from TelephonyManager, the network interfaces and DeviceInfoUtils, and screen
 * facts from display metrics and resources. Each method reads the system afresh on every call, and
 * none keeps state. The telephony and interface readers catch their exceptions and return the
 * empty string rather than throwing.
 */
package com.zhy.qianyan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.zhy.qianyan.core.utils.DeviceInfoUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device facts that the React Native version reports (identifiers, network, screen). An
 * identifier that the system withholds from the app is "".
 */
public class DeviceInfoUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            // Both caught exceptions and a null IMEI lead to "", so a denied or unsupported lookup
            // never reaches the caller as an error.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    public static String getNewImei(Context context) {
        // This is the same lookup as getIMEI under another name.
        return getIMEI(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    /** The location area code of the serving GSM cell, or "". */
    @SuppressLint("MissingPermission")
    public static String getLac(Context context) {
        try {
            Object location = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation();
            // Any location that isn't a GsmCellLocation gives "", null included; an unknown GSM
            // area code comes through as "-1".
            return location instanceof GsmCellLocation ? String.valueOf(((GsmCellLocation) location).getLac()) : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return DeviceInfoUtils.INSTANCE.getAndroidId(context);
    }

    /** The first non-loopback IPv4 address of the device's interfaces, or "". */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, so the
            // first qualifying address wins; IPv6 and loopback addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The hardware address of wlan0, or "" where the system hides it. */
    public static String getNewMac() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                // The name match ignores case; other interfaces are skipped even when they have an
                // address.
                if ("wlan0".equalsIgnoreCase(networkInterface.getName()) && mac != null) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two upper-case hex digits joined by colons, so bytes
                        // 0x0A and -1 give "0A:FF", because %02X prints a negative byte in its
                        // unsigned form.
                        builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    }
                    return builder.toString();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getModel() {
        return DeviceInfoUtils.INSTANCE.getModel();
    }

    public static String getBrand() {
        return DeviceInfoUtils.INSTANCE.getBrand();
    }

    public static boolean isHuaWei() {
        // Also true for an Honor brand whose manufacturer string is something else.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        // If the platform has no such dimension the id is 0 and so is the result; otherwise the
        // dimension is returned even when no bar is shown.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNotificationEnabled(Context context) {
        // This goes through ApkUtils, so both classes report the same notification switch.
        return ApkUtils.isNotificationEnabled(context);
    }
}
