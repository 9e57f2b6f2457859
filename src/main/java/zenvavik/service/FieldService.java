package zenvavik.service;

import compat.json.Response;

import java.util.List;

import zenvavik.bean.NetQuadrat;
import zenvavik.bean.POIAddress;
import zenvavik.bean.QuadratList;
import zenvavik.bean.SimpleData;
import zenvavik.bean.Statistics;
import zenvavik.bean.StatisticsCharts;
import zenvavik.bean.Synchronousdata;
import zenvavik.bean.litepal.Project;
import zenvavik.bean.post.AddSample;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit interface for the field endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface FieldService {

    /**
     * 当前用户参与的项目
     */
    @GET("projects")
    Call<Response<List<Project>>> getProjects();

    /**
     * 项目的同步数据: 模板、成员、样地和样方
     */
    @GET("projects/{id}/synchronous")
    Call<Response<Synchronousdata>> getSynchronousdata(@Path("id") int projectId);

    /**
     * 扫码加入项目
     */
    @POST("projects/{id}/users")
    Call<Response<String>> QrCodeJoinProject(@Path("id") int projectId, @Query("userId") int userId);

    /**
     * 添加样地
     */
    @POST("projects/{id}/samples")
    Call<Response<SimpleData>> addSimple(@Path("id") int projectId, @Body AddSample addSample);

    /**
     * 逆地理编码 (geocoder style: postStr={"lon":..,"lat":..,"ver":1}, type=geocode, tk=key); the
     * answer is the geocoder's own JSON, not the Response envelope.
     */
    @GET("geocoder")
    Call<POIAddress> getAddress(@Query("postStr") String postStr, @Query("type") String type, @Query("tk") String tk);

    /**
     * 项目统计 (物种频度)
     */
    @GET("projects/{id}/statistics")
    Call<Response<Statistics>> getStatistics(@Path("id") int projectId);

    /**
     * 项目统计图表 (每个样地的平均高度、鲜重、盖度)
     */
    @GET("projects/{id}/statistics/charts")
    Call<Response<List<StatisticsCharts>>> getStatisticsCharts(@Path("id") int projectId);

    /**
     * 平台上某样地（平台样地 id）的样方列表
     */
    @GET("samples/{id}/quadrats")
    Call<Response<QuadratList>> getSampleQuadrats(@Path("id") int sampleId);

    /**
     * 平台样方详情
     */
    @GET("quadrats/{id}")
    Call<Response<NetQuadrat>> getNetQuadrat(@Path("id") int netQuadratId);
}
