/*
 * View contract through which its presenter of type T is handed over.
 */
package com.alvatec.lanzhouandroid.ui;

public interface BaseView<T>{
    void setPresenter(T presenter);

}
