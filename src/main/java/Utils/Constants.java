/*
 * Holds the app's shared constants (endpoint paths, preference keys, permission request codes) and
 * static helpers for storing and loading data, reformatting dates, mapping ride statuses and
 * computing a time-based bid price. Each set/get pair writes under a key in a private preferences
 * file of the same name and reads it back with Gson. The getters return null when the key is
 * absent. checkPricing takes the list from getPricingScheme and pickup/drop-off strings in the
 * "dd-MM-yyyy hh:mm:ss a" form that DateFormat produces, and returns a JSONObject with the
 * escalated price. getBaseUrl depends on the static APP_PHASE being set beforehand; when it is
 * left at 0 the default branch applies.
 */
package Utils;

import Connection.ApiConnection;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evvatec.serviceprovider.Dispatcher.Adapter.PricingScheme;
import com.evvatec.serviceprovider.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import models.RideStatus;
import models.UserData;

import org.json.JSONObject;

public class Constants {

    public static final String TAG = "SmartLimoPassenger";


    public interface STATUS_CODE {

        int OK = 1;
        int UNAUTHORIZED_ACCESS = 401;

    }


    /**
     * Relative endpoint paths with no leading slash, matching the base URLs below, which end in
     * one.
     */
    public interface API_USER_URL {
        String SIGN_IN = "dispatcher/login";
        String DRIVER_LIST = "dispatcher/driverList";
        String VEHICLE_LIST = "dispatcher/vehicleList";
        String LOCATION_LIST = "dispatcher/locationList";
        String ASSIGN_RIDE = "dispatcher/assignRide";
        String RETURN_RIDE = "dispatcher/returnRide";
        String GET_CURRENT_RIDES = "dispatcher/currentRides";
        String PENDING_RIDES = "dispatcher/plannedRides";
        String ASSIGNED_RIDES = "dispatcher/assignedRides";
        String RETURNED_RIDES = "dispatcher/returnedRides";
        String COMPLETED_RIDES = "dispatcher/completedRides";
        String LOGOUT_DISPATCHER = "dispatcher/logout";
        String DISPATCHER_OVERVIEW = "dispatcher/overview";

        String UPDATE_PROFILE_DISPATCHER = "dispatcher/editProfile";
        String UPDATE_PROFILE_DRIVER = "driver/editProfile";
        String UPDATE_PROFILE_IMAGE_DISPATCHER = "dispatcher/editProfilePicture";
        String UPDATE_PROFILE_IMAGE_DRIVER = "driver/editProfilePicture";
        String SUPPORT = "dispatcher/supportDetails";
        String FORGOT_PWD = "dispatcher/forgotPassword";
        String FORGOT_PWD_OTP = "dispatcher/checkForgotPasswordOtp";

        String DRIVER_ASSIGNED_DRIVE = "driver/assignedRides";
        String DRIVER_COMPLETED_DRIVE = "driver/completedRides";
        String BIDDING_INFO = "dispatcher/biddingInfo";
        String BID_FOR_PROJECT = "dispatcher/bidForJob";
        String UPDATE_CURRENT_LOCATION = "driver/getCurruntlocation";
        String LOGOUT_DRIVER = "driver/logout";
        String UPDATE_RIDE_STATUS = "driver/changeDriverRideStatus";
        String ASSIGNED_RIDES_STATUS = "driver/getDriverRideStatus";
        String UPLOAD_SIGNATURE_IMAGE = "driver/approveSignature";
        String ADD_IN_OUT_MILE = "addMileageData";
        String DRIVERFIX_MESSAGE = "driver/driverFixMessage";
        String DRIVER_RIDE_REVIEW = "driver/rideReview";
        String ADD_FUEL = "addFuelData";
        String DRIVER_ADD_MILEAGE = "driver/AddMileage";
        String ADD_ADDITION_COST = "driver/AddAdditionCost";
        String DRIVER_CHAT = "driver/addChat";
        String GET_DRIVER_CHAT = "driver/chats";
        String DRIVER_TRACKING = "driver/add_tracking";
    }

    public interface REST_API {
        String SIGN_IN = "driverLogin";
        String RIDE_LIST = "getDriverRideList";
        String RIDE_DETAILS = "getDriverRideDetails";
        String RIDE_STATUS_UPDATE = "updateDriverJobStatus";
        String ADD_EXPENSE = "addExpense";
        String UPLOAD_SIGNATURE = "uploadSignature";
        String ADD_MILEAGE = "addMileageData";
        String TRACKING = "rideTrackingData";
        String RIDE_REVIEW = "rideReview";
        String ADD_RIDE_EXPENSE = "addRideExpense";
    }


    /**
     * Each value serves both as the name of a private preferences file and as the key of the
     * single entry stored inside it.
     */
    public interface PREFERENCES {
        String USER = "userPrefs";
        String pricingScheme = "pricingScheme";
    }

    public static void setUserData(Context context, UserData user) {

        GsonBuilder gson = new GsonBuilder();

        // registerTypeAdapter and setPrettyPrinting change this builder itself, so the Gson
        // created on the next step uses both settings.
        gson.registerTypeAdapter(Double.class, new ApiConnection.DoubleSerializer())
                .setPrettyPrinting().create();

        // Gson turns a null user into the text "null", which getUserData later reads back as null.
        String userInfo = gson.create().toJson(user);

        SharedPreferences sharedpreferences = context
                .getSharedPreferences(PREFERENCES.USER, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(PREFERENCES.USER, userInfo);

        // commit writes to disk synchronously on the calling thread, unlike the apply used by
        // setToken.
        editor.commit();

    }

    /**
     * clear() empties the whole "userPrefs" file, not just the user entry; nothing is written when
     * the key was never stored.
     */
    public static void clearUserData(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(
                Constants.PREFERENCES.USER, Context.MODE_PRIVATE);

        if (sharedpreferences.contains(Constants.PREFERENCES.USER)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.clear();
            editor.commit();
        }
    }


    /**
     * Returns null both when nothing was stored and when the stored JSON is the literal "null".
     */
    public static UserData getUserData(Context context) {

        Gson gson = new Gson();

        SharedPreferences sharedpreferences = context.getSharedPreferences(
                PREFERENCES.USER, Context.MODE_PRIVATE);

        if (sharedpreferences.contains(PREFERENCES.USER)) {

            UserData loginUser = gson.fromJson(
                    sharedpreferences.getString(PREFERENCES.USER, null),
                    UserData.class);
            if (loginUser != null)
                return loginUser;

        }

        return null;
    }


    /**
     * The string is stored as given, with no check; getPricingScheme expects it to be a JSON array
     * of PricingScheme.DataBean objects.
     */
    public static void setPricingScheme(Context context, String pricingScheme) {

        SharedPreferences sharedpreferences = context
                .getSharedPreferences(PREFERENCES.pricingScheme, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(PREFERENCES.pricingScheme, pricingScheme);

        editor.commit();

    }

    public static List<PricingScheme.DataBean> getPricingScheme(Context context) {

        Gson gson = new Gson();

        SharedPreferences sharedpreferences = context.getSharedPreferences(
                PREFERENCES.pricingScheme, Context.MODE_PRIVATE);

        if (sharedpreferences.contains(PREFERENCES.pricingScheme)) {

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DataBean objects rather than untyped maps.
            Type listType = new TypeToken<ArrayList<PricingScheme.DataBean>>() {
            }.getType();

            List<PricingScheme.DataBean> scheme = gson.fromJson(
                    sharedpreferences.getString(PREFERENCES.pricingScheme, null), listType);

            if (scheme != null)
                return scheme;

        }

        return null;
    }


    //DD/MM/YYYY
    public static String DateFormat(String mDate, String user) {
        String format = null;

        if (user.equalsIgnoreCase("1")) {
            format = "dd/MM/yyyy HH:mm";
        } else if (user.equalsIgnoreCase("2")) {
            format = "dd/MM/yyyy HH:mm:ss";
        } else {

            format = "dd/MM/yyyy HH:mm a";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        Date date = null;
        String formattedDate = null;
        try {
            date = sdf.parse(mDate);
            formattedDate = targetFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;

    }

    /**
     * Defaults to 0; any value other than 2 selects the live URL.
     */
    public static int APP_PHASE;


    public static String getBaseUrl() {
        // default sits before case 1 and falls through into it, so unknown phases return LIVE.
        switch (APP_PHASE) {
            default:
            case 1:
                return BASE_URL.LIVE;
            case 2:
                return BASE_URL.LIMO_DISPATCHER;
        }
    }

    public static String getBaseUrl2() {
        switch (APP_PHASE) {
            default:
            case 1:
                return BASE_URL.LIVE;
            case 2:
                return BASE_URL.LIMO_DISPATCHER;
        }
    }


    public interface BASE_URL {
        String LIVE = "https://api.dispatch-service.example/api/";
        String LIMO_DISPATCHER = "https://api.dispatch-service.example/api/";
    }

    /**
     * Distinct codes that tell apart the permission and photo callbacks.
     */
    public interface REQUESTS {
        int USER_PERMISSION = 0;
        int GALLERY_PHOTO_PERMISSION = 2;
        int CAPTURE_PHOTO_PERMISSION = 3;
    }

    public interface HOURS {
        int ENABLE_BEFORE = 6;

    }

    /**
     * The same SimpleDateFormat is re-patterned after parsing, so both steps use the device's
     * default locale. For example, "14:05" read with "HH:mm" and written with "hh:mm a" gives
     * "02:05 PM" in English. An unparsable input yields null.
     */
    public static String getFormatDate(String input, String inputPattern, String outputPattern) {
        Date date = null;
        SimpleDateFormat inputFormat = null;
        try {
            inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
            date = inputFormat.parse(input);
            inputFormat.applyPattern(outputPattern);
            return inputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null when the scheme list is null, when no scheme fits the pickup-to-drop-off gap,
     * or when building the result throws. Otherwise it returns the price rounded to two decimals,
     * the given id, and changesIn, the milliseconds until the next 6-minute slot boundary.
     */
    public static JSONObject checkPricing(final int id, double price, String dropoff, String picupTime,
                                          List<PricingScheme.DataBean> pricingScheme) {

        if (pricingScheme == null) {
            return null;
        }

        double percentage = 0;
        double finalPrice = 0;
        final List<Date> dates = new ArrayList<>();

        // Same pattern that DateFormat outputs; parsing uses the default locale.
        SimpleDateFormat parser = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        long dropOfDate = 0;

        Calendar cartFinalTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        try {
            cartFinalTime.setTime(parser.parse(dropoff));
            startTime.setTime(parser.parse(picupTime));

        } catch (Exception e) {
            // unparsable times keep the current time
        }

        // Gap from pickup to drop-off in milliseconds. For example, pickup at 10:00 and drop-off
        // at 16:00 give 21,600,000.
        dropOfDate = (cartFinalTime.getTimeInMillis() - startTime.getTimeInMillis());

        // Scheme whose pickup window holds the time left; when none matches there is no price (null)
        PricingScheme.DataBean policy = null;

        // Scheme bounds are in hours; 60 * 60000.0 converts them to 3,600,000 ms each. The first
        // scheme is tested only against its lower bound, while later ones need the gap strictly
        // between both bounds, so list order decides ties. A gap exactly on a bound matches
        // neither side.
        for (int i = 0; i < pricingScheme.size(); i++) {

            PricingScheme.DataBean scheme = pricingScheme.get(i);


            if (i == 0) {
                if (dropOfDate > (scheme.getPickup_greater_then() * (60 * 60000.0))) {
                    policy = scheme;
                    break;
                }
            } else if (dropOfDate < (scheme.getPickup_less_then() * (60 * 60000.0))
                    && dropOfDate > (scheme.getPickup_greater_then() * (60 * 60000.0))) {
                policy = scheme;
                break;
            }

        }

        Log.d("checkPricing??>>", "" + new Gson().toJson(policy));

        if (policy == null) {
            return null;
        }

        // policy cannot be null past the check above, so both starting values are replaced by the
        // policy's figures.
        int jumpIn = 66;


        double afterFirstPrice = 50;

        if (policy != null) {
            afterFirstPrice = policy.getBid_start();

            // The window length in minutes is total_jump slots of 6 minutes each; for example,
            // total_jump 10 gives 60-minute steps.
            jumpIn = policy.getTotal_jump() * 6;
        }


        // startTime is advanced by the loops below, so after them it no longer holds the pickup
        // time.
        dates.add(new Date(startTime.getTimeInMillis()));


        // Add point in between
        if (policy.getId() == 1) {

            while (startTime.before(cartFinalTime)) {

                if (!(cartFinalTime.getTimeInMillis() - startTime
                        .getTimeInMillis() > (policy.getPickup_greater_then()
                        * (60 * 60000.0)))) {
                    break;
                }

                startTime.add(Calendar.MINUTE, jumpIn);
                dates.add(new Date(startTime.getTimeInMillis()));

            }
        } else {

            while (startTime.before(cartFinalTime)) {

                if (!((cartFinalTime.getTimeInMillis() - startTime
                        .getTimeInMillis()) > (policy.getPickup_greater_then()
                        * (60 * 60000.0)))) {
                    break;
                }


                if (!((cartFinalTime.getTimeInMillis() - startTime
                        .getTimeInMillis()) < (policy.getPickup_less_then()
                        * (60 * 60000.0)))) {
                    break;
                }


                startTime.add(Calendar.MINUTE, jumpIn);
                dates.add(new Date(startTime.getTimeInMillis()));
            }
        }

        Log.d("checkPricing??>>", "DATES . " + new Gson().toJson(dates));

        // Both window ends default to now. If every point is already past, the search below never
        // breaks and they stay at now.
        Date strtWin = new Date(), endWin = new Date(), current = null;
        current = Calendar.getInstance().getTime();
        try {

            // The window ends at the first point that is not yet in the past
            for (int i = 0; i < dates.size(); i++) {

                if ((current.getTime() - dates.get(i).getTime()) > 0) {
                    continue;
                }

                // With only the pickup point in the list, dates.get(1) throws after strtWin is
                // set. The catch then leaves the window running from pickup to now.
                if (i == 0) {
                    strtWin = dates.get(0);
                    endWin = dates.get(1);
                } else {
                    strtWin = dates.get(i - 1);
                    endWin = dates.get(i);
                }
                break;

            }

            Log.d("checkPricing??>>", "ID : " + id + "   STRT WIN . " + new Gson().toJson(strtWin));
            Log.d("checkPricing??>>", "ID : " + id + "   ENS WIN . " + new Gson().toJson(endWin));

        } catch (Exception e) {

            Log.d("checkPricing??>>" + "excep", e.getMessage());
            Log.d("checkPricing??>>", "STRT WIN . " + new Gson().toJson(strtWin));
            Log.d("checkPricing??>>", "ENS WIN . " + new Gson().toJson(endWin));

        }

        // Slot boundaries are strtWin plus 6, 12, … minutes, up to total_jump of them, so the last
        // one reaches strtWin + jumpIn.
        Calendar back = Calendar.getInstance();
        back.setTime(strtWin);

        List<Date> slotDates = new ArrayList<>();
        for (int i = 1; i <= policy.getTotal_jump(); i++) {
            back.add(Calendar.MINUTE, 6);
            slotDates.add(new Date(back.getTimeInMillis()));
        }

        if(id==17)
        Log.d("checkPricing??>>", "LIST DATES SLOT" + new Gson().toJson(slotDates));

        // Counts the slots reached so far: it starts at 1 and adds one for each 6-minute boundary
        // already at or before now, stopping at the first future boundary or at endWin. For
        // example, with a window of 10:00–11:00 and the time now 10:14, the boundaries 10:06 and
        // 10:12 give 3.
        Calendar newEnd = Calendar.getInstance();
        newEnd.setTime(strtWin);
        int ocurrnce = 1;
        current = Calendar.getInstance().getTime();
        while ((endWin.getTime() - newEnd.getTime().getTime()) > 0) {

            current = Calendar.getInstance().getTime();
            newEnd.add(Calendar.MINUTE, 6);

            if ((newEnd.getTime().getTime() - current.getTime()) <= 0) {
                ocurrnce++;
            } else {
                break;
            }


        }

        // The starting bid is bid_start percent of price; for example, price 200 and bid_start 50
        // give 100.
        double bidStartAtfinalPrice = ((price * afterFirstPrice) / 100);

        if (id == 17)
            Log.d("checkPricing??>>", "ORIGINAL PRICE " + price + " bidStartAtfinalPrice" + bidStartAtfinalPrice);


        // Each counted slot adds jmpWith percent of the starting bid, so the steps add up rather
        // than compound. For id 3, slots 1–2 use first_jump, 3–4 use next_jump and 5 uses
        // last_jump. For other ids the ranges are 1–4, 5–8 and 9–11. Past the last range jmpWith
        // keeps last_jump. For example, a starting bid of 100, first_jump 5 and 3 slots give 105,
        // 110 and then 115.
        if (policy.getId() == 3) {

            percentage = 0;
            double jmpWith = 0;
            for (int i = 1; i <= ocurrnce; i++) {

                if (i <= 2) {
                    jmpWith = policy.getFirst_jump();
                } else if (i > 2 && i <= 4) {
                    jmpWith = policy.getNext_jump();
                } else if (i == 5) {
                    jmpWith = policy.getLast_jump();
                }

                if (i == 1) {
                    percentage = ((bidStartAtfinalPrice * jmpWith) / 100);
                    finalPrice = bidStartAtfinalPrice + percentage;
                } else {

                    // When the running total is 0 the step starts again from the starting bid,
                    // giving the same result as the first slot.
                    if (finalPrice == 0) {

                        percentage = ((bidStartAtfinalPrice * jmpWith) / 100);
                        finalPrice = bidStartAtfinalPrice + percentage;

                    } else {

                        percentage = ((bidStartAtfinalPrice * jmpWith) / 100);
                        finalPrice = finalPrice + percentage;
                    }

                }

            }
        } else {
            percentage = 0;
            double jmpWith = 0;

            for (int i = 1; i <= ocurrnce; i++) {
                if (i <= 4) {
                    jmpWith = policy.getFirst_jump();
                } else if (i > 4 && i <= 8) {
                    jmpWith = policy.getNext_jump();
                } else if (i > 8 && i <= 11) {
                    jmpWith = policy.getLast_jump();
                }
                if (i == 1) {
                    percentage = ((bidStartAtfinalPrice * jmpWith) / 100);

                    finalPrice = bidStartAtfinalPrice + percentage;
                } else {
                    if (finalPrice == 0) {

                        percentage = ((bidStartAtfinalPrice * jmpWith) / 100);
                        finalPrice = bidStartAtfinalPrice + percentage;
                    } else {

                        percentage = ((bidStartAtfinalPrice * jmpWith) / 100);
                        finalPrice = finalPrice + percentage;
                    }
                }

            }

        }

        if (id == 17)
            Log.d("checkPricing??>>", "ID : " + id + "   INDEX OF PRICING : " + ocurrnce + "  Final PRICE AS PER BRACKET : " + finalPrice);

        current = Calendar.getInstance().getTime();
        // Stays 0 when total_jump is 0 or every slot boundary is already past.
        long changesIn = 0;
        for (int i = 0; i < slotDates.size(); i++) {
           if(id==17)
            Log.d("TRACK THIS", "CURRENT " + new Gson().toJson(current) + "  SLOTS " + new Gson().toJson(slotDates.get(i)));

            current = Calendar.getInstance().getTime();
            if(current.getTime()<=slotDates.get(i).getTime()){
                changesIn =  (slotDates.get(i).getTime()-current.getTime());
                break;

            }
        }

        if(id==17) {
            Log.d("ID:"+id+" SLOTS 1",    new Gson().toJson(strtWin));
            Log.d("ID:"+id+" SLOTS 1",    new Gson().toJson(changesIn));
            Log.d("ID:"+id+" SLOTS 2",    new Gson().toJson(slotDates));
            Log.d("ID:"+id+" SLOTS 3",    new Gson().toJson(endWin));
        }



        try {
            // US symbols keep '.' as the decimal separator, so parseDouble reads the text back in
            // any device locale. For example, 104.1666 becomes 104.17.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            JSONObject o = new JSONObject();
            o.put("finalPrice", Double.parseDouble(df.format(finalPrice)));
            o.put("id", id);
            o.put("changesIn", changesIn);

            Log.d("OUTPUT>>", o.toString());

            return o;
        } catch (Exception e) {
            Log.d("checkPricing??>>", e.getMessage());
            return null;
        }

    }

    /****
     *puts the token  in the sharedpreference
     *
     * @param context
     * @param token
     ****/

    public static void setToken(Context context, String token) {
        // apply updates memory at once and writes to disk in the background; the file and the key
        // are both "token".
        SharedPreferences sharedpreferences = null;
        sharedpreferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /****
     *gets the token from the sharedpreference
     *
     * @param context
     *
     ****/
    public static String getToken(Context context) {
        SharedPreferences sharedpreferences = null;
        sharedpreferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        if (sharedpreferences.contains("token"))
            return sharedpreferences.getString("token", null);
        return null;
    }

    /**
     * Builds a fresh list on each call: ids 1–10 in order, with labels from string resources in
     * the current locale and the third constructor value as given.
     */
    public static ArrayList<RideStatus> getStatusList(Context c) {

        ArrayList<RideStatus> ar = new ArrayList<>();
        RideStatus ride1 = new RideStatus(1, c.getString(R.string.status_1),0);
        RideStatus ride2 = new RideStatus(2, c.getString(R.string.status_2),1);
        RideStatus ride3 = new RideStatus(3, c.getString(R.string.status_3),0);
        RideStatus ride4 = new RideStatus(4, c.getString(R.string.status_4),1);
        RideStatus ride5 = new RideStatus(5, c.getString(R.string.status_5),0);
        RideStatus ride6 = new RideStatus(6, c.getString(R.string.status_6),1);
        RideStatus ride7 = new RideStatus(7, c.getString(R.string.status_7),1);
        RideStatus ride8 = new RideStatus(8, c.getString(R.string.status_8),1);
        RideStatus ride9 = new RideStatus(9, c.getString(R.string.status_9),0);
        RideStatus ride10 = new RideStatus(10, c.getString(R.string.status_10),0);
        ar.add(ride1);
        ar.add(ride2);
        ar.add(ride3);
        ar.add(ride4);
        ar.add(ride5);
        ar.add(ride6);
        ar.add(ride7);
        ar.add(ride8);
        ar.add(ride9);
        ar.add(ride10);

        return ar;
    }

    public static int getRideStatusFromText(Context c, String value) {

        // The exact text "Assigned" maps to 0, outside the 1–10 ids, before the lookup runs. value
        // must not be null.
        if (value.equals("Assigned"))
            return 0;

        ArrayList<RideStatus> ar = Constants.getStatusList(c);

        for (int i = 0; i < ar.size(); i++) {

            // The comparison ignores case against the localized labels, so the same text can match
            // on one device language and not on another; no match gives -1.
            if (value.toLowerCase().equals(ar.get(i).getStatus().toLowerCase())) {

                return ar.get(i).getId();
            }
        }
        return -1;

    }

    /**
     * Returns "" for any id outside 1–10, including the 0 that getRideStatusFromText gives for
     * "Assigned".
     */
    public static String getRideStatusFromId(Context c, int value) {

        ArrayList<RideStatus> ar = Constants.getStatusList(c);

        for (int i = 0; i < ar.size(); i++) {

            if (value == (ar.get(i).getId())) {

                return ar.get(i).getStatus();
            }
        }
        return "";

    }

}
