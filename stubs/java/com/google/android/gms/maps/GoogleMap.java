package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap (play-services-maps), which this host lacks. The map
 * renderer is not rebuilt: this map keeps what is drawn on it, readable through getPolylines().
 */
public class GoogleMap {
    private final List<Polyline> polylines = new ArrayList<>();

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints());
        polylines.add(polyline);
        return polyline;
    }

    /** The polylines drawn so far, oldest first (not part of the real API). */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }
}
