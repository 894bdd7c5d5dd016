package models;

import com.google.gson.JsonElement;

/**
 * The server's envelope: status 1 (Constants.STATUS_CODE.OK) is a success; data is kept as a
 * JsonElement so numbers keep their JSON form when ApiConnection hands it on as text.
 */
public class BaseData {
    private int status;
    private String message;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}
