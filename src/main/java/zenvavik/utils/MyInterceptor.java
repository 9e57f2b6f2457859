package zenvavik.utils;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import dorrenex.http.okhttp.LoggingInterceptor;

public class MyInterceptor extends LoggingInterceptor {

    /**
     * Logs the status and the whole body of the response that
     * LoggingInterceptor.intercept yields for the chain, then returns it.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        //拦截网络请求
        Response  response  = super.intercept(chain);
        String bodyString = response.body().string();
        Log.d("网络访问基本信息：",response.toString());
        Log.d("网络访问json数据：",bodyString);
        return response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), bodyString))
                .build();
    }
}
