/*
 * A read-only profile: every field has only a getter. UserInformation2.setUserInformation copies
 * the editable ones. mobile, status and roleId stay behind.
 */
package zenvavik.bean;

/**
 * 当前用户的资料 (users/me). realName 为 null 表示资料尚未完善
 */
public class UserInformation {

    private int id;
    private String mobile;
    private String realName;
    private String email;
    /**
     * sex, status and roleId are primitive ints, so an absent value reads as 0. Their codes are
     * not defined in this class.
     */
    private int sex;
    private String address;
    private String description;
    private int status;
    private int roleId;
    private String photo;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmail() {
        return email;
    }

    public int getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getPhoto() {
        return photo;
    }
}
