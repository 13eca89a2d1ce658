/*
 * Static helpers that read the app's own package info, phone and settings identifiers, build
 * fields, the time zone and a network hardware address, and that start activities or end the
 * process. The package and telephony readers catch their expected exception and return a fallback
 * (null, 0 or ""), so callers get a value instead of a throw. The methods that take a Context need
 * a live one; the no-argument ones read only static platform state. f() keeps a random id in
 * private SharedPreferences so that later calls in the same install return that same string.
 */
package org.a.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.StringJoiner;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceUtil {
    // Finishes the activity and ends the app's process.
    public static void a(Activity activity) {
        // finish() only schedules the activity's end; killProcess then stops the process at once,
        // so later lifecycle callbacks may never run.
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    // The app's versionName, or null when not found.
    public static String a(Context context) {
        try {
            // Flag 0 asks for no extra package data, since only versionName is read; the own
            // package name is normally found, but the checked exception must still be caught.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // The app's versionCode, or 0 when not found.
    public static int b(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // The app's meta-data value under name, or null.
    public static String b(Context context, String name) {
        try {
            // Without GET_META_DATA the metaData bundle is not filled in; even with it, metaData
            // is null when the manifest declares no entries, hence the check below.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString gives null both for a missing key and for a value that is not a
            // String.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // The device id, or "" when not allowed.
    public static String c(Context context) {
        try {
            // Reading the device id without READ_PHONE_STATE throws SecurityException, which
            // becomes "" here.
            return context.getSystemService(TelephonyManager.class).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    // The IMSI, or "" when not allowed.
    public static String d(Context context) {
        try {
            return context.getSystemService(TelephonyManager.class).getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    // Settings.Secure.ANDROID_ID.
    public static String e(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // A random id kept for this install.
    public static String f(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("DeviceUtil", Context.MODE_PRIVATE);
        if (!prefs.contains("uniqueID")) {
            // apply() writes to disk later but updates the in-memory store at once, so the read
            // below already sees the new id; a UUID string is 36 characters (32 hex digits and 4
            // hyphens).
            prefs.edit().putString("uniqueID", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("uniqueID", "");
    }

    // Starts the app's activity; false when it isn't installed.
    public static boolean a(Context context, String packageName, String className) {
        // An explicit component; if the package or class does not exist, startActivity throws
        // ActivityNotFoundException and this returns false.
        return start(context, new Intent().setClassName(packageName, className));
    }

    // Opens url; false when nothing can.
    public static boolean a(Context context, String url) {
        // Uri.parse does not validate the text, so false comes only when no activity handles the
        // view intent.
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity; only
     * ActivityNotFoundException is turned into false, other failures still propagate.
     */
    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // a() to g(): what JavaApi's getter names.
    public static String a() {
        return Build.VERSION.RELEASE;
    }

    public static String b() {
        return Build.MODEL;
    }

    public static String c() {
        return Build.PRODUCT;
    }

    public static String d() {
        return Build.BRAND;
    }

    public static String e() {
        return Build.SERIAL;
    }

    public static String f() {
        // false picks the standard, non-daylight name and SHORT the abbreviation, so Asia/Tokyo
        // gives "JST".
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String g() {
        return TimeZone.getDefault().getID();
    }

    // eth0's address as aa:bb:cc:dd:ee:ff, or "".
    public static String h() {
        StringJoiner mac = new StringJoiner(":");
        try {
            NetworkInterface eth0 = NetworkInterface.getByName("eth0");
            // A missing eth0 or a null hardware address yields an empty array, so the loop adds
            // nothing and "" is returned.
            for (byte b : eth0 == null || eth0.getHardwareAddress() == null ? new byte[0] : eth0.getHardwareAddress()) {
                // Formatting a Byte with %02x adds 256 to negatives, so byte -1 prints "ff" and
                // byte 10 prints "0a".
                mac.add(String.format("%02x", b));
            }
        } catch (SocketException e) {
            // A failure in either lookup returns "" rather than a partly joined address.
            return "";
        }
        return mac.toString();
    }
}
