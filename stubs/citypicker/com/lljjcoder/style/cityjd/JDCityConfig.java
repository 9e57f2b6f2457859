package com.lljjcoder.style.cityjd;

/**
 * Stand-in for the lljjcoder JD-style picker's configuration (the library is not served here):
 * how many levels the picker asks for.
 */
public class JDCityConfig {

    public enum ShowType {
        /** province and city */
        PRO_CITY,
        /** province, city and district */
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    private JDCityConfig() {
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
