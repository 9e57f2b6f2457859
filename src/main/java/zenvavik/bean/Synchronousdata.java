/*
 * Carries one project's download as nested levels. The project level holds share users, manager,
 * the two template ids and their JSON texts, plus a list of samples. Each sample holds location,
 * region, date, note, grass type and size, plus its own list of quadrats, each given only by id
 * and name. Every field has a setter, so the structure can be assembled locally as well as read.
 * Callers walk getSampleInfoList() and then each getQuadratInfoList(). Any of these lists may be
 * null.
 */
package zenvavik.bean;

import java.util.List;

/**
 * One project's data for the device (fieldService.getSynchronousdata): templates as JSON arrays of
 * ShowOptions, share users, and its samples with their quadrats.
 */
public class Synchronousdata {
    private List<String> shareUsers;
    /**
     * A boxed Long, so a project without this template id holds null. Unboxing that null into a
     * long throws NullPointerException.
     */
    private Long sampleModelId;
    /**
     * Nullable for the same reason as sampleModelId; check it before unboxing.
     */
    private Long quadratModelId;
    private String manager;
    /**
     * The JSON strings and the ids are independent fields. Nothing here ties a non-null id to
     * non-null text; parsing the JSON is left to the caller.
     */
    private String sampleModelJson;
    private String quadratModelJson;
    private List<SampleInfoListBean> sampleInfoList;

    public List<String> getShareUsers() {
        return shareUsers;
    }

    public void setShareUsers(List<String> shareUsers) {
        this.shareUsers = shareUsers;
    }

    public Long getSampleModelId() {
        return sampleModelId;
    }

    public void setSampleModelId(Long sampleModelId) {
        this.sampleModelId = sampleModelId;
    }

    public Long getQuadratModelId() {
        return quadratModelId;
    }

    public void setQuadratModelId(Long quadratModelId) {
        this.quadratModelId = quadratModelId;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getSampleModelJson() {
        return sampleModelJson;
    }

    public void setSampleModelJson(String sampleModelJson) {
        this.sampleModelJson = sampleModelJson;
    }

    public String getQuadratModelJson() {
        return quadratModelJson;
    }

    public void setQuadratModelJson(String quadratModelJson) {
        this.quadratModelJson = quadratModelJson;
    }

    public List<SampleInfoListBean> getSampleInfoList() {
        return sampleInfoList;
    }

    public void setSampleInfoList(List<SampleInfoListBean> sampleInfoList) {
        this.sampleInfoList = sampleInfoList;
    }

    public static class SampleInfoListBean {
        /**
         * A primitive int, so an unset sample id reads as 0.
         */
        private int id;
        private String name;
        /**
         * Latitude, longitude and elevation start at -1.0 rather than null, so a value that was
         * never set reads as -1.0. A setter can still store null, since the type is Double.
         */
        private Double latitude = -1.0;
        private Double longitude = -1.0;
        private Double elevation = -1.0;
        /**
         * Region names are three separate strings, not derived from the coordinates here.
         */
        private String province;
        private String city;
        private String district;
        /**
         * observeDate is kept as text and is not parsed.
         */
        private String observeDate;
        private String note;
        private String grassType;
        /**
         * size is a String, not a number, so whatever text it holds passes through unchanged.
         */
        private String size;
        private List<QuadratInfoListBean> quadratInfoList;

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

        public String getObserveDate() {
            return observeDate;
        }

        public void setObserveDate(String observeDate) {
            this.observeDate = observeDate;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getGrassType() {
            return grassType;
        }

        public void setGrassType(String grassType) {
            this.grassType = grassType;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public List<QuadratInfoListBean> getQuadratInfoList() {
            return quadratInfoList;
        }

        public void setQuadratInfoList(List<QuadratInfoListBean> quadratInfoList) {
            this.quadratInfoList = quadratInfoList;
        }

        /**
         * A quadrat appears here only by id and name; none of its measured data is part of this
         * structure.
         */
        public static class QuadratInfoListBean {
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

    }

}
