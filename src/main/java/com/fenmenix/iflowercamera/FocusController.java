/*
 * Turns accelerometer readings into a focus trigger. Each event is compared with the one before
 * it. Once the device has moved and then held still for more than 500 ms, the FocusListener is
 * called once. onStart resets the state and registers for events, onStop unregisters, and the
 * listener can be set at any time.
 */
package com.fenmenix.iflowercamera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

public class FocusController implements SensorEventListener {

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_STATIC = 1;
    public static final int STATE_MOVED = 2;

    public interface FocusListener {
        void onFocus();
    }

    public static final String TAG = "SensorController";
    /**
     * STATE_DEFAULT means no earlier reading is stored yet. Each handled event ends in STATIC, so
     * MOVED lasts only within a single event.
     */
    private int state = STATE_DEFAULT;
    private float mX, mY, mZ;
    private FocusListener mFocusListener;
    boolean canFocusIn = false;
    private long lastFocusTime = 0;

    private SensorManager mSensorManager;
    private Sensor mSensor;

    public FocusController(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    private void restParams() {
        state = STATE_DEFAULT;
        canFocusIn = false;
        mX = mY = mZ = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long currentTime = SystemClock.elapsedRealtime();

        // The first event after a reset only records a baseline. Example: (0, 0, 9.8) followed by
        // (0.5, 0.5, 9.8) gives sqrt(0.25 + 0.25) ≈ 0.71, which is above 0.6, so it counts as
        // movement.
        if (STATE_DEFAULT != state) {
            float px = Math.abs(mX - x);
            float py = Math.abs(mY - y);
            float pz = Math.abs(mZ - z);
            double value = Math.sqrt(px * px + py * py + pz * pz);
            if (value > 0.6) {
                state = STATE_MOVED;
            }
        }
        mX = x;
        mY = y;
        mZ = z;
        if (state == STATE_MOVED) {
            // 重置重新计算间隔
            lastFocusTime = currentTime;
            canFocusIn = true;
        }
        // lastFocusTime was just set on movement, so this fires only on a later, still event. Any
        // new movement pushes the 500 ms window back again.
        if (canFocusIn && currentTime - lastFocusTime > 500) {
            canFocusIn = false;
            if (mFocusListener != null) {
                mFocusListener.onFocus();
            }
            lastFocusTime = currentTime;
        }
        state = STATE_STATIC;

    }

    public void onStart() {
        restParams();
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onStop() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    public void setCameraFocusListener(FocusListener focusListener) {
        mFocusListener = focusListener;
    }
}
