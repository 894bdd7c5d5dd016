/*
 * Retrofit service interface that describes the backend endpoints: each method returns an
 * unexecuted Call<BaseData>, and each relative path is resolved against the base URL of whichever
 * Retrofit instance creates the proxy. Most dispatcher/ and driver/ methods carry the token as an
 * Authorization header parameter. The paths without a prefix (addMileageData, addFuelData,
 * driverLogin, getDriverRideList) take no header, and ApiCallBack builds two of them from a second
 * client.
 */
package Connection;

import java.util.Map;

import models.BaseData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Api {

    @FormUrlEncoded
    @POST("dispatcher/login")
    Call<BaseData> signInNormal(
            @Field("email") String STR_EMAIL,
            @Field("password") String STR_PASSWORD,
            @Field("device_token") String STR_DEVICETOKEN
    );

    @GET("dispatcher/currentRides")
    Call<BaseData> getCurrentrides(
            @Header("Authorization") String authToken
    );

    /**
     * Both ids are primitive ints, so rideId and group_id are always sent in the query string; the
     * header's position among the parameters does not change the request.
     */
    @GET("dispatcher/driverList")
    Call<BaseData> getDriverlist(
            @Query("rideId") int rideId,
            @Header("Authorization") String authToken,
            @Query("group_id") int group_id
    );

    @GET("dispatcher/vehicleList")
    Call<BaseData> getVehiclelist(
            @Query("rideId") int rideId,
            @Header("Authorization") String authToken,
            @Query("group_id") int group_id
    );

    @GET("dispatcher/locationList")
    Call<BaseData> getLocationlist(
            @Header("Authorization") String authToken
    );

    /**
     * bid_amount is a String and is sent exactly as the caller formats it, so any decimal or
     * currency rules belong to the caller.
     */
    @FormUrlEncoded
    @POST("dispatcher/bidForJob")
    Call<BaseData> BidforJob(
            @Field("rideId") int rideId,
            @Field("bid_amount") String bid_amount,
            @Header("Authorization") String authToken
    );

    @GET("dispatcher/plannedRides")
    Call<BaseData> getPendingrides(
            @Header("Authorization") String authToken
    );

    /**
     * Despite the get prefix this is a POST that sends the three ids as form fields.
     */
    @FormUrlEncoded
    @POST("dispatcher/assignRide")
    Call<BaseData> getAssignRide(
            @Field("rideId") int rideId,
            @Field("vehicleId") int vehicleId,
            @Field("driverId") int driverId,
            @Header("Authorization") String authToken
    );

    @GET("driver/getDriverRideStatus")
    Call<BaseData> getRideStatus(
            @Header("Authorization") String authToken
    );

    /**
     * Sends all nine form fields in one request; the two coordinates are doubles, so they are
     * always present, even when the ride has no drop-off yet.
     */
    @FormUrlEncoded
    @POST("driver/changeDriverRideStatus")
    Call<BaseData> getDriverRideStatusUpdate(
            @Header("Authorization") String authToken,
            @Field("rideId") int rideId,
            @Field("statusId") int statusId,
            @Field("waiting_time") int waiting_time,
            @Field("comment") String comment,
            @Field("drop_address") String drop_address,
            @Field("total_distance") String total_distance,
            @Field("time") String time,
            @Field("dropoff_latitute") double dropoff_latitute,
            @Field("dropoff_longitude") double dropoff_longitude
    );

    /**
     * The raw RequestBody is sent as is and its own media type becomes the Content-Type;
     * ApiCallBack passes a JSON string here.
     */
    @POST("driver/AddMileage")
    Call<BaseData> addMileage(
            @Header("Authorization") String authToken,
            @Body RequestBody requestBody
    );

    /**
     * Latitude and longitude go as strings, while km is an int, so fractional distances are lost
     * before they get here.
     */
    @FormUrlEncoded
    @POST("driver/add_tracking")
    Call<BaseData> driverTracking(
            @Header("Authorization") String authToken,
            @Field("ride_id") int ride_id,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("km") int km
    );

    @GET("dispatcher/assignedRides")
    Call<BaseData> getAssignedRides(
            @Header("Authorization") String authToken
    );

    @GET("dispatcher/supportDetails")
    Call<BaseData> getSupportDetails(
            @Header("Authorization") String authToken
    );

    @GET("dispatcher/completedRides")
    Call<BaseData> getCompletedRide(
            @Header("Authorization") String authToken
    );

    @GET("dispatcher/returnedRides")
    Call<BaseData> getReturnedRide(
            @Header("Authorization") String authToken
    );

    @GET("driver/driverFixMessage")
    Call<BaseData> getDriverFixMessage(
            @Header("Authorization") String authToken
    );

    @GET("dispatcher/overview")
    Call<BaseData> getDispatcherOverview(
            @Header("Authorization") String authToken
    );

    /**
     * Marks a ride as returned through a GET whose ride id travels in the query string as ride_id.
     */
    @GET("dispatcher/returnRide")
    Call<BaseData> Returnride(
            @Query("ride_id") int rideId,
            @Header("Authorization") String authToken
    );

    /**
     * POST whose only input is the Authorization header.
     */
    @POST("dispatcher/logout")
    Call<BaseData> DispatcherLogout(
            @Header("Authorization") String authToken
    );

    @GET("dispatcher/biddingInfo")
    Call<BaseData> GetBiddingInfo(
            @Header("Authorization") String authToken
    );

    /**
     * Each map entry becomes one form field, and Retrofit throws if a key or value in the map is
     * null.
     */
    @FormUrlEncoded
    @POST("driver/getCurruntlocation")
    Call<BaseData> UpdateCurrentLocation(
            @Header("Authorization") String authToken,
            @FieldMap Map<String, Object> params);

    @GET("driver/assignedRides")
    Call<BaseData> getDriverAssignedRides(
            @Header("Authorization") String authToken
    );

    @GET("driver/completedRides")
    Call<BaseData> CompletedAssignedRides(
            @Header("Authorization") String authToken
    );

    @POST("driver/logout")
    Call<BaseData> DriverLogout(
            @Header("Authorization") String authToken
    );

    /**
     * No Authorization parameter, so the server receives no token header from this method itself.
     */
    @FormUrlEncoded
    @POST("dispatcher/forgotPassword")
    Call<BaseData> ForgotPassword(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dispatcher/checkForgotPasswordOtp")
    Call<BaseData> ForgotPasswordOtp(
            @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dispatcher/editProfile")
    Call<BaseData> DispatcherDataUpdateProfile(
            @Header("Authorization") String authToken,
            @FieldMap Map<String, Object> params);

    /**
     * The part has no name in the annotation, so the form field name comes from the
     * MultipartBody.Part the caller builds.
     */
    @Multipart
    @POST("dispatcher/editProfilePicture")
    Call<BaseData> DispatcherUpdateProfileImage(
            @Header("Authorization") String authToken,
            @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("driver/editProfile")
    Call<BaseData> DriverDataUpdateProfile(
            @Header("Authorization") String authToken,
            @FieldMap Map<String, Object> params);

    @Multipart
    @POST("driver/editProfilePicture")
    Call<BaseData> DriverUpdateProfileImage(
            @Header("Authorization") String authToken,
            @Part MultipartBody.Part image);

    /**
     * Two parts: a named text part for ride_id and a file part whose name is set when the caller
     * builds it.
     */
    @Multipart
    @POST("driver/approveSignature")
    Call<BaseData> signatureUpload(
            @Header("Authorization") String authToken,
            @Part("ride_id") RequestBody ride_id,
            @Part MultipartBody.Part signature);

    @FormUrlEncoded
    @POST("driver/addChat")
    Call<BaseData> insertChatMessage(
            @Header("Authorization") String authToken,
            @FieldMap Map<String, Object> params
    );

    /**
     * GET, so the map entries are encoded into the query string rather than a body.
     */
    @GET("driver/chats")
    Call<BaseData> getChatMessage(
            @Header("Authorization") String authToken,
            @QueryMap Map<String, Object> params
    );

    @POST("driver/AddAdditionCost")
    Call<BaseData> submitAdditionalRideData(
            @Header("Authorization") String authToken,
            @QueryMap Map<String, Object> params
    );

    @POST("driver/rideReview")
    Call<BaseData> getRideReview(
            @Header("Authorization") String authToken,
            @Body RequestBody requestBody
    );

    /**
     * No dispatcher/ or driver/ prefix and no header, so the request goes to whatever base URL the
     * creating client has.
     */
    @POST("addMileageData")
    Call<BaseData> addMileIn(
            @QueryMap Map<String, Object> params
    );

    /**
     * Each text value is its own named multipart part, with the receipt file sent as the last
     * part.
     */
    @Multipart
    @POST("addFuelData")
    Call<BaseData> addFuelData(
            @Part("plat_no") RequestBody plat_no,
            @Part("driver") RequestBody driver,
            @Part("receipt_no") RequestBody receipt_no,
            @Part("card_no") RequestBody card_no,
            @Part("amount") RequestBody amount,
            @Part("payment_type") RequestBody payment_type,
            @Part MultipartBody.Part file);

    /**
     * Overload of the form-based signInNormal with a different path, taking a pre-built JSON body
     * instead of three fields.
     */
    @POST("driverLogin")
    Call<BaseData> signInNormal(
            @Body RequestBody requestBody
    );

    /**
     * Both values go into the query string, and no token header is declared.
     */
    @GET("getDriverRideList")
    Call<BaseData> getRides(
            @Query("driver_id") int driver_id,
            @Query("req_status") int req_status
    );
}
