/*
 * Pairs a list of PictureBean items with an int position for the multi-style photo screens; both
 * start as null and 0.
 */
package com.alvatec.lanzhouandroid.data.photo;

import java.util.ArrayList;

//多种样式图片处理bean
public class MultipleTypePhotoBean {
    private ArrayList<PictureBean> loadImageBeans;
    /**
     * A plain position with no bounds check against the list, which may be null.
     */
    private int index;

    public ArrayList<PictureBean> getLoadImageBeans() {
        return loadImageBeans;
    }

    public void setLoadImageBeans(ArrayList<PictureBean> loadImageBeans) {
        this.loadImageBeans = loadImageBeans;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
