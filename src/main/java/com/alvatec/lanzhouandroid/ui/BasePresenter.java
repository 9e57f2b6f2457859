/*
 * Presenter contract with a single start entry point.
 */
package com.alvatec.lanzhouandroid.ui;

public interface BasePresenter {
    void start();
}
