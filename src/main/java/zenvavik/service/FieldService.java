package zenvavik.service;

import compat.json.Response;

import zenvavik.bean.NetQuadrat;
import zenvavik.bean.QuadratList;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Retrofit interface for the field endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface FieldService {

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
