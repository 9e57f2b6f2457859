/*
 * Holds two address strings for one sample picture, small and big; Serializable, so Java
 * serialization can write it.
 */
package zenvavik.bean;

import java.io.Serializable;

/**
 * 花卉识别结果的样图地址
 */
public class PictureInfo implements Serializable {

    private String picSmall;
    private String picBig;

    public String getPicSmall() {
        return picSmall;
    }

    public String getPicBig() {
        return picBig;
    }
}
