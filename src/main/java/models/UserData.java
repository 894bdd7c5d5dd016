/*
 * Holds the signed-in user's profile and session token as parsed fields; only the location name
 * and otp have setters, so those two can change after parsing while everything else stays as the
 * server sent it.
 */
package models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, from the login's data.driver (or editProfile's data), stored by
 * Constants.setUserData.
 */
public class UserData {
    private int id;
    private int type;
    /**
     * The session token; callers of network.CallBack send "Bearer " plus this value in the
     * Authorization header.
     */
    private String token;
    private String first_name;
    private String last_name;
    private String email;
    private String mobile;
    private String company_name;
    private String profile_image;
    /**
     * Gson reads and writes this field under the JSON key location_name, so the Java field name
     * never reaches the JSON.
     */
    @SerializedName("location_name")
    private String locatoin_name;
    private String otp;
    private String driver_name;
    private String branch_id;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getLocatoin_name() {
        return locatoin_name;
    }

    public void setLocatoin_name(String locatoin_name) {
        this.locatoin_name = locatoin_name;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getBranch_id() {
        return branch_id;
    }
}
