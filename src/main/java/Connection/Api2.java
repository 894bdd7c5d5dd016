package Connection;

import models.BaseData;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api2 {

    @POST("driverLogin")
    Call<BaseData> signInNormal(
            @Body RequestBody requestBody
    );

    @GET("getDriverRideList")
    Call<BaseData> getRides(
            @Query("driver_id") int driver_id,
            @Query("req_status") int req_status
    );

}
