package zenvavik.service;

import com.squareup.okhttp.RequestBody;

import compat.json.Response;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import zenvavik.bean.ProjectFile;
import zenvavik.bean.UpUserImage;

/**
 * Retrofit interface for the file endpoints; every call returns the shared Response envelope
 * unless its method says otherwise.
 */
public interface FileService {

    /**
     * 上传头像, 键为 multipartFile";filename="文件名
     */
    @Multipart
    @POST("files/user-image")
    Call<Response<UpUserImage>> upUserImage(@PartMap Map<String, RequestBody> map);

    /**
     * 上传项目文件（样地、样方照片），键为 file";filename="文件名
     */
    @Multipart
    @POST("files")
    Call<Response<List<ProjectFile>>> uploadFile(@PartMap Map<String, RequestBody> params);
}
