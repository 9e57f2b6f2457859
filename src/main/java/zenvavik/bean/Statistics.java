package zenvavik.bean;

/**
 * 项目统计: frequency is the JSON text of a list of {plantName, total} (how many quadrats of the
 * project hold each plant).
 */
public class Statistics {

    private int projectId;
    private String frequency;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
