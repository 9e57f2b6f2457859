package zenvavik.service;

import compat.json.Response;

import zenvavik.bean.FeedbacksModel;
import zenvavik.bean.LoginToken;
import zenvavik.bean.Mobile;
import zenvavik.bean.NumberLogin;
import zenvavik.bean.UserInformation;
import zenvavik.bean.UserInformation2;
import zenvavik.bean.UserMessage;
import zenvavik.bean.post.LoginUser;
import zenvavik.utils.RequestConstants;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit interface for the user endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface UserService {

    /**
     * 账号密码登录
     */
    @POST("users/login")
    Call<Response<LoginToken>> getLogin(@Body LoginUser loginUser);

    /**
     * 发送短信验证码; 请求带 need_sign 头, 由 ServiceSignature 签名
     */
    @Headers(RequestConstants.SIGN_HEAD)
    @POST("users/sms-code")
    Call<Response<String>> getVerificationCode(@Body Mobile mobile);

    /**
     * 手机号加验证码登录
     */
    @POST("users/mobile-login")
    Call<Response<LoginToken>> mobileLogin(@Body NumberLogin numberLogin);

    /**
     * 用 refreshToken 换新的登录凭证
     */
    @POST("users/refresh-token")
    Call<Response<LoginToken>> refreshLogin(@Body LoginToken loginToken);

    /**
     * 当前登录用户的资料
     */
    @GET("users/me")
    Call<Response<UserInformation>> getMyInformation();

    /**
     * 修改用户资料
     */
    @PUT("users/{id}")
    Call<Response<UserInformation2>> updateUser(@Path("id") int id, @Body UserInformation2 userInformation);

    /**
     * 意见反馈
     */
    @POST("feedbacks")
    Call<Response<FeedbacksModel>> putFeedBacks(@Body FeedbacksModel feedbacksModel);

    /**
     * 我的消息, 分页 (page 从 0 开始)
     */
    @GET("messages")
    Call<Response<UserMessage>> getUserMessage(@Query("page") int page, @Query("size") int size);

    /**
     * 全部标为已读, 返回标记的条数
     */
    @PUT("messages/read-all")
    Call<Response<Integer>> readAllMessage();
}
