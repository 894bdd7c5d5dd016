/*
 * Serves a fixed directions answer from a local HttpServer on a free port, points DrawRoute at it,
 * and waits for the map to get its polyline. The asserted points check that the steps' encoded
 * polylines are decoded in order and joined into one line.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import Utils.DrawRoute;

import com.evvatec.serviceprovider.AppTestBase;

import org.junit.Test;

public class RouteTest extends AppTestBase {

    // V14: DrawRoute downloads a directions answer and draws its route, every step's encoded
    // polyline decoded in order, as one line on the map.
    @Test
    public void directionsAreDrawnAsTheRoute() throws Exception {
        byte[] directions = ("{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":["
                + "{\"polyline\":{\"points\":\"oyprAcw|eRgfAfbR\"}},{\"polyline\":{\"points\":\"cqwrAsf{dR\"}}]}]}]}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer maps = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        maps.createContext("/maps/api/directions/json", ex -> {
            // The content length is set to the exact byte count before the body is written.
            ex.sendResponseHeaders(200, directions.length);
            ex.getResponseBody().write(directions);
            ex.close();
        });
        maps.start();
        try {
            GoogleMap map = new GoogleMap();
            // execute runs the download off the test thread, so the result is awaited, not read
            // straight away.
            new DrawRoute(map, app).execute("http://127.0.0.1:" + maps.getAddress().getPort()
                    + "/maps/api/directions/json?origin=13.69,100.7501&destination=13.7245,100.5785");
            // There are two steps in the answer but one polyline on the map, so the steps are
            // joined into a single line.
            await("the route to be drawn", () -> map.getPolylines().size() == 1);
            List<LatLng> points = map.getPolylines().get(0).getPoints();
            // The first point equals the request's origin and the last equals its destination.
            assertEquals(3, points.size());
            assertEquals(13.69, points.get(0).latitude, 1e-9);
            assertEquals(100.7501, points.get(0).longitude, 1e-9);
            assertEquals(13.7014, points.get(1).latitude, 1e-9);
            assertEquals(100.6523, points.get(1).longitude, 1e-9);
            assertEquals(13.7245, points.get(2).latitude, 1e-9);
            assertEquals(100.5785, points.get(2).longitude, 1e-9);
        } finally {
            // The server is stopped in finally so that its port is released even when an assertion
            // fails.
            maps.stop(0);
        }
    }
}
