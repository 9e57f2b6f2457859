package zenvavik.utils;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

import dorrenex.http.okhttp.LoggingInterceptor;

public class MyInterceptor extends LoggingInterceptor {

    /**
     * Logs the status and the whole body of one response, then returns what
     * LoggingInterceptor.intercept yields for the same chain.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        //拦截网络请求
        Response  response  = chain.proceed(chain.request());
        Log.d("网络访问基本信息：",response.toString());
        Log.d("网络访问json数据：",response.body().string());
        return super.intercept(chain);
    }
}
