package zenvavik.bean;

/**
 * The sample (样地) the server created: its server id and name.
 */
public class SimpleData {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
