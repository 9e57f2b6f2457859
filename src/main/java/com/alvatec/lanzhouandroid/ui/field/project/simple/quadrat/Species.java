/*
 * Plain data holder for one species row: a name, a select flag, a list of height strings, a
 * numeric density, an id, and dry weight, fresh weight and coverage kept as text. SpeciesAdapter
 * reads these to fill each row. It leaves a weight or coverage field empty when the text is
 * exactly "0.0", and the density field empty when density is 0.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import java.util.List;

public class Species{
    private String name;
    private int select;
    private List<String> highs;
    private double density;
    private int id;
    private String dry_weight;
    private String fresh_weight;
    private String coverage;

    public Species() {
    }
    /**
     * Sets all eight fields, with id taken as the last argument.
     */
    public Species(String name, int select, List<String> highs, double density,String dry_weight, String fresh_weight, String coverage, int id) {
        this.name = name;
        this.select = select;
        this.highs = highs;
        this.density = density;
        this.dry_weight = dry_weight;
        this.fresh_weight = fresh_weight;
        this.coverage = coverage;
        this.id = id;
    }
    /**
     * Leaves the three text fields unset, so they stay null until their setters run.
     */
    public Species(String name, int select, List<String> highs, double density, int id) {
        this.name = name;
        this.select = select;
        this.highs = highs;
        this.density = density;
        this.id = id;
    }

    public String getDry_weight() {
        return dry_weight;
    }

    public void setDry_weight(String dry_weight) {
        this.dry_weight = dry_weight;
    }

    public String getFresh_weight() {
        return fresh_weight;
    }

    public void setFresh_weight(String fresh_weight) {
        this.fresh_weight = fresh_weight;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public double getDensity() {
        return density;
    }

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
    public int getSelect() {
        return select;
    }
    public void setSelect(int select) {
        this.select = select;
    }
    /**
     * Returns the list that was passed in, not a copy, so any change to it shows in this object.
     */
    public List<String> getHighs() {
        return highs;
    }
    public void setHighs(List<String> highs) {
        this.highs = highs;
    }
}
