/*
 * One quadrat's upload record. It names its project and sample both by id and by name, next to its
 * own name, note, image ids and custom-field JSON. Ids and names are separate fields, so nothing
 * checks that a projectId matches its projectName.
 */
package zenvavik.bean.litepal;

/**
 * A quadrat as it is uploaded (post.Offline.quadrat).
 */
public class Quadrat {
    private String name;
    private String note;
    /**
     * A single string, so several image ids must be packed into it by the caller.
     */
    private String imageIds;
    /**
     * Holds the custom fields as JSON text, one entry per ShowOptions. Building and parsing that
     * text is left to the caller.
     */
    private String jsonOption;
    private int projectId;
    private String projectName;
    /**
     * Primitive ints, so an unset project or sample id reads as 0.
     */
    private int sampleId;
    private String sampleName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImageIds() {
        return imageIds;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }

    public String getJsonOption() {
        return jsonOption;
    }

    public void setJsonOption(String jsonOption) {
        this.jsonOption = jsonOption;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getSampleId() {
        return sampleId;
    }

    public void setSampleId(int sampleId) {
        this.sampleId = sampleId;
    }

    public String getSampleName() {
        return sampleName;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

}
