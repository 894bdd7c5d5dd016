/*
 * A read-only driver item with no setters, so a parsed list item fixes all four fields; a missing
 * key leaves id at 0 and the text fields null.
 */
package models;

/**
 * A driver of dispatcher/driverList.
 */
public class DriverData {
    private int id;
    private String salutation;
    private String name;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getSalutation() {
        return salutation;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
