package com.alvatec.lanzhouandroid;

import android.app.Application;

import com.alvatec.lanzhouandroid.network.ServiceSignature;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dorrenex.http.RobuHttp;

public class MainApplication extends Application {

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RobuHttp.init(this);
        RobuHttp.setSignature(new ServiceSignature());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
