/*
 * Holds one read-only string, photo, returned by an avatar upload.
 */
package zenvavik.bean;

/**
 * 上传头像的结果
 */
public class UpUserImage {

    /**
     * 服务器上头像文件的id, 修改用户信息时作为fileId提交
     */
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
