/*
 * Stores, through LitePal, one quadrat survey record: location, sun and cloud readings, visual
 * estimates, weights, grassland type, image ids, region names and linked ids. Many measurement
 * fields start at -1.0 or -1, and the two solar angles start at -999.0, so a value never set does
 * not read as 0. getQuadratBase copies these fields into a zenvavik.bean.litepal.Quadrat_base
 * through that class's positional constructor.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

public class Quadrat_base extends LitePalSupport {
    int id;
    /**
     * A value of -1.0 marks a field that was never set. Because these are boxed Doubles, the
     * setters can also store null, so readers must handle both cases.
     */
    Double latitude=-1.0;
    Double longitude=-1.0;
    Double elevation=-1.0;
    int create_user_id;
    String create_time;
    /**
     * These linked ids are plain ints, so each one starts at 0 when never set.
     */
    int wSample_id;
    int base_id;
    int sample_id;
    int quadrat_id;
    /**
     * The two solar angles use -999.0 for a value never set, not -1.0 as the other fields do. A
     * test for an unset angle must therefore compare against -999.0.
     */
    Double solar_altitude=-999.0;//太阳入射角
    Double solar_azimuth=-999.0;//太阳方位角
    Double cloud_cover=-1.0;//云量

    String name;
    Double visual_coverage=-1.0;
    /**
     * Int counts use -1 for a value never set, so 0 stays a real count.
     */
    int plant_number=-1;
    Double yello_grass=-1.0;
    String graze;
    Double dry_weight=-1.0;
    Double fresh_weight=-1.0;
    String square;
    int grassland_type_id;
    String image_ids;
    /**
     * classify_Number starts at -1 like plant_number, while plantFlag on the next line starts at
     * 0.
     */
    int classify_Number=-1;
    int plantFlag;

    public int getPlantFlag() {
        return plantFlag;
    }

    public void setPlantFlag(int plantFlag) {
        this.plantFlag = plantFlag;
    }

    public int getClassify_Number() {
        return classify_Number;
    }

    public void setClassify_Number(int classify_Number) {
        this.classify_Number = classify_Number;
    }

    /**
     * This is the only private field. As a boxed Long it stays null until setModelId is called.
     */
    private Long modelId;
    /**
     * These region and size strings have no default, so they stay null until set.
     */
    String province,city,district;
    String size;

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getBase_id() {
        return base_id;
    }

    public void setBase_id(int base_id) {
        this.base_id = base_id;
    }

    public int getwSample_id() {
        return wSample_id;
    }

    public void setwSample_id(int wSample_id) {
        this.wSample_id = wSample_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the boxed value, which may be -1.0 or null. Unboxing null into a double would throw.
     */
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

    public int getSample_id() {
        return sample_id;
    }

    public void setSample_id(int sample_id) {
        this.sample_id = sample_id;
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

    /**
     * Passes the fields by position in this order: id, latitude, longitude, elevation,
     * create_user_id, create_time, wSample_id and quadrat_id, then the sun, cloud and survey
     * values, then size before province, city and district. base_id and sample_id are left out.
     * Many neighbouring arguments share a type, such as latitude and longitude, so a swap would
     * still compile; any edit must keep the constructor's parameter order.
     */
    public  zenvavik.bean.litepal.Quadrat_base getQuadratBase(){
        // An unset modelId is passed as 0, the default of the other unset ids.
        zenvavik.bean.litepal.Quadrat_base qb=new zenvavik.bean.litepal.Quadrat_base(
                id,latitude,longitude,elevation,create_user_id,create_time,wSample_id,quadrat_id,solar_altitude,solar_azimuth,
                cloud_cover,name,visual_coverage,plant_number,yello_grass,graze,dry_weight,fresh_weight,square,grassland_type_id,
                image_ids,size,province,city,district,modelId==null?0L:modelId.longValue(),plantFlag
        );
        // Each call builds a new object, so changes to its fields do not reach this record.
        return qb;
    }

}
