package zenvavik.service;

import compat.json.Response;

import java.util.List;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import zenvavik.bean.Offline;
import zenvavik.bean.SampleSyn;
import zenvavik.bean.post.OfflineSample;

/**
 * Retrofit interface for the offline endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface OfflineService {

    /**
     * 上传离线样地；OfflineSample.id 非 0 时与平台上该 id 的样地合并
     */
    @POST("offline/projects/{projectId}/samples")
    Call<Response<SampleSyn>> offlineSampleData(@Body OfflineSample offlineSample, @Path("projectId") int projectId);

    /**
     * 批量上传离线样方
     */
    @POST("offline/quadrats")
    Call<Response<Offline>> offlineBatchQuadrat(@Body List<zenvavik.bean.post.Offline> offlines);
}
