package models;

/**
 * One ride step of the driver: its id, its text (sent as ride_status) and whether it may be
 * skipped.
 */
public class RideStatus {
    private int id;
    private String status;
    private int is_optional;

    public RideStatus(int id, String status, int is_optional) {
        this.id = id;
        this.status = status;
        this.is_optional = is_optional;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public int getIs_optional() {
        return is_optional;
    }
}
