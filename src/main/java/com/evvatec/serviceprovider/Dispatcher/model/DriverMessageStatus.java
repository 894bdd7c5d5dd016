package com.evvatec.serviceprovider.Dispatcher.model;

/**
 * A quick message of driver/driverFixMessage.
 */
public class DriverMessageStatus {
    private String status;

    public String getStatus() {
        return status;
    }
}
