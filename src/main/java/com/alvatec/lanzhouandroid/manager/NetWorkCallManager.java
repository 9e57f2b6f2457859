/*
 * Keeps Retrofit calls in a map keyed by tag so a caller can cancel one or all of them: putCall
 * registers a call, removeCall forgets one, and cancel sweeps every entry and then empties the
 * map.
 */
package com.alvatec.lanzhouandroid.manager;

import com.alvatec.lanzhouandroid.util.CallUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import retrofit.Call;

@SuppressWarnings("rawtypes")
public class NetWorkCallManager {


    /**
     * 所有请求队列
     */
    private Map<String, Call> mCallMap = new HashMap<>();

    private boolean isAllCanceled = false;
    /**
     * A reused tag cancels the call it held before the new call replaces it, so one tag holds at
     * most one call.
     */
    public void putCall(String tag, Call call) {
        if (mCallMap.containsKey(tag)) {
            cancelCall(tag);
        }
        mCallMap.put(tag, call);
    }

    public void removeCall(String tag) {
        mCallMap.remove(tag);
    }

    /**
     * The entry stays in the map, and an unknown tag passes null to CallUtils.
     */
    public void cancelCall(String tag) {
        CallUtils.cancelQuietly(mCallMap.get(tag));
    }
    public void cancel() {
        Set<String> keys = this.mCallMap.keySet();
        Iterator<String> iterator = keys.iterator();

        while(iterator.hasNext()) {
            String key = iterator.next();
            this.cancelCall(key);
        }

        this.mCallMap.clear();
        // No method here sets this flag back to false.
        this.isAllCanceled = true;
    }

    public boolean isAllCanceled() {
        return this.isAllCanceled;
    }

}
