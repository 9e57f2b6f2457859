/*
 * A plain holder for one sample's chart values: an id, a name, a raw height JSON string and three
 * doubles. The numeric fields are primitives, so unset values read as 0 rather than null. The
 * accessors store and return values unchanged.
 */
package zenvavik.bean;

public class StatisticsCharts {
    private int sampleId;
    private String sampleName;
    /**
     * Kept as unparsed text next to the numeric height. Nothing here keeps the two values
     * consistent.
     */
    private String heightJson;
    private double height;
    private double freshWeight;
    private double coverage;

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

    public String getHeightJson() {
        return heightJson;
    }

    public void setHeightJson(String heightJson) {
        this.heightJson = heightJson;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getFreshWeight() {
        return freshWeight;
    }

    public void setFreshWeight(double freshWeight) {
        this.freshWeight = freshWeight;
    }

    public double getCoverage() {
        return coverage;
    }

    public void setCoverage(double coverage) {
        this.coverage = coverage;
    }

}
