/*
 * OkHttp interceptor that reads the token from Constants on every request. When the token is not
 * null, it sets Authorization to "Bearer " followed by the token, replacing any value already
 * there. Otherwise the request is rebuilt unchanged and passed on.
 */
package Connection;

import Utils.Constants;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicAuthInterceptor implements Interceptor {

    private final Context context;

    public BasicAuthInterceptor(Context context) {

        this.context = context;

    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String authToken = Constants.getToken(context);
        request = authToken != null ? request.newBuilder()
                .header("Authorization", "Bearer " + authToken).build() : request.newBuilder().build();
        return chain.proceed(request);
    }

    private native static String getAppName();

}
