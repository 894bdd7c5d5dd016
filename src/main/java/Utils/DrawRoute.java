/*
 * Downloads the body of a URL on a background thread and passes the text to a ParserTask built
 * with the same map and context, which then carries the data on. The caller runs execute with the
 * URL as the first argument; any further arguments are ignored. Download errors are logged and
 * produce an empty string, which is still handed to ParserTask.
 */
package Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DrawRoute extends AsyncTask<String, Void, String> {
    GoogleMap mMap;
    Context mContext;

    public DrawRoute(GoogleMap map, Context context) {
        this.mMap = map;
        mContext = context;
    }

    // Downloading the data in non-ui thread
    @Override
    protected String doInBackground(String... jsonData) {
        // Remains "" if the download throws, for example on a malformed URL.
        String data = "";
        try {
            data = downloadUrl(jsonData[0]);
        } catch (Exception e) {
            Log.d("Background Task", e.toString());
        }
        return data;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ParserTask parserTask = new ParserTask(mMap, mContext);
        parserTask.execute(result);
    }

    /**
     * Lines are joined without newline characters. The stream and the connection are released in
     * finally even after an error, so IOException reaches the caller only from close().
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }
}
