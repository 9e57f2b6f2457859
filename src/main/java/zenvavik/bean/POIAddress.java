/*
 * Holds a reverse geocoding reply in three nested levels: the outer status and message, a result
 * with the formatted address, and an address component that splits it into province, city and
 * county. Callers reach the region names through getResult() and then getAddressComponent(). Each
 * level is an object field with no initializer, so it stays null until something sets it.
 */
package zenvavik.bean;

/**
 * Reverse geocode answer: {"status":"0","msg":"ok","result":{"formatted_address":...,
 * "addressComponent":{"province":...,"city":...,"county":...}}}.
 */
public class POIAddress {

    /**
     * Status is kept as text. The example reply carries "0" next to msg "ok", so compare it as a
     * string rather than a number.
     */
    private String status;
    private String msg;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Result and its address component have setters but status and msg do not, so only the region
     * data can be replaced after the object exists.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String formatted_address;
        private AddressComponentBean addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }

        /**
         * County is the finest of the three levels, below city; all three are independent strings.
         */
        public static class AddressComponentBean {
            private String province;
            private String city;
            private String county;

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

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }
        }
    }
}
