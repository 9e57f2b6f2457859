/*
 * Holds process-wide HTTP settings and builds OkHttp clients and Retrofit builders from them.
 * Callers set the context with init, and may set the Gson, authenticator, signer, cache sizes and
 * provider, then call okHttpClient and retrofit, which pass the work to the current Provider. The
 * default provider wires in interceptors that read the authenticator, signature and DEBUG on each
 * request, so later changes to those reach existing clients. The OkHttp disk cache is created
 * once, on the first client build, under the app cache directory, so init must come first.
 */
package dorrenex.http;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.net.CookieManager;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

import dorrenex.http.okhttp.AuthenticationInterceptor;
import dorrenex.http.okhttp.LoggingInterceptor;
import dorrenex.http.okhttp.SSLEnhancer;
import dorrenex.http.okhttp.SignatureInterceptor;
import dorrenex.http.retrofit.AutoLoginCallAdapterFactory;

/**
 * HTTP相关
 */
public class RobuHttp {

    /**
     * Read on every request by LoggingInterceptor; when false, requests pass through without any
     * logging.
     */
    public static boolean DEBUG;

    private static final String OK_HTTP_CACHE_DIR = "ok_http_cache_dir";

    private static Context context;

    /**
     * 15 * 1024 * 1024 = 15728640 bytes. It is read only when CacheHolder is first loaded, so a
     * change after the first client is built has no effect; zero or less means no cache.
     */
    private static int okHttpCacheSize = 15 * 1024 * 1024; //OkHTTP默认缓存15M
    /**
     * Read by RobuGlideModule when Glide applies its options, so it must be set before Glide first
     * initialises.
     */
    private static int glideCacheSize = 15 * 1024 * 1024; //Glide默认缓存15M
    private static Gson gson;
    private static Authenticator authenticator; //认证器
    private static Signature signature; //签名器

    /**
     * Each call builds a new client with its own CookieManager, so cookies are not shared between
     * clients. Application interceptors run in list order: authorisation, then logging, then
     * signing. The logged request therefore carries the auth changes but not the signature, and
     * the signer sees the authorised request.
     */
    private static Provider provider = new Provider() {
        @Override
        public OkHttpClient okHttpClient() {
            OkHttpClient client = new OkHttpClient();
            if (CacheHolder.okHttpCache != null){
                client.setCache(CacheHolder.okHttpCache);
            }
            SSLEnhancer.enhance(client);
            client.setRetryOnConnectionFailure(false);
            client.setCookieHandler(new CookieManager());
            client.interceptors().add(new AuthenticationInterceptor());
            client.interceptors().add(new LoggingInterceptor());
            client.interceptors().add(new SignatureInterceptor());

            return client;
        }

        @Override
        public Retrofit.Builder retrofit(String baseUrl, OkHttpClient client) {
            // With no global Gson set, the converter uses a default Gson instance. The builder is
            // returned unbuilt so callers can add more before build().
            GsonConverterFactory gsonConverterFactory = gson == null ? GsonConverterFactory.create() : GsonConverterFactory.create(gson);
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(new AutoLoginCallAdapterFactory())
                    .addConverterFactory(gsonConverterFactory);
        }
    };


    /**
     * Keeps the application context rather than the given one, so the static field never holds an
     * Activity. It must run before the first okHttpClient call, because CacheHolder reads context.
     */
    public static void init(Context ctx){
        context = ctx.getApplicationContext();
    }

    public static Context getContext(){
        return context;
    }

    /**
     * OkHTTP缓存大小
     * @return
     */
    public static int getOkHttpCacheSize() {
        return okHttpCacheSize;
    }

    public static void setOkHttpCacheSize(int okHttpCacheSize) {
        RobuHttp.okHttpCacheSize = okHttpCacheSize;
    }

    /**
     * Glide缓存大小
     * @return
     */
    public static int getGlideCacheSize() {
        return glideCacheSize;
    }

    public static void setGlideCacheSize(int glideCacheSize) {
        RobuHttp.glideCacheSize = glideCacheSize;
    }

    /**
     * 设置全局Gson
     * @param gson
     */
    public static void setGson(Gson gson){
        RobuHttp.gson = gson;
    }

    public static Authenticator getAuthenticator() {
        return authenticator;
    }

    /**
     * 设置授权
     */
    public static void setAuthenticator(Authenticator authenticator) {
        RobuHttp.authenticator = authenticator;
    }

    public static Signature getSignature() {
        return signature;
    }

    /**
     * 设置签名
     */
    public static void setSignature(Signature signature) {
        RobuHttp.signature = signature;
    }

    /**
     * 获取Provider
     * @return
     */
    public static Provider getProvider() {
        return provider;
    }

    /**
     * 设置Provider
     * @param provider
     */
    public static void setProvider(Provider provider) {
        RobuHttp.provider = provider;
    }

    public static OkHttpClient okHttpClient(){
        return provider.okHttpClient();
    }

    public static Retrofit.Builder retrofit(String baseUrl, OkHttpClient client) {
        return provider.retrofit(baseUrl, client);
    }

    public interface Provider{
        OkHttpClient okHttpClient();
        Retrofit.Builder retrofit(String baseUrl, OkHttpClient client);
    }

    /**
     * The JVM loads this holder only when okHttpCache is first read, so the cache is built lazily
     * and only once. If the size is positive and context is still null at that point, class
     * initialisation fails with a NullPointerException.
     */
    private static class CacheHolder{
        public static Cache okHttpCache = okHttpCacheSize > 0 ? new Cache(new File(context.getCacheDir(), OK_HTTP_CACHE_DIR), okHttpCacheSize) : null;
    }
}
