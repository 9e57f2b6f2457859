/*
 * A LitePal grassland-type row of text fields with no accessors, so only code in the same package
 * can reach its fields.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

public class Grassland_type extends LitePalSupport {
    int id;
    String name;
    String describtion_area;
    String formation;
    String habit;
    String characteristic;
    String distribution;
    String note;
    String image_ids;
}
