package com.esri.arcgisruntime.mapping.view;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

/**
 * Part of the ArcGIS stand-in: a future whose value is known at once; done listeners are posted to
 * the main thread, as the SDK calls them there.
 */
class DoneFuture<V> implements ListenableFuture<V> {

    private final V value;

    DoneFuture(V value) {
        this.value = value;
    }

    @Override
    public void addDoneListener(Runnable listener) {
        new Handler(Looper.getMainLooper()).post(listener);
    }

    @Override
    public boolean removeDoneListener(Runnable listener) {
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() {
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        return value;
    }
}
