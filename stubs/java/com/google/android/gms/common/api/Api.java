package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (play-services-base), which this host lacks: the token
 * naming an API that a GoogleApiClient is built with (only LocationServices.API is used).
 */
public final class Api {
}
