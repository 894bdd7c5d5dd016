package network;

import Utils.Constants;

import android.app.Dialog;
import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a network.CallBack call and reports its raw body to a ConnectListener on the main thread.
 */
public class Connector {

    private final SwipeRefreshLayout swipe;
    private final ConnectListener listener;

    public interface ConnectListener {
        /**
         * Any answer but 401; response is the raw body of a 2xx answer, null otherwise.
         */
        void onSuccess(String tag, String response, Headers headers);

        /**
         * The request could not be made or its answer read.
         */
        void onFailure(String tag, Throwable t);

        /**
         * The call was cancelled (e.g. by cancelling its loader).
         */
        void onCancelRequest(String tag, boolean cancelled);

        /**
         * The server refused the token (HTTP 401).
         */
        void onAuthFailed();
    }

    /**
     * swipe may be null; when given, it stops refreshing on every outcome. The context is the
     * caller's screen; the answer needs nothing from it.
     */
    public Connector(Context context, SwipeRefreshLayout swipe, ConnectListener listener) {
        this.swipe = swipe;
        this.listener = listener;
    }

    /**
     * Enqueues call; loader (may be null) shows until the answer.
     */
    public void Post(String tag, Dialog loader, Call<String> call) {
        if (loader != null) {
            loader.show();
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                done(loader);
                if (response.code() == Constants.STATUS_CODE.UNAUTHORIZED_ACCESS) {
                    listener.onAuthFailed();
                } else {
                    listener.onSuccess(tag, response.isSuccessful() ? response.body() : null, response.headers());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                done(loader);
                if (call.isCanceled()) {
                    listener.onCancelRequest(tag, true);
                } else {
                    listener.onFailure(tag, t);
                }
            }
        });
    }

    private void done(Dialog loader) {
        if (loader != null) {
            loader.dismiss();
        }
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }
}
