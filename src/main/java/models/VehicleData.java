/*
 * A read-only vehicle item of six fields with getters only; id is the one number, while make,
 * model, class, color and plate stay as the server's text, null when the key is absent.
 */
package models;

/**
 * A vehicle of dispatcher/vehicleList.
 */
public class VehicleData {
    private int id;
    private String vehicle_make;
    private String vehicle_model;
    private String vehicle_class;
    private String color;
    private String license_plate;

    public int getId() {
        return id;
    }

    public String getVehicle_make() {
        return vehicle_make;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public String getVehicle_class() {
        return vehicle_class;
    }

    public String getColor() {
        return color;
    }

    public String getLicense_plate() {
        return license_plate;
    }
}
