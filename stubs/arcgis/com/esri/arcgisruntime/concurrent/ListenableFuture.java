package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

/**
 * Stand-in for ArcGIS Runtime's ListenableFuture (the SDK is not served here): a Future whose done
 * listeners run on the main thread once the result is there.
 */
public interface ListenableFuture<V> extends Future<V> {

    void addDoneListener(Runnable listener);

    boolean removeDoneListener(Runnable listener);
}
