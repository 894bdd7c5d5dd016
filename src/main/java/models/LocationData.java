/*
 * A read-only location item with getters only; an absent key leaves id at 0 and the name or zone
 * null.
 */
package models;

/**
 * A location of dispatcher/locationList.
 */
public class LocationData {
    private int id;
    private String geographical_name;
    private String zone;

    public int getId() {
        return id;
    }

    public String getGeographical_name() {
        return geographical_name;
    }

    public String getZone() {
        return zone;
    }
}
