/*
 * Static helpers that turn plain Java arguments into Api requests: each one obtains a Retrofit
 * proxy, converts its inputs into the form the endpoint expects (JSON bodies, text parts, file
 * parts) and returns the Call without starting it. The caller must enqueue or execute the returned
 * Call, and a Retrofit Call can run only once. Two proxy factories exist, and only addMileIn and
 * addFdata use the second client.
 */
package Connection;

import android.net.Uri;

import java.util.Map;

import models.BaseData;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ApiCallBack {

    /**
     * Asks Retrofit for a new Api proxy on each helper call, so every request uses the client that
     * ApiConnection.getClient returns at that moment.
     */
    static Api getRestInterface() {
        return ApiConnection.getClient().create(Api.class);
    }
    /**
     * Used only by addMileIn and addFdata, so those two requests are resolved against the second
     * client's base URL.
     */
    static Api getRestInterface2() {
        return ApiConnection.getClient2().create(Api.class);
    }

    /**
     * Builds the form-encoded login request; nothing is sent until the returned Call is enqueued
     * or executed.
     */
    public static Call<BaseData> signInNormal(String STR_EMAIL, String STR_PASSWORD, String STR_DEVICETOKEN) {
        Call<BaseData> call
                = getRestInterface().signInNormal(
                STR_EMAIL, STR_PASSWORD, STR_DEVICETOKEN);
        return call;
    }

    public static Call<BaseData> getCurrentrides(String authToken) {
        Call<BaseData> call = getRestInterface().getCurrentrides(authToken);
        return call;
    }

    public static Call<BaseData> getDriverlist(int RideId, String authToken, int group_id) {
        Call<BaseData> call = getRestInterface().getDriverlist(RideId, authToken, group_id);
        return call;
    }

    public static Call<BaseData> getVehiclelist(int RideId, String authToken, int group_id) {
        Call<BaseData> call = getRestInterface().getVehiclelist(RideId, authToken, group_id);
        return call;
    }

    public static Call<BaseData> getLocationlist(String authToken) {
        Call<BaseData> call = getRestInterface().getLocationlist(authToken);
        return call;
    }

    public static Call<BaseData> BidforJob(int rideId, String bid_amount, String authToken) {
        Call<BaseData> call = getRestInterface().BidforJob(rideId, bid_amount, authToken);
        return call;
    }

    public static Call<BaseData> getPendingrides(String authToken) {
        Call<BaseData> call = getRestInterface().getPendingrides(authToken);
        return call;
    }

    /**
     * Differs in name from the Api method it wraps, getAssignRide; the three ids are passed
     * through in the same order.
     */
    public static Call<BaseData> AssignRideDriver(int rideId, int vehicleId, int driverId, String authToken) {
        Call<BaseData> call = getRestInterface().getAssignRide(rideId, vehicleId, driverId, authToken);
        return call;
    }

    public static Call<BaseData> getRideStatus(String authToken) {
        Call<BaseData> call = getRestInterface().getRideStatus(authToken);
        return call;
    }

    /**
     * Passes all ten arguments in the order Api declares them, so a reordered parameter list here
     * would silently swap same-typed values such as the two coordinates or the string fields.
     */
    public static Call<BaseData> getDriverRideStatusUpdate(String authToken, int rideId, int statusId, int waiting_time, String comment, String drop_address, String total_distance, String time, double dropoff_latitute, double dropoff_longitude) {
        Call<BaseData> call = getRestInterface().getDriverRideStatusUpdate(authToken, rideId, statusId, waiting_time, comment, drop_address, total_distance, time, dropoff_latitute, dropoff_longitude);
        return call;
    }

    /**
     * STR_KILOMETERS must already be JSON text, because it is sent unchanged as an
     * application/json body.
     */
    public static Call<BaseData> addMileage(String authToken, String STR_KILOMETERS) {
        Call<BaseData> call = getRestInterface().addMileage(authToken, createPartFromJsonObject(STR_KILOMETERS));
        return call;
    }

    public static Call<BaseData> driverTracking(String authToken, int ride_id, String latitude, String longitude, int km) {
        Call<BaseData> call = getRestInterface().driverTracking(authToken, ride_id, latitude, longitude, km);
        return call;
    }

    public static Call<BaseData> getAssignedRides(String authToken) {
        Call<BaseData> call = getRestInterface().getAssignedRides(authToken);
        return call;
    }

    public static Call<BaseData> getSupportDetails(String authToken) {
        Call<BaseData> call = getRestInterface().getSupportDetails(authToken);
        return call;
    }

    public static Call<BaseData> getCompletedRide(String authToken) {
        Call<BaseData> call = getRestInterface().getCompletedRide(authToken);
        return call;
    }

    public static Call<BaseData> getReturnedRide(String authToken) {
        Call<BaseData> call = getRestInterface().getReturnedRide(authToken);
        return call;
    }

    public static Call<BaseData> getDriverFixMessage(String authToken) {
        Call<BaseData> call = getRestInterface().getDriverFixMessage(authToken);
        return call;
    }

    public static Call<BaseData> getDispatcherOverview(String authToken) {
        Call<BaseData> call = getRestInterface().getDispatcherOverview(authToken);
        return call;
    }

    public static Call<BaseData> Returnride(int rideId, String authToken) {
        Call<BaseData> call = getRestInterface().Returnride(rideId, authToken);
        return call;
    }

    public static Call<BaseData> DispatcherLogout(String authToken) {
        Call<BaseData> call = getRestInterface().DispatcherLogout(authToken);
        return call;
    }

    public static Call<BaseData> GetBiddingInfo(String authToken) {
        Call<BaseData> call = getRestInterface().GetBiddingInfo(authToken);
        return call;
    }
    /**
     * The map is passed straight through, so its keys become the form field names, and a null key
     * or value makes Retrofit throw.
     */
    public static Call<BaseData> UpdateCurrentLocation(final String authToken, Map<String, Object> params) {
        Call<BaseData> call = getRestInterface().UpdateCurrentLocation(authToken, params);
        return call;
    }

    public static Call<BaseData> getDriverAssignedRides(String authToken) {
        Call<BaseData> call = getRestInterface().getDriverAssignedRides(authToken);
        return call;
    }

    public static Call<BaseData> CompletedAssignedRides(String authToken) {
        Call<BaseData> call = getRestInterface().CompletedAssignedRides(authToken);
        return call;
    }

    public static Call<BaseData> DriverLogout(String authToken) {
        Call<BaseData> call = getRestInterface().DriverLogout(authToken);
        return call;
    }

    public static Call<BaseData> ForgotPassword(Map<String, Object> fields) {
        Call<BaseData> call
                = getRestInterface().ForgotPassword(fields);
        return call;
    }

    public static Call<BaseData> ForgotPasswordOtp(Map<String, Object> fields) {
        Call<BaseData> call
                = getRestInterface().ForgotPasswordOtp(fields);
        return call;
    }

    public static Call<BaseData> DispatcherDataUpdateProfile(String authToken, Map<String, Object> fields) {
        Call<BaseData> call
                = getRestInterface().DispatcherDataUpdateProfile(authToken, fields);
        return call;
    }

    public static Call<BaseData> DispatcherUpdateProfileImage(
            final String authToken, String imagePath) {
        MultipartBody.Part image = ApiConnection.prepareFilePart("profile_picture",
                Uri.parse(imagePath).getPath());
        Call<BaseData> call
                = getRestInterface().DispatcherUpdateProfileImage(
                authToken, image);
        return call;
    }

    public static Call<BaseData> DriverDataUpdateProfile(String authToken, Map<String, Object> fields) {
        Call<BaseData> call
                = getRestInterface().DriverDataUpdateProfile(authToken, fields);
        return call;
    }
    /**
     * Same path handling and field name as the dispatcher version; only the endpoint differs.
     */
    public static Call<BaseData> DriverUpdateProfileImage(
            final String authToken, String imagePath) {
        MultipartBody.Part image = ApiConnection.prepareFilePart("profile_picture",
                Uri.parse(imagePath).getPath());
        Call<BaseData> call
                = getRestInterface().DriverUpdateProfileImage(
                authToken, image);
        return call;
    }

    /**
     * ride_id is wrapped as a text/plain part, and the signature file is attached under the field
     * name signature.
     */
    public static Call<BaseData> UploadSignature(
            final String authToken, String ride_id, String imagePath) {
        MultipartBody.Part signature = ApiConnection.prepareFilePart("signature",
                Uri.parse(imagePath).getPath());
        Call<BaseData> call
                = getRestInterface().signatureUpload(
                authToken,
                RequestBody.create(MediaType.parse("text/plain"), ride_id),
                signature);
        return call;
    }

    public static Call<BaseData> insertChatMessage(String authToken, Map<String, Object> fields) {
        Call<BaseData> call
                = getRestInterface().insertChatMessage(authToken, fields);
        return call;
    }

    /**
     * The map entries go into the GET query string, so every value is sent as text in the URL.
     */
    public static Call<BaseData> getChatMessage(String authToken, Map<String, Object> fields) {
        Call<BaseData> call
                = getRestInterface().getChatMessage(authToken, fields);
        return call;
    }

    public static Call<BaseData> submitAdditionalRideData(String authToken, Map<String, Object> fields) {
        Call<BaseData> call
                = getRestInterface().submitAdditionalRideData(authToken, fields);
        return call;
    }

    /**
     * ride_id is sent as an application/json body through createPartFromJsonObject, so the caller
     * has to supply JSON text, not a bare id.
     */
    public static Call<BaseData> GetRideReview(String authToken, String ride_id) {
        Call<BaseData> call = getRestInterface().getRideReview(authToken, createPartFromJsonObject(ride_id));
        return call;
    }
    /**
     * Wraps any string as an application/json body without checking that it is valid JSON; despite
     * the parameter name, an object, an array or plain text are all accepted as is.
     */
    private static RequestBody createPartFromJsonObject(String JsonArray) {
        return RequestBody.create(MediaType.parse("application/json"), JsonArray);
    }

    /**
     * Goes through the second client, so the unprefixed addMileageData path resolves against that
     * client's base URL.
     */
    public static Call<BaseData> addMileIn(Map<String, Object> fields) {
        Call<BaseData> call
                = getRestInterface2().addMileIn(fields);
        return call;
    }

    /**
     * Every text value becomes a text/plain part; PAY_TYPE_POS is turned into its decimal string,
     * for example 2 becomes "2", and the file path is reduced with Uri.getPath before being
     * attached under the name filename.
     */
    public static Call<BaseData> addFdata(String STR_PLAT_NO, String STR_DRIVER, String STR_RECEIPT_NO, String STR_CARD_NO, String amount, int PAY_TYPE_POS, String imagePath) {
        MultipartBody.Part image = ApiConnection.prepareFilePart("filename",
                Uri.parse(imagePath).getPath());
        Call<BaseData> call = getRestInterface2().addFuelData(RequestBody.create(MediaType.parse("text/plain"), STR_PLAT_NO),
                RequestBody.create(MediaType.parse("text/plain"), STR_DRIVER),
                RequestBody.create(MediaType.parse("text/plain"), STR_RECEIPT_NO),
                RequestBody.create(MediaType.parse("text/plain"), STR_CARD_NO),
                RequestBody.create(MediaType.parse("text/plain"), amount),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(PAY_TYPE_POS)),
                image);
        return call;
    }

    /**
     * Unlike addMileIn and addFdata, this unprefixed driverLogin request uses the first client, so
     * it resolves against that client's base URL.
     */
    public static Call<BaseData> signInNormal(String json) {
        Call<BaseData> call
                = getRestInterface().signInNormal(
                createPartFromJsonObject(json));
        return call;
    }
    /**
     * Also uses the first client, and sends both ints in the query string with no token header.
     */
    public static Call<BaseData> getRides(int driver_id, int req_status) {
        Call<BaseData> call
                = getRestInterface().getRides(driver_id, req_status);
        return call;
    }
}
