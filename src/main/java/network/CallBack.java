/*
 * Declares the driver's REST calls as a Retrofit interface and wraps each in a static method that
 * builds a fresh service and returns an unsent Call<String>. JSON calls take already-serialized
 * text, which json wraps as the body; multipart calls send text parts plus optional file parts
 * built by filePart. The caller enqueues the returned call, as network.Connector does, and the
 * callback executor set in service puts every answer on the main thread.
 */
package network;

import Connection.ApiConnection;
import Utils.Constants;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The driver-side calls (Constants.REST_API), answered as raw text for network.Connector. Each
 * takes the Authorization header value from its caller ("Bearer " + token). signIn and getRides
 * are the calls Connection.Api declares (same paths and fields), here answering text.
 */
public class CallBack {

    /**
     * Paths come from Constants.REST_API; every method answers Call<String>, which the scalars
     * converter fills with the raw body text.
     */
    interface Service {
        /**
         * The one call with no Authorization header; its body is the JSON text built by the
         * caller.
         */
        @POST(Constants.REST_API.SIGN_IN)
        Call<String> signIn(@Body RequestBody json);

        /**
         * A GET, so driver_id and req_status go into the query string, e.g.
         * ?driver_id=11&req_status=0.
         */
        @GET(Constants.REST_API.RIDE_LIST)
        Call<String> getRides(@Header("Authorization") String authorization,
                              @Query("driver_id") int driverId,
                              @Query("req_status") int reqStatus);

        @POST(Constants.REST_API.RIDE_STATUS_UPDATE)
        Call<String> updateRideStatus(@Header("Authorization") String authorization, @Body RequestBody json);

        @POST(Constants.REST_API.RIDE_REVIEW)
        Call<String> rideReview(@Header("Authorization") String authorization, @Body RequestBody json);

        @POST(Constants.REST_API.ADD_MILEAGE)
        Call<String> addMileage(@Header("Authorization") String authorization, @Body RequestBody json);

        @Multipart
        @POST(Constants.REST_API.UPLOAD_SIGNATURE)
        Call<String> uploadSignature(@Header("Authorization") String authorization,
                                     @Part("ride_id") String rideId,
                                     @Part MultipartBody.Part signature);

        /**
         * Parts are written into the body in parameter order, and a null file part is left out.
         */
        @Multipart
        @POST(Constants.REST_API.ADD_EXPENSE)
        Call<String> addExpense(@Header("Authorization") String authorization,
                                @Part("driver_id") String driverId,
                                @Part("expense_type") String expenseType,
                                @Part("amount") String amount,
                                @Part("cash") String cash,
                                @Part("card_no") String cardNo,
                                @Part MultipartBody.Part image,
                                @Part("receipt_no") String receiptNo,
                                @Part("branch_id") String branchId,
                                @Part("parking_fees") String parkingFees,
                                @Part("remark") String remark,
                                @Part("toll_paid_with") String tollPaidWith);

        /**
         * Three optional receipt photos follow the eight text parts; any of them may be null and
         * is then omitted.
         */
        @Multipart
        @POST(Constants.REST_API.ADD_RIDE_EXPENSE)
        Call<String> addRideExpense(@Header("Authorization") String authorization,
                                    @Part("ride_id") String rideId,
                                    @Part("toll_paid_with") String tollPaidWith,
                                    @Part("toll_receipt_no") String tollReceiptNo,
                                    @Part("toll_fees") String tollFees,
                                    @Part("parking_receipt_no") String parkingReceiptNo,
                                    @Part("parking_fees") String parkingFees,
                                    @Part("m_fee") String mFee,
                                    @Part("other_fees") String otherFees,
                                    @Part MultipartBody.Part tollImage,
                                    @Part MultipartBody.Part parkingImage,
                                    @Part MultipartBody.Part otherImage);
    }

    /**
     * Callbacks run on the main thread (Retrofit does so by itself only on Dalvik).
     */
    private static Service service() {
        // A new Retrofit and service are built on each call, so the base URL from
        // Constants.getBaseUrl is read again every time rather than fixed once.
        return new Retrofit.Builder()
                .baseUrl(ApiConnection.baseUrl(Constants.getBaseUrl()))
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(Service.class);
    }

    /**
     * Sends the given text unchanged as the body with content type application/json; it is not
     * parsed or checked here, so it must already be valid JSON.
     */
    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static Call<String> signIn(String json) {
        return service().signIn(json(json));
    }

    /**
     * Only builds the call; nothing goes to the server until the caller enqueues or executes it.
     */
    public static Call<String> getRides(String authorization, int driverId, int reqStatus) {
        return service().getRides(authorization, driverId, reqStatus);
    }

    public static Call<String> updateRideStatus(String authorization, String json) {
        return service().updateRideStatus(authorization, json(json));
    }

    public static Call<String> rideReview(String authorization, String json) {
        return service().rideReview(authorization, json(json));
    }

    /**
     * Same shape as updateRideStatus and rideReview: the header value plus a JSON body, differing
     * only in the path.
     */
    public static Call<String> addMileage(String authorization, String json) {
        return service().addMileage(authorization, json(json));
    }

    /**
     * Multipart: ride_id and the image file as part "signature".
     */
    public static Call<String> uploadSignature(String authorization, String rideId, String filePath) {
        // filePath goes straight to ApiConnection.prepareFilePart, with no null branch of the kind
        // filePart has.
        return service().uploadSignature(authorization, rideId,
                ApiConnection.prepareFilePart("signature", filePath));
    }

    /**
     * Multipart: every text field as a part, and the receipt photo as file part "image" when
     * imagePath is not null.
     */
    public static Call<String> addExpense(String authorization, String driverId, String expenseType, String amount,
                                          String cash, String cardNo, String imagePath, String receiptNo,
                                          String branchId, String parkingFees, String remark, String tollPaidWith) {
        return service().addExpense(authorization, driverId, expenseType, amount, cash, cardNo, filePart("image", imagePath),
                receiptNo, branchId, parkingFees, remark, tollPaidWith);
    }

    /**
     * Multipart: a ride's charges as text parts, and the receipt photos of imagePaths (toll,
     * parking, other; null where none was taken) as file parts "toll_image", "parking_image" and
     * "other_image".
     */
    public static Call<String> addRideExpense(String authorization, String rideId, String tollPaidWith,
                                              String tollReceiptNo, String tollFees, String parkingReceiptNo,
                                              String parkingFees, String mFee, String otherFees, String[] imagePaths) {
        // imagePaths needs at least three entries, read by index as 0 toll, 1 parking and 2 other;
        // e.g. {null, path, null} sends only parking_image, and an array of two throws
        // ArrayIndexOutOfBoundsException.
        return service().addRideExpense(authorization, rideId, tollPaidWith, tollReceiptNo, tollFees,
                parkingReceiptNo, parkingFees, mFee, otherFees, filePart("toll_image", imagePaths[0]),
                filePart("parking_image", imagePaths[1]), filePart("other_image", imagePaths[2]));
    }

    /**
     * A null path gives a null part, which Retrofit skips, so the request carries no such field
     * instead of an empty one.
     */
    private static MultipartBody.Part filePart(String name, String filePath) {
        return filePath == null ? null : ApiConnection.prepareFilePart(name, filePath);
    }
}
