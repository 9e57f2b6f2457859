package zenvavik.bean;

import java.util.List;

/**
 * One platform quadrat in full (GET quadrats/{id}). coverage is the coverage record as JSON text
 * (data.NetCoverage shape); heightJson, chlorophyllJson and laiJson are "[a,b]" texts; jsonOption is
 * a JSON array of the custom indicators.
 */
public class NetQuadrat {
    private String name;
    private double elevation;
    private double latitude;
    private double longitude;
    private double solarAltitude;
    private double solarAzimuth;
    private double cloudCover;
    private double visualCoverage;
    private double yellowGrass;
    private double freshWeight;
    private double dryWeight;
    private String createTime;
    private String province;
    private String city;
    private String district;
    private String graze;
    private String size;
    private String note;
    private List<ImageUrlsBean> imageUrls;
    private String coverage;
    private String heightJson;
    private String chlorophyllJson;
    private String laiJson;
    private List<FrequencyModelsBean> frequencyModels;
    private int classifyNumber;
    private int plantNumber;
    private String jsonOption;

    public String getName() {
        return name;
    }

    public double getElevation() {
        return elevation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getSolarAltitude() {
        return solarAltitude;
    }

    public double getSolarAzimuth() {
        return solarAzimuth;
    }

    public double getCloudCover() {
        return cloudCover;
    }

    public double getVisualCoverage() {
        return visualCoverage;
    }

    public double getYellowGrass() {
        return yellowGrass;
    }

    public double getFreshWeight() {
        return freshWeight;
    }

    public double getDryWeight() {
        return dryWeight;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getGraze() {
        return graze;
    }

    public String getSize() {
        return size;
    }

    public String getNote() {
        return note;
    }

    public List<ImageUrlsBean> getImageUrls() {
        return imageUrls;
    }

    public String getCoverage() {
        return coverage;
    }

    public String getHeightJson() {
        return heightJson;
    }

    public String getChlorophyllJson() {
        return chlorophyllJson;
    }

    public String getLaiJson() {
        return laiJson;
    }

    public List<FrequencyModelsBean> getFrequencyModels() {
        return frequencyModels;
    }

    public int getClassifyNumber() {
        return classifyNumber;
    }

    public int getPlantNumber() {
        return plantNumber;
    }

    public String getJsonOption() {
        return jsonOption;
    }

    public static class ImageUrlsBean {
        private PictureModelBeanX pictureModel;

        public PictureModelBeanX getPictureModel() {
            return pictureModel;
        }

        public static class PictureModelBeanX {
            private String pictureSmall;

            public String getPictureSmall() {
                return pictureSmall;
            }
        }
    }

    /**
     * One species: correctionValue is its density (abundance), heights its "[a,b]" heights.
     */
    public static class FrequencyModelsBean {
        private String plantName;
        private double dryWeight;
        private double freshWeight;
        private double coverage;
        private double correctionValue;
        private String heights;

        public String getPlantName() {
            return plantName;
        }

        public double getDryWeight() {
            return dryWeight;
        }

        public double getFreshWeight() {
            return freshWeight;
        }

        public double getCoverage() {
            return coverage;
        }

        public double getCorrectionValue() {
            return correctionValue;
        }

        public String getHeights() {
            return heights;
        }
    }
}
