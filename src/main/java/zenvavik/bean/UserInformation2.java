/*
 * Builds a profile edit. setUserInformation first seeds it from a fetched UserInformation. Setters
 * then overwrite the fields the user changed, and setFileId adds the new avatar's id. id and photo
 * have no setters, so they only ever come from that copy.
 */
package zenvavik.bean;

/**
 * 修改用户资料时发送的内容 (updateUser). fileId 是新上传头像的地址
 */
public class UserInformation2 {

    private int id;
    private String realName;
    private String email;
    private int sex;
    private String address;
    private String description;
    private String photo;
    private String fileId;

    /**
     * 从查询到的用户资料复制可修改的字段
     */
    public void setUserInformation(UserInformation userInformation) {
        // Copies id and photo together with the editable fields. fileId is not touched, so a value
        // set earlier through setFileId survives this call. Calling the method again overwrites
        // every copied field, including earlier edits made through the setters.
        id = userInformation.getId();
        realName = userInformation.getRealName();
        email = userInformation.getEmail();
        sex = userInformation.getSex();
        address = userInformation.getAddress();
        description = userInformation.getDescription();
        photo = userInformation.getPhoto();
    }

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
