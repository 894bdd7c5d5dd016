/*
 * Extends the barcode scanner's CaptureActivity unchanged, as its own activity.
 */
package com.evvatec.serviceprovider.Driver.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPortrait extends CaptureActivity {
}
