package com.alvatec.lanzhouandroid;

import com.alvatec.lanzhouandroid.data.preference.AccountCenter;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.login.MobileLoginActivity;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: each test gets a fresh application, so the app's process-wide state (singletons
 * holding the previous one's preferences, cached toasts, click debouncing) is reset first; network
 * replies arrive on the main looper.
 */
public class AppTestUtil {

    public static void reset() throws Exception {
        setStatic(DataCenter.class, "mSharedPreferencesManager", null);
        setStatic(AccountCenter.class, "ourInstance", null);
        setStatic(ToastUtils.class, "mToastShort", null);
        setStatic(ToastUtils.class, "mToastLong", null);
        MobileLoginActivity.isResume = false;
        // ButterKnife blocks clicks until a posted task runs; a test that ended first left it blocked.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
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
