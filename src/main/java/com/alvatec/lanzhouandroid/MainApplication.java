/*
 * Initialises app-wide services once per process when the Application is created: the local
 * database, the HTTP client with its authenticator and request signature, the service layer with
 * the server URL from resources, and the image loader.
 */
package com.alvatec.lanzhouandroid;

import android.app.Application;

import com.alvatec.lanzhouandroid.network.ServiceSignature;
import com.alvatec.lanzhouandroid.network.TokenAuthenticator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.litepal.LitePal;

import dorrenex.http.RobuHttp;
import zenvavik.service.Services;

public class MainApplication extends Application {

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance returns this from here on; before this runs it returns
        // null.
        instance = this;
        LitePal.initialize(this);
        RobuHttp.init(this);
        RobuHttp.setAuthenticator(new TokenAuthenticator());
        RobuHttp.setSignature(new ServiceSignature());
        Services.init(getString(R.string.server_url));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
