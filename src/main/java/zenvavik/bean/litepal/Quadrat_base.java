/*
 * Carries a quadrat's basic measurements: location, solar and cloud readings, coverage, plant
 * count, weights, region names, template id and plantFlag, plus a frequency list and a coverage
 * JSON string. The long constructor sets 27 of the 29 fields in one call. frequencyList and
 * coverage are not among them and must be set afterwards through their setters. Every field also
 * has a setter, so an instance can instead be filled piecemeal after the empty constructor.
 */
package zenvavik.bean.litepal;

import java.util.List;

import zenvavik.bean.FrequencyList;

/**
 * A quadrat's basic data as it is uploaded (post.Offline.quadrat_base), built by the local
 * Quadrat_base.getQuadratBase(); coverage is the JSON of its CoverageL.
 */
public class Quadrat_base {
    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int id;
    /**
     * The coordinates are nullable Doubles, so null can mark a missing reading. Synchronousdata's
     * samples instead default to -1.0.
     */
    private Double latitude;
    private Double longitude;
    private Double elevation;
    /**
     * Creator id as an int, so 0 when unset. create_time is kept as text.
     */
    private int create_user_id;
    private String create_time;
    /**
     * wSample_id and quadrat_id link the record to its sample and quadrat. Both are ints, so a
     * missing link reads as 0.
     */
    private int wSample_id;
    private int quadrat_id;
    /**
     * Solar altitude, solar azimuth and cloud cover are nullable Doubles, like the coordinates.
     */
    private Double solar_altitude;
    private Double solar_azimuth;
    private Double cloud_cover;
    private String name;
    private Double visual_coverage;
    /**
     * A primitive int count, so 0 when unset, unlike the nullable Doubles around it.
     */
    private int plant_number;
    private Double yello_grass;
    /**
     * graze is text, so its format is whatever the caller writes.
     */
    private String graze;
    /**
     * Boxed Doubles here, whereas Multi_record uses primitive doubles, so a missing weight is null
     * here but 0.0 there.
     */
    private Double dry_weight;
    private Double fresh_weight;
    /**
     * square and size are both strings, kept apart and not checked against each other.
     */
    private String square;
    /**
     * A primitive int, so an unset grassland type reads as 0.
     */
    private int grassland_type_id;
    /**
     * One string for all image ids, so several must be packed into it by the caller.
     */
    private String image_ids;
    private String size;
    private String province;
    private String city;
    private String district;
    /**
     * A primitive long. Copying Synchronousdata's nullable quadratModelId into it unboxes, and a
     * null there throws NullPointerException.
     */
    private long modelId;
    private int plantFlag;
    /**
     * Left out of the long constructor, so it stays null unless setFrequencyList is called.
     */
    private List<FrequencyList> frequencyList;
    /**
     * A String, separate from the Double visual_coverage; the constructor does not set it either.
     */
    private String coverage;

    /**
     * Leaves every object field null and every int and long at 0, for filling through the setters.
     */
    public Quadrat_base() {
    }

    /**
     * Assigns each argument to the field of the same name, in declared order. Many neighbouring
     * parameters share a type, so a swapped pair compiles silently: latitude and longitude are
     * both Double, and wSample_id and quadrat_id are both int.
     */
    public Quadrat_base(int id, Double latitude, Double longitude, Double elevation, int create_user_id, String create_time, int wSample_id, int quadrat_id, Double solar_altitude, Double solar_azimuth, Double cloud_cover, String name, Double visual_coverage, int plant_number, Double yello_grass, String graze, Double dry_weight, Double fresh_weight, String square, int grassland_type_id, String image_ids, String size, String province, String city, String district, long modelId, int plantFlag) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
        this.create_user_id = create_user_id;
        this.create_time = create_time;
        this.wSample_id = wSample_id;
        this.quadrat_id = quadrat_id;
        this.solar_altitude = solar_altitude;
        this.solar_azimuth = solar_azimuth;
        this.cloud_cover = cloud_cover;
        this.name = name;
        this.visual_coverage = visual_coverage;
        this.plant_number = plant_number;
        this.yello_grass = yello_grass;
        this.graze = graze;
        this.dry_weight = dry_weight;
        this.fresh_weight = fresh_weight;
        this.square = square;
        this.grassland_type_id = grassland_type_id;
        this.image_ids = image_ids;
        this.size = size;
        this.province = province;
        this.city = city;
        this.district = district;
        this.modelId = modelId;
        this.plantFlag = plantFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getElevation() {
        return elevation;
    }

    public void setElevation(Double elevation) {
        this.elevation = elevation;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * The accessor pair keeps the field's lowercase w after get and set, exactly as spelled.
     */
    public int getwSample_id() {
        return wSample_id;
    }

    public void setwSample_id(int wSample_id) {
        this.wSample_id = wSample_id;
    }

    public int getQuadrat_id() {
        return quadrat_id;
    }

    public void setQuadrat_id(int quadrat_id) {
        this.quadrat_id = quadrat_id;
    }

    public Double getSolar_altitude() {
        return solar_altitude;
    }

    public void setSolar_altitude(Double solar_altitude) {
        this.solar_altitude = solar_altitude;
    }

    public Double getSolar_azimuth() {
        return solar_azimuth;
    }

    public void setSolar_azimuth(Double solar_azimuth) {
        this.solar_azimuth = solar_azimuth;
    }

    public Double getCloud_cover() {
        return cloud_cover;
    }

    public void setCloud_cover(Double cloud_cover) {
        this.cloud_cover = cloud_cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getVisual_coverage() {
        return visual_coverage;
    }

    public void setVisual_coverage(Double visual_coverage) {
        this.visual_coverage = visual_coverage;
    }

    public int getPlant_number() {
        return plant_number;
    }

    public void setPlant_number(int plant_number) {
        this.plant_number = plant_number;
    }

    public Double getYello_grass() {
        return yello_grass;
    }

    public void setYello_grass(Double yello_grass) {
        this.yello_grass = yello_grass;
    }

    public String getGraze() {
        return graze;
    }

    public void setGraze(String graze) {
        this.graze = graze;
    }

    public Double getDry_weight() {
        return dry_weight;
    }

    public void setDry_weight(Double dry_weight) {
        this.dry_weight = dry_weight;
    }

    public Double getFresh_weight() {
        return fresh_weight;
    }

    public void setFresh_weight(Double fresh_weight) {
        this.fresh_weight = fresh_weight;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public int getGrassland_type_id() {
        return grassland_type_id;
    }

    public void setGrassland_type_id(int grassland_type_id) {
        this.grassland_type_id = grassland_type_id;
    }

    public String getImage_ids() {
        return image_ids;
    }

    public void setImage_ids(String image_ids) {
        this.image_ids = image_ids;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public int getPlantFlag() {
        return plantFlag;
    }

    public void setPlantFlag(int plantFlag) {
        this.plantFlag = plantFlag;
    }

    public List<FrequencyList> getFrequencyList() {
        return frequencyList;
    }

    /**
     * Stores the given list reference without copying, so later changes to the caller's list show
     * up here.
     */
    public void setFrequencyList(List<FrequencyList> frequencyList) {
        this.frequencyList = frequencyList;
    }

    public String getCoverage() {
        return coverage;
    }

    /**
     * Stores the text as given; nothing here checks that it is valid JSON.
     */
    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

}
