package com.evvatec.serviceprovider.Registration;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;

import Utils.Constants;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    // R2: a driver logs in to DriverHomeActivity; the user and its token are stored.
    @Test
    public void driverLogsInToDriverHome() {
        Intent home = logIn("driver", "drive11");
        assertEquals(DriverHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, Constants.getUserData(app).getType());
        assertEquals(server.user("driver").get("token").getAsString(), Constants.getToken(app));
    }
}
