package com.alvatec.lanzhouandroid;

import com.alvatec.lanzhouandroid.data.preference.AccountCenter;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.login.MobileLoginActivity;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: each test gets a fresh application, so the app's process-wide singletons (which
 * hold the previous one's preferences) are dropped first; network replies arrive on the main looper.
 */
public class AppTestUtil {

    public static void reset() throws Exception {
        setStatic(DataCenter.class, "mSharedPreferencesManager", null);
        setStatic(AccountCenter.class, "ourInstance", null);
        setStatic(ToastUtils.class, "mToastShort", null);
        setStatic(ToastUtils.class, "mToastLong", null);
        MobileLoginActivity.isResume = false;
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
