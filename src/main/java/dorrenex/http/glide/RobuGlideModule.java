/*
 * Configures Glide to decode ARGB_8888 and to keep its disk cache in internal storage, sized by
 * RobuHttp. It fetches URLs through a client from RobuHttp's provider, so image requests pass
 * through the same authorisation, logging and signing interceptors as API calls.
 */
package dorrenex.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

import dorrenex.http.R;
import dorrenex.http.RobuHttp;

/**
 * Glide的基本属性与Http相关，所以放在一起
 */
public class RobuGlideModule extends OkHttpGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        // The size defaults to 15728640 bytes from RobuHttp and is taken when Glide applies its
        // options.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, RobuHttp.getGlideCacheSize()));
        //防止Glide将View的tag值设置成ImageView，避免与其它组件对tag的使用产生冲突
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = RobuHttp.okHttpClient();
        // With the default provider this client is a new instance, so turning retries on here
        // leaves Retrofit clients without them.
        client.setRetryOnConnectionFailure(true);
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
