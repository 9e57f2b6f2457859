/*
 * Mutable pair of a name and an int type; the no-argument constructor leaves them null and 0.
 */
package com.alvatec.lanzhouandroid.data;

public class SearchBaen {
    /**
     * Capitalized field names let the constructor and setters assign without this.
     */
    String Name;
    int Type;

    public SearchBaen() {
    }

    public SearchBaen(String name, int type) {
        Name = name;
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
