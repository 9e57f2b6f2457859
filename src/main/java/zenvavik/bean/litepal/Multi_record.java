/*
 * A flat record in which type decides which of the other fields matter. Every field has a setter,
 * so the caller fills the relevant ones before the record is used. Weights and coverage are
 * primitive doubles, so an unset one reads as 0.0 and cannot be told apart from a measured zero.
 */
package zenvavik.bean.litepal;

/**
 * A measured value as it is uploaded: types 1-3 from Multi_record rows, 5 one species (Frequency).
 */
public class Multi_record {
    private int type;
    private String value;
    /**
     * Species name, meaningful for the per-species type.
     */
    private String plantName;
    /**
     * heights is text, not a number, so it holds whatever format the caller writes.
     */
    private String heights;
    private double dry_weight;
    private double fresh_weight;
    private double coverage;
    /**
     * images is one string, so several images must be packed into it by the caller.
     */
    private String images;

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

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getHeights() {
        return heights;
    }

    public void setHeights(String heights) {
        this.heights = heights;
    }

    public double getDry_weight() {
        return dry_weight;
    }

    public void setDry_weight(double dry_weight) {
        this.dry_weight = dry_weight;
    }

    public double getFresh_weight() {
        return fresh_weight;
    }

    public void setFresh_weight(double fresh_weight) {
        this.fresh_weight = fresh_weight;
    }

    public double getCoverage() {
        return coverage;
    }

    public void setCoverage(double coverage) {
        this.coverage = coverage;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

}
