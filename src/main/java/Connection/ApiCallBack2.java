package Connection;

import models.BaseData;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ApiCallBack2 {

    static Api2 getRestInterface() {
        return ApiConnection.getClient().create(Api2.class);
    }

    public static Call<BaseData> signInNormal(String json) {
        Call<BaseData> call
                = getRestInterface().signInNormal(
                createPartFromJsonObject(json));
        return call;
    }
    public static Call<BaseData> getRides(int driver_id, int req_status) {
        Call<BaseData> call
                = getRestInterface().getRides(driver_id, req_status);
        return call;
    }

    private static RequestBody createPartFromJsonObject(String JsonArray) {
        return RequestBody.create(MediaType.parse("application/json"), JsonArray);
    }
}
