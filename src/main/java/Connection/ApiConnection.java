package Connection;

import Utils.Constants;
import Utils.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import models.BaseData;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for Connection.Api, and connectPost, which runs an Api call and reports its
 * {status, message, data} envelope to a ConnectListener on the main thread.
 */
public class ApiConnection {

    /**
     * System property that, when set, replaces the base URL of every client (ApiConnection's and
     * network.CallBack's), e.g. "http://127.0.0.1:8080/api/".
     */
    public static final String BASE_URL_PROPERTY = "serviceprovider.baseUrl";

    /**
     * The application context BasicAuthInterceptor reads the stored token with; set by connectPost.
     */
    private static Context context;

    /**
     * Every request carries BasicAuthInterceptor. The Api calls are built before connectPost
     * receives its Context, so the interceptor is made when a request runs.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> new BasicAuthInterceptor(context).intercept(chain))
            .build();

    /**
     * The base URL: the system property serviceprovider.baseUrl when set, else fallback.
     */
    public static String baseUrl(String fallback) {
        return System.getProperty(BASE_URL_PROPERTY, fallback);
    }

    public static Retrofit getClient() {
        return build(baseUrl(Constants.getBaseUrl()));
    }

    public static Retrofit getClient2() {
        return build(baseUrl(Constants.getBaseUrl2()));
    }

    /**
     * Callbacks run on the main thread (Retrofit does so by itself only on Dalvik).
     */
    private static Retrofit build(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The file at filePath as the multipart file part partName.
     */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }

    /**
     * Writes whole-number doubles as integers (4.0 as 4).
     */
    public static class DoubleSerializer implements JsonSerializer<Double> {
        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext ctx) {
            if (src == src.longValue()) {
                return new JsonPrimitive(src.longValue());
            }
            return new JsonPrimitive(src);
        }
    }

    public interface ConnectListener {
        /**
         * status 1: response is the JSON of the envelope's data.
         */
        void onResponseSuccess(String response, Headers headers, int statusCode);

        /**
         * Any other status, or an error body in the envelope's form.
         */
        void onResponseFailure(BaseData data, Headers headers, int statusCode);

        /**
         * No envelope could be read.
         */
        void onFailure(Headers headers);

        /**
         * The server could not be reached.
         */
        void onConnectionFailure();

        void onException(Headers headers, int code);
    }

    /**
     * Enqueues call. With showLoader a spinner dialog shows until the answer; swipe (may be null)
     * stops refreshing on every outcome.
     */
    public static void connectPost(Context ctx, String tag, boolean showLoader, SwipeRefreshLayout swipe,
                                   Call<BaseData> call, ConnectListener listener) {
        context = ctx.getApplicationContext();
        Dialog loader = showLoader ? Utils.getLoader(ctx, null) : null;
        if (loader != null) {
            loader.show();
        }
        call.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                done(loader, swipe);
                Headers headers = response.headers();
                int code = response.code();
                BaseData data = response.isSuccessful() ? response.body() : readError(response);
                if (data == null) {
                    listener.onFailure(headers);
                } else if (response.isSuccessful() && data.getStatus() == Constants.STATUS_CODE.OK) {
                    listener.onResponseSuccess(new Gson().toJson(data.getData()), headers, code);
                } else {
                    listener.onResponseFailure(data, headers, code);
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                done(loader, swipe);
                if (t instanceof IOException) {
                    listener.onConnectionFailure();
                } else if (t instanceof JsonParseException) {
                    listener.onFailure(null);
                } else {
                    listener.onException(null, 0);
                }
            }
        });
    }

    private static void done(Dialog loader, SwipeRefreshLayout swipe) {
        if (loader != null) {
            loader.dismiss();
        }
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    /**
     * The error body as an envelope, or null when it is not one.
     */
    private static BaseData readError(Response<BaseData> response) {
        try {
            return new Gson().fromJson(response.errorBody().string(), BaseData.class);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
