package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' PendingResult (play-services-base), which this host lacks.
 * The stand-in APIs answer at once, so the result is already there and a callback set on it is
 * called right away.
 */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
