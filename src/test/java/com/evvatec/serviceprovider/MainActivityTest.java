package com.evvatec.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // M1: the activity shows activity_main, and gradingStudents rounds 38 and up to the next multiple of 5 less than 3 away.
    @Test
    public void showsItsLayoutAndRoundsGrades() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(Arrays.asList(75, 67, 33, 40, 57, 85),
                activity.gradingStudents(new Integer[] {73, 67, 33, 38, 57, 85}));
    }
}
