package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationSettingsRequest (play-services-location), which
 * this host lacks. The settings check always succeeds, so the request only needs to exist.
 */
public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
