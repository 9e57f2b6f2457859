package zenvavik.bean.litepal;

/**
 * A custom field as it is uploaded in a jsonOption. Its JSON keys are those of the local ShowOptions
 * (cName, eName ...), so the server's copy reads back into it.
 */
public class ShowOptions {
    private String cName;
    private String eName;
    private int type;
    private String value;
    private String note;
    private String info;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
