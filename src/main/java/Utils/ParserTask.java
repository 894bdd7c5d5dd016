package Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a Directions API JSON (routes[].legs[].steps[].polyline.points) off the UI thread and
 * draws each route on the map as one polyline. JSON that cannot be parsed, such as the empty
 * string DrawRoute passes on when the download fails, draws nothing.
 */
public class ParserTask extends AsyncTask<String, Void, List<List<LatLng>>> {
    GoogleMap mMap;
    Context mContext;

    public ParserTask(GoogleMap map, Context context) {
        this.mMap = map;
        mContext = context;
    }

    @Override
    protected List<List<LatLng>> doInBackground(String... jsonData) {
        List<List<LatLng>> routes = new ArrayList<>();
        try {
            JSONArray jRoutes = new JSONObject(jsonData[0]).getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                List<LatLng> path = new ArrayList<>();
                JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                    for (int k = 0; k < jSteps.length(); k++) {
                        String points = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                        path.addAll(decodePoly(points));
                    }
                }
                routes.add(path);
            }
        } catch (JSONException e) {
            Log.d("ParserTask", e.toString());
        }
        return routes;
    }

    @Override
    protected void onPostExecute(List<List<LatLng>> routes) {
        super.onPostExecute(routes);
        for (List<LatLng> path : routes) {
            mMap.addPolyline(new PolylineOptions().addAll(path));
        }
    }

    /**
     * Encoded polyline algorithm: each coordinate is the difference from the previous one, in
     * 1e-5 degrees, zigzag-encoded and written in 5-bit chunks offset by 63.
     */
    private List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
