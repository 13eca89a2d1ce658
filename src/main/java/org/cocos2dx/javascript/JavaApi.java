/*
 * Exposes device, app and logging helpers as static methods that take no activity argument. Most
 * fetch the current AppActivity through AppActivity.getInstance(), hand it to a DeviceUtil call
 * and return the result. When no activity is available they log an error and return a fixed
 * fallback: empty string, 0 or false. The brand, model, OS, product, serial, time zone and MAC
 * getters need no activity and always delegate directly. Work that touches the screen or closes
 * the app is posted with runOnUiThread rather than run on the caller's thread.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.a.a.DeviceUtil;

public class JavaApi {
    /**
     * The fully qualified class name is the tag for every log line written here, including
     * messages passed to logcat.
     */
    public static final String TAG = JavaApi.class.getName();

    /**
     * The DeviceUtil call runs later on the UI thread, so this method returns before it has
     * happened and reports nothing back.
     */
    public static void exitApp() {
        final AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceUtil.a(instance);
                }
            });
        } else {
            Log.e(TAG, "exitApp(): instance is null");
        }
    }

    public static String getAndroidID() {
        // The empty string is what callers receive when there is no activity, so they should treat
        // "" as "unavailable".
        String androidID = "";
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            androidID = DeviceUtil.e(instance);
        } else {
            Log.e(TAG, "getAndroidID(): instance is null");
        }
        return androidID;
    }

    public static int getAppVerCode() {
        // A version code of 0 is the fallback when no activity exists, so 0 cannot be told apart
        // from a real failure.
        int versionCode = 0;
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            versionCode = DeviceUtil.b(instance);
        } else {
            Log.e(TAG, "getAppVerCode(): instance is null");
        }
        return versionCode;
    }

    public static String getAppVerName() {
        String versionName = "";
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            versionName = DeviceUtil.a((Context) instance);
            // A null from the lookup is turned into "", so with an activity present this method
            // does not return null.
            if (versionName == null) {
                versionName = "";
            }
        } else {
            Log.e(TAG, "getAppVerName(): instance is null");
        }
        return versionName;
    }

    public static String getBrand() {
        // The start and end debug lines bracket the DeviceUtil call, which makes a slow or hanging
        // call visible in logcat.
        Log.d(TAG, "getBrand() start");
        String brand = DeviceUtil.d();
        Log.d(TAG, "getBrand() end");
        return brand;
    }

    /**
     * Same pattern as getAndroidID: "" when no activity is available.
     */
    public static String getDeviceID() {
        String deviceID = "";
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            deviceID = DeviceUtil.c(instance);
        } else {
            Log.e(TAG, "getDeviceID(): instance is null");
        }
        return deviceID;
    }

    public static String getIMSI() {
        String imsi = "";
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            imsi = DeviceUtil.d(instance);
        } else {
            Log.e(TAG, "getIMSI(): instance is null");
        }
        return imsi;
    }

    public static String getMacByEth() {
        Log.d(TAG, "getMacByEth() start");
        String mac = DeviceUtil.h();
        Log.d(TAG, "getMacByEth() end");
        return mac;
    }

    /**
     * The name is passed through unchanged. A null result becomes "", so a missing entry and a
     * missing activity both yield "".
     */
    public static String getMetaData(String name) {
        String value = "";
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            value = DeviceUtil.b(instance, name);
            if (value == null) {
                value = "";
            }
        } else {
            Log.e(TAG, "getMetaData(): instance is null");
        }
        return value;
    }

    public static String getModel() {
        Log.d(TAG, "getModel() start");
        String model = DeviceUtil.b();
        Log.d(TAG, "getModel() end");
        return model;
    }

    public static String getOSVer() {
        Log.d(TAG, "getOSVer() start");
        String osVer = DeviceUtil.a();
        Log.d(TAG, "getOSVer() end");
        return osVer;
    }

    public static String getProduct() {
        Log.d(TAG, "getProduct() start");
        String product = DeviceUtil.c();
        Log.d(TAG, "getProduct() end");
        return product;
    }

    public static String getSerial() {
        Log.d(TAG, "getSerial() start");
        String serial = DeviceUtil.e();
        Log.d(TAG, "getSerial() end");
        return serial;
    }

    public static String getTimeZone() {
        Log.d(TAG, "getTimeZone() start");
        String timeZone = DeviceUtil.f();
        Log.d(TAG, "getTimeZone() end");
        return timeZone;
    }

    public static String getTimeZoneID() {
        Log.d(TAG, "getTimeZoneID() start");
        String timeZoneID = DeviceUtil.g();
        Log.d(TAG, "getTimeZoneID() end");
        return timeZoneID;
    }

    /**
     * Falls back to "" and logs an error when AppActivity.getInstance() returns null.
     */
    public static String getUniqueID() {
        String uniqueID = "";
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            uniqueID = DeviceUtil.f(instance);
        } else {
            Log.e(TAG, "getUniqueID(): instance is null");
        }
        return uniqueID;
    }

    // level: 0 = debug, 2 = warn, 3 = error, anything else = info
    public static void logcat(int level, String msg) {
        switch (level) {
            case 0:
                Log.d(TAG, msg);
                break;

            case 2:
                Log.w(TAG, msg);
                break;

            case 3:
                Log.e(TAG, msg);
                break;

            // Level 1, negative values and anything above 3 all land here; for example logcat(1,
            // "x") and logcat(7, "x") both log at info.
            default:
                Log.i(TAG, msg);
                break;
        }
    }

    /**
     * false covers both "no activity" and whatever the DeviceUtil call reports as failure, so
     * callers cannot distinguish the two.
     */
    public static boolean openApp(String packageName, String className) {
        boolean isOpenApp = false;
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            isOpenApp = DeviceUtil.a(instance, packageName, className);
        } else {
            Log.e(TAG, "openApp(): instance is null");
        }
        return isOpenApp;
    }

    /**
     * As in openApp, a false result may simply mean no activity was available when the call was
     * made.
     */
    public static boolean openBrowser(String url) {
        boolean isOpenBrowser = false;
        AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            isOpenBrowser = DeviceUtil.a(instance, url);
        } else {
            Log.e(TAG, "openBrowser(): instance is null");
        }
        return isOpenBrowser;
    }

    /**
     * msg and instance are final so the anonymous Runnable can capture them. Toast display is
     * posted to the UI thread because Android requires it there, and this method may be called
     * from another thread.
     */
    public static void toast(final String msg) {
        final AppActivity instance = AppActivity.getInstance();
        if (instance != null) {
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Log.e(TAG, "toast(): instance is null");
        }
    }
}
