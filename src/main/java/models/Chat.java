/*
 * Holds one chat message as five text fields, each with a plain getter and setter, so the same
 * object can be read from a server item or filled field by field before it is sent.
 */
package models;

/**
 * A chat message: driver/chats items, driver/addChat fields and the FCM data of type 6 use the
 * same keys.
 */
public class Chat {
    private String senderId;
    private String receiverId;
    private String message;
    /**
     * The timestamp stays as the server's text; nothing here parses or checks its format.
     */
    private String datetime;
    private String rideId;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getRideId() {
        return rideId;
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }
}
