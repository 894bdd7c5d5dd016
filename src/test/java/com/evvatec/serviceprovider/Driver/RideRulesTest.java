package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evvatec.serviceprovider.AppTestBase;

import java.util.List;

import Utils.Constants;

import models.RideStatus;

import org.junit.Test;

public class RideRulesTest extends AppTestBase {

    // V3: the ten step texts (sent as ride_status, read back from job_status) map to ids 1..10 and back, whatever
    // their case; "Assigned" is step 0; steps 2, 4, 6, 7 and 8 may be skipped.
    @Test
    public void stepTextsAndIdsRoundTrip() {
        List<RideStatus> steps = Constants.getStatusList(app);
        int[] optional = new int[steps.size()];
        for (int i = 0; i < steps.size(); i++) {
            RideStatus step = steps.get(i);
            assertEquals(i + 1, step.getId());
            assertEquals(step.getStatus(), Constants.getRideStatusFromId(app, i + 1));
            assertEquals(i + 1, Constants.getRideStatusFromText(app, step.getStatus().toUpperCase()));
            optional[i] = step.getIs_optional();
        }
        assertArrayEquals(new int[]{0, 1, 0, 1, 0, 1, 1, 1, 0, 0}, optional);
        assertEquals(0, Constants.getRideStatusFromText(app, "Assigned"));
        assertEquals(-1, Constants.getRideStatusFromText(app, "Cancel"));
        assertEquals("", Constants.getRideStatusFromId(app, 11));
    }
}
