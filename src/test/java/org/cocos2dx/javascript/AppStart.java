/*
 * Sets up AppActivity under Robolectric, then runs each ";"-separated entry of the "call" property
 * as a public JavaApi method with space-separated arguments and prints each result. Afterwards it
 * runs pending main-looper work and prints the latest toast and whether the activity is finishing.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Stands in for the game engine's script bridge: starts AppActivity and calls JavaApi by name.
// mvn -q test -Dtest=AppStart -Dcall="getBrand;getMetaData channel;toast hello"
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // With no property the split yields one empty string, whose empty first word matches no
        // method, so nothing is called.
        for (String call : System.getProperty("call", "").split(";")) {
            String[] words = call.trim().split(" +");
            for (Method method : JavaApi.class.getMethods()) {
                // Methods are matched by name and argument count only, so each overload with that
                // count is invoked.
                if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                    Object[] args = new Object[words.length - 1];
                    for (int i = 0; i < args.length; i++) {
                        // int parameters are parsed, throwing NumberFormatException on non-digits;
                        // every other parameter gets the raw word, so "logcat 2 hi" passes (2,
                        // "hi").
                        boolean isInt = method.getParameterTypes()[i] == int.class;
                        args[i] = isInt ? Integer.valueOf(words[i + 1]) : words[i + 1];
                    }
                    System.out.println(call.trim() + " -> " + method.invoke(null, args));
                }
            }
        }
        // Lets posted work such as toasts run before their results are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("finishing: " + activity.isFinishing());
    }
}
