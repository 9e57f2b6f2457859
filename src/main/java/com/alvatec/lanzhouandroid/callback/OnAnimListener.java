/*
 * Both hooks do nothing by default, so callers override only what they need.
 */
package com.alvatec.lanzhouandroid.callback;

public class OnAnimListener {
    public void onStart() {

    }

    public void onEnd() {

    }
}
