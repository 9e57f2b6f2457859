/*
 * A project entry with id, name, description, begin and end dates, creation time, status and
 * plantFlag, all settable. The dates stay as text, so comparing or sorting them needs parsing
 * first. status and plantFlag are ints whose codes are not defined here, and an absent one reads
 * as 0.
 */
package zenvavik.bean.litepal;

/**
 * A project as the server lists it (fieldService.getProjects).
 */
public class Project {
    private int id;
    private String name;
    private String description;
    private String begin_date;
    private String end_date;
    private String createTime;
    private int status;
    /**
     * Quadrat_base carries its own plantFlag through its constructor; nothing here links the two
     * values.
     */
    private int plantFlag;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPlantFlag() {
        return plantFlag;
    }

    public void setPlantFlag(int plantFlag) {
        this.plantFlag = plantFlag;
    }

}
