package zenvavik.service;

import compat.json.Response;

import retrofit.Call;
import retrofit.http.GET;
import zenvavik.bean.ShareApp;

/**
 * Retrofit interface for the share endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface ShareService {

    /**
     * 获得分享应用的地址
     */
    @GET("share/app")
    Call<Response<ShareApp>> getShareApp();
}
