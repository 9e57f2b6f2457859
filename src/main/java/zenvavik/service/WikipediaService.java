/*
 * Retrofit endpoint declarations for the encyclopedia service, covering articles, standard plant
 * names and grassland types, with each call wrapping its payload in a Response. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates the
 * service. Several overloads share a path and differ only in which query or path parameter they
 * send.
 */
package zenvavik.service;

import compat.json.Response;

import java.util.List;

import zenvavik.KnowledgePage;
import zenvavik.bean.ArticlesDetails;
import zenvavik.bean.GrasslandInform;
import zenvavik.bean.GrasslandType;
import zenvavik.bean.Knowledge;
import zenvavik.bean.PlantDateils;
import zenvavik.bean.litepal.Wikipedia;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface WikipediaService {


    /**
     * @param id 知识百科详情id
     */
    @GET("articles/{id}")
    Call<Response<ArticlesDetails>> getKnowledge(@Path("id") int id);

    /**
     * 获得知识百科列表信息
     */
    @GET("articles")
    Call<Response<KnowledgePage>> getKnowledgeList(@Query("page") int pageable, @Query("size") int searchVO);

    /**
     * 根据状态，获得知识百科列表信息
     */
    @GET("articles")
    Call<Response<KnowledgePage>> getKnowledgeList(@Query("status") int dataStatus, @Query("page") int pageable, @Query("size") int searchVO);

    /**
     * Keyword suggestions for article titles; it returns bare strings, not articles.
     */
    @GET("articles/keyword")
    Call<Response<List<String>>> getArticlesList(@Query("name") String name);

    /**
     * Same path as getKnowledgeList, but filtered by title and typed as a plain list rather than a
     * page.
     */
    @GET("articles")
    Call<Response<List<Knowledge>>> getArticlesName(@Query("title") String name);

    /**
     * 获取草堂百科的植物详情
     * @param labelName
     */
    @GET("standard-names/detail")
    Call<Response<PlantDateils>> getPlantDate(@Query("labelName") String labelName);

    /**
     * Overload that looks up plant details by a numeric id in the path instead of by label name.
     */
    @GET("standard-names/app/{id}")
    Call<Response<PlantDateils>> getPlantDate(@Path("id") int labelName);

    /**
     * 草原百科
     */
    @GET("standard-names")
    Call<Response<Wikipedia>> getWikiDta(@Query("page") int pageable,
                                         @Query("size") int searchVO);

    /**
     * 草原百科的中文名称模糊查询
     *
     * @param nameStd
     */
    @GET("standard-names")
    Call<Response<Wikipedia>> getPlantNameList(@Query("nameStd") String nameStd);


    /**
     * 获取草堂百科的植物热门名称
     */
    @GET("standard-names/hot")
    Call<Response<Wikipedia>> getPopularPlant(@Query("page") int plantId, @Query("size") int size);

    /**
     * 获取草堂百科属的植物列表
     *
     * @param genusCn 属 中文名称
     * @param page    页码, 从0开始
     */
    @GET("standard-names")
    Call<Response<Wikipedia>> getPlantsFromShu(@Query("genusCn") String genusCn, @Query("page") int page);

    /************************* 草原种类百科 ********************************/
    @GET("grassland-types/detail")
    Call<Response<GrasslandInform>> getPlantInformation(@Query("id") int namess);

    /**
     * 标准名称的模糊查询
     *
     * @param key
     */
    @GET("standard-names/keyword")
    Call<Response<List<String>>> getNameList(@Query("name") String key);

    /**
     * Same endpoint as the id-based getPlantInformation, queried by name instead.
     */
    @GET("grassland-types/detail")
    Call<Response<GrasslandInform>> getPlantInformation(@Query("name") String key);

    /**
     * 草原百科
     */
    @GET("grassland-types")
    Call<Response<List<GrasslandType>>> getGrasslandTypeList();

    /**
     * Keyword suggestions for grassland type names.
     */
    @GET("grassland-types/keyword")
    Call<Response<List<String>>> getGrasslandList(@Query("name") String key);

    /**
     * Same path as getGrasslandTypeList, narrowed by the name query.
     */
    @GET("grassland-types")
    Call<Response<List<GrasslandType>>> getGrasslandName(@Query("name") String key);


}
