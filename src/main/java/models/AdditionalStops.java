package models;

/**
 * An extra stop of RideData.stop_data.
 */
public class AdditionalStops {
    private String stop;

    public String getStop() {
        return stop;
    }
}
