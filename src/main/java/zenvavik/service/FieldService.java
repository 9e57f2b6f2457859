package zenvavik.service;

/**
 * Retrofit interface for the field endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface FieldService {

    /**
     * 样地的平台样方 (服务器样地 id)
     */
    @retrofit.http.GET("samples/{id}/quadrats")
    retrofit.Call<compat.json.Response<zenvavik.bean.QuadratList>> getSampleQuadrats(@retrofit.http.Path("id") int sampleId);

    /**
     * 平台样方详情
     */
    @retrofit.http.GET("quadrats/{id}")
    retrofit.Call<compat.json.Response<zenvavik.bean.NetQuadrat>> getNetQuadrat(@retrofit.http.Path("id") int quadratId);
}
