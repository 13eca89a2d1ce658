/*
 * An activity that stores itself in a static field when created and clears it when destroyed, so
 * other code can reach the live one.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity; getInstance() is the current one, or null. */
public class AppActivity extends Activity {
    private static AppActivity instance;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // Clears only its own reference, so a newer instance created before this one is destroyed
        // stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
