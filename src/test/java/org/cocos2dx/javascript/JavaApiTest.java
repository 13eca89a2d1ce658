/*
 * Robolectric tests that call JavaApi's static methods against a freshly set-up AppActivity and
 * compare the results with values placed in Robolectric shadows, settings and the build. The last
 * test destroys the activity first and expects every call to fall back to empty results and do
 * nothing.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.JavaApi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.nio.file.*;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JavaApiTest {
    /**
     * JUnit builds a new test object for each test method, so these initializers give every test
     * its own started activity.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
    private final AppActivity activity = controller.setup().get();

    @Test
    public void versionAndMetaData() {
        // Expects version code 1, name "1.0", channel "official", and "" for a missing key: a null
        // would concatenate as "null".
        assertEquals("1 1.0 official ", getAppVerCode() + " " + getAppVerName() + " " + getMetaData("channel") + " " + getMetaData("none"));
    }

    @Test
    public void deviceInfoAndTimeZone() {
        ShadowBuild.setBrand("brand");
        ShadowBuild.setModel("model");
        ShadowBuild.setProduct("product");
        ShadowBuild.setVersionRelease("os");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "serial");
        assertEquals("brand model product os serial", String.join(" ", getBrand(), getModel(), getProduct(), getOSVer(), getSerial()));
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        assertEquals("Asia/Tokyo JST", getTimeZoneID() + " " + getTimeZone());
        // Passing null restores the JVM's original default zone so later tests are not affected.
        TimeZone.setDefault(null);
    }

    @Test
    public void identifiers() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setDeviceId("device");
        telephony.setSubscriberId("imsi");
        assertEquals("aid device imsi", String.join(" ", getAndroidID(), getDeviceID(), getIMSI()));
        // Without the permission both telephony reads throw, so both calls must return "".
        telephony.setReadPhoneStatePermission(false);
        assertEquals("", getDeviceID() + getIMSI());
        assertEquals(36, getUniqueID().length());
        // Equal results across calls show the id is stored, not regenerated.
        assertEquals(getUniqueID(), getUniqueID());
        Path eth0 = Path.of("/sys/class/net/eth0/address");
        // The expected address comes from the host machine's sysfs entry, or "" when the host has
        // no eth0.
        assertEquals(Files.exists(eth0) ? Files.readString(eth0).trim() : "", getMacByEth());
    }

    @Test
    public void openAppAndBrowser() {
        assertTrue(openApp(activity.getPackageName(), AppActivity.class.getName()));
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(openBrowser("https://example.org/"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.org/", intent.getAction() + " " + intent.getData());
        // From here Robolectric resolves started intents, so an unknown component throws and
        // openApp must return false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(openApp("not.installed", "not.installed.Main"));
    }

    @Test
    public void toast() {
        JavaApi.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logcat() {
        for (int level : new int[] {0, 2, 3, 1}) {
            JavaApi.logcat(level, "message");
        }
        String types = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
            types += item.type;
        }
        // Levels 0, 2, 3, 1 must be logged as DEBUG, WARN, ERROR, INFO, so the expected string is
        // "3564".
        assertEquals("" + Log.DEBUG + Log.WARN + Log.ERROR + Log.INFO, types);
    }

    @Test
    public void exitApp() {
        JavaApi.exitApp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noActivity() {
        // Destroying runs onDestroy, which clears AppActivity's stored instance.
        controller.destroy();
        // "0" holds only if every string call gives "" and the version code is 0.
        assertEquals("0", getAndroidID() + getAppVerName() + getDeviceID() + getIMSI() + getMetaData("channel") + getUniqueID() + getAppVerCode());
        assertFalse(openApp(activity.getPackageName(), AppActivity.class.getName()) || openBrowser("https://example.org/"));
        JavaApi.exitApp();
        JavaApi.toast("hello");
        // Neither exitApp nor toast may act once the activity is gone.
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
