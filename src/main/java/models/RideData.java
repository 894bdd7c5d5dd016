/*
 * Holds one ride or job record as a plain mutable bean, plus four nested static bean types for a
 * status history, expense entries, extra booking details and a changing-price block. Each field
 * has a get/set pair that only reads or assigns, with no validation, conversion or derived value,
 * so callers see exactly what was stored. The Gson @SerializedName annotations on the nested types
 * bind JSON keys to differently named fields, which marks these types as Gson's JSON targets.
 * Under Gson's default naming, a field without an annotation uses its own name as its key, so
 * renaming a field also changes the JSON key it reads and writes.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RideData {
    /**
     * Starts at -1 instead of the int default of 0. The class has an implicit no-arg constructor,
     * so Gson runs this initializer before it fills fields, and a payload without this key leaves
     * -1. That lets a reader tell a missing value from a sent 0. The field is public, so code can
     * also write it directly without going through setEnable_returned.
     */
    public int enable_returned = -1;
    /**
     * The explicit 0 is the same as the int default, so a payload without this key and one that
     * sends 0 give the same value. Public like enable_returned, so it can be written without the
     * setter.
     */
    public int ride_from = 0;
    /**
     * These coordinates are held as Strings, so callers must parse them before any math, and they
     * are null when the key is absent. This pair is separate from dropoff_lat/dropoff_lng below,
     * and no code here copies one pair into the other.
     */
    private String drop_lat;
    private String drop_lng;
    private String location_name;
    private String vh_brand;
    private String vh_type;
    private String vh_no;
    private String service_type;
    private String pickup_sign;
    /**
     * Independent of BidAmount: the two fields bind to the different keys "bid_amount" and
     * "BidAmount", and nothing here keeps them equal. A payload that sends only one of them leaves
     * the other at 0.0.
     */
    private double bid_amount;
    private String stop_data;
    private String dropoff_location;
    private String job_status;
    private double BidAmount;
    private int id;
    private String code;
    private String date;
    private String job_date;
    private String time;
    private String job_time;
    private String pickup_location;
    private String job_remark;
    private String pickup_address;
    private String drop_address;
    private String booking_no;
    private String reference_no;
    /**
     * Primitive ints such as this one, vehicle_class_id, vehicle_id and driver_id read 0 when
     * their key is absent. A sent 0 therefore looks the same as a missing value.
     */
    private int ride_type;
    private int vehicle_class_id;
    private int vehicle_id;
    private String vehicle_color;
    private String license_plate;
    private String identification_no;
    private String part;
    private int driver_id;
    private String driver_name;
    private String guest_name;
    private String passenger_mobile;
    private String passenger_onbehalf_name;
    private String vehicle_class;
    private String pickup_lat;
    private String pickup_lng;
    private String dropoff_lat;
    private String dropoff_lng;
    private String vehicle_image;
    /**
     * Primitive doubles read 0.0 when the key is absent, so a real zero amount cannot be told
     * apart from a missing one. Unlike distance and duration, which are Strings, these amounts can
     * be used in arithmetic without parsing.
     */
    private double current_amount;
    private double max_bid_amount;
    private String distance;
    private String duration;
    private String flight_no;
    private double discount;
    private int bid_status;
    private String created_at;
    private String passenger_id;
    private String vehicle_model_make;
    private String contact_name;
    private String contact_phone;
    /**
     * Like ride_type, these status and screen codes are raw ints taken as they come. No range is
     * checked, and a missing key gives 0.
     */
    private int ride_driver_status;
    private int screen_type;
    private String distance_extra;
    private double distance_extra_mile;
    /**
     * Kept as a String, not a number. Any countdown based on it has to parse it first and handle a
     * null when the key is absent.
     */
    private String remaining_bid_time;
    private String notes;
    private double price;
    /**
     * Nested object, null unless the payload carries it or setKeepChanging is called. Check it
     * before reading finalPrice or changesIn.
     */
    private KeepChangingBean keepChanging;
    /**
     * Boxed Double rather than primitive double, so it stays null when the key is absent. Unboxing
     * a null into a double throws NullPointerException. The field names are used as spelled, and
     * they bind to keys with that same spelling.
     */
    private Double driver_current_latitute;
    private Double driver_current_longtitute;
    /**
     * Public with a getter and a setter, so writes can bypass the setter. Like the other ints, it
     * reads 0 when the key is absent.
     */
    public int status_permission;
    /**
     * Both lists stay null, not empty, when their key is absent, so check for null before you
     * iterate. Entries keep the order of the JSON array.
     */
    private List<RideAllStatusBean> ride_all_status;
    private List<AdditionalExpenseBean> additional_expense;
    private OtherDetailBean other_detail;

    public String getJob_remark() {
        return job_remark;
    }

    public void setJob_remark(String job_remark) {
        this.job_remark = job_remark;
    }

    public int getEnable_returned() {
        return enable_returned;
    }

    public void setEnable_returned(int enable_returned) {
        this.enable_returned = enable_returned;
    }

    public String getDrop_lat() {
        return drop_lat;
    }

    public void setDrop_lat(String drop_lat) {
        this.drop_lat = drop_lat;
    }

    public String getDrop_lng() {
        return drop_lng;
    }

    public void setDrop_lng(String drop_lng) {
        this.drop_lng = drop_lng;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getVh_brand() {
        return vh_brand;
    }

    public void setVh_brand(String vh_brand) {
        this.vh_brand = vh_brand;
    }

    public String getVh_type() {
        return vh_type;
    }

    public void setVh_type(String vh_type) {
        this.vh_type = vh_type;
    }

    public String getVh_no() {
        return vh_no;
    }

    public void setVh_no(String vh_no) {
        this.vh_no = vh_no;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getPickup_sign() {
        return pickup_sign;
    }

    public void setPickup_sign(String pickup_sign) {
        this.pickup_sign = pickup_sign;
    }

    public double getBid_amount() {
        return bid_amount;
    }

    public void setBid_amount(double bid_amount) {
        this.bid_amount = bid_amount;
    }

    public String getStop_data() {
        return stop_data;
    }

    public void setStop_data(String stop_data) {
        this.stop_data = stop_data;
    }

    public String getDropoff_location() {
        return dropoff_location;
    }

    public void setDropoff_location(String dropoff_location) {
        this.dropoff_location = dropoff_location;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public double getBidAmount() {
        return BidAmount;
    }

    /**
     * Assigns without this. because the parameter bidAmount differs from the field BidAmount only
     * in the case of its first letter. Renaming the parameter to BidAmount would make it shadow
     * the field, and the assignment would then do nothing.
     */
    public void setBidAmount(double bidAmount) {
        BidAmount = bidAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPickup_location() {
        return pickup_location;
    }

    public void setPickup_location(String pickup_location) {
        this.pickup_location = pickup_location;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getDrop_address() {
        return drop_address;
    }

    public void setDrop_address(String drop_address) {
        this.drop_address = drop_address;
    }

    public String getBooking_no() {
        return booking_no;
    }

    public void setBooking_no(String booking_no) {
        this.booking_no = booking_no;
    }

    public int getRide_type() {
        return ride_type;
    }

    public void setRide_type(int ride_type) {
        this.ride_type = ride_type;
    }

    public int getVehicle_class_id() {
        return vehicle_class_id;
    }

    public void setVehicle_class_id(int vehicle_class_id) {
        this.vehicle_class_id = vehicle_class_id;
    }

    public String getVehicle_class() {
        return vehicle_class;
    }

    public void setVehicle_class(String vehicle_class) {
        this.vehicle_class = vehicle_class;
    }

    public String getPickup_lat() {
        return pickup_lat;
    }

    public void setPickup_lat(String pickup_lat) {
        this.pickup_lat = pickup_lat;
    }

    public String getPickup_lng() {
        return pickup_lng;
    }

    public void setPickup_lng(String pickup_lng) {
        this.pickup_lng = pickup_lng;
    }

    public String getDropoff_lat() {
        return dropoff_lat;
    }

    public void setDropoff_lat(String dropoff_lat) {
        this.dropoff_lat = dropoff_lat;
    }

    public String getDropoff_lng() {
        return dropoff_lng;
    }

    public void setDropoff_lng(String dropoff_lng) {
        this.dropoff_lng = dropoff_lng;
    }

    public String getRemaining_bid_time() {
        return remaining_bid_time;
    }

    public void setRemaining_bid_time(String remaining_bid_time) {
        this.remaining_bid_time = remaining_bid_time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public double getCurrent_amount() {
        return current_amount;
    }

    public void setCurrent_amount(double current_amount) {
        this.current_amount = current_amount;
    }

    public double getMax_bid_amount() {
        return max_bid_amount;
    }

    public void setMax_bid_amount(double max_bid_amount) {
        this.max_bid_amount = max_bid_amount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getBid_status() {
        return bid_status;
    }

    public void setBid_status(int bid_status) {
        this.bid_status = bid_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public KeepChangingBean getKeepChanging() {
        return keepChanging;
    }

    public void setKeepChanging(KeepChangingBean keepChanging) {
        this.keepChanging = keepChanging;
    }

    /**
     * Returns the boxed value as it is, so null passes straight through to callers. Auto-unboxing
     * the result, for example assigning it to a double, fails on a null.
     */
    public Double getDriver_current_latitute() {
        return driver_current_latitute;
    }

    public void setDriver_current_latitute(Double driver_current_latitute) {
        this.driver_current_latitute = driver_current_latitute;
    }

    public Double getDriver_current_longtitute() {
        return driver_current_longtitute;
    }

    public void setDriver_current_longtitute(Double driver_current_longtitute) {
        this.driver_current_longtitute = driver_current_longtitute;
    }

    public int getRide_driver_status() {
        return ride_driver_status;
    }

    public void setRide_driver_status(int ride_driver_status) {
        this.ride_driver_status = ride_driver_status;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public String getDistance_extra() {
        return distance_extra;
    }

    public void setDistance_extra(String distance_extra) {
        this.distance_extra = distance_extra;
    }

    public double getDistance_extra_mile() {
        return distance_extra_mile;
    }

    public void setDistance_extra_mile(double distance_extra_mile) {
        this.distance_extra_mile = distance_extra_mile;
    }

    public String getJob_date() {
        return job_date;
    }

    public void setJob_date(String job_date) {
        this.job_date = job_date;
    }

    public String getJob_time() {
        return job_time;
    }

    public void setJob_time(String job_time) {
        this.job_time = job_time;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public int getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(int vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getVehicle_color() {
        return vehicle_color;
    }

    public void setVehicle_color(String vehicle_color) {
        this.vehicle_color = vehicle_color;
    }

    public String getVehicle_image() {
        return vehicle_image;
    }

    public void setVehicle_image(String vehicle_image) {
        this.vehicle_image = vehicle_image;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getIdentification_no() {
        return identification_no;
    }

    public void setIdentification_no(String identification_no) {
        this.identification_no = identification_no;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getGuest_name() {
        return guest_name;
    }

    public void setGuest_name(String guest_name) {
        this.guest_name = guest_name;
    }

    public String getPassenger_mobile() {
        return passenger_mobile;
    }

    public void setPassenger_mobile(String passenger_mobile) {
        this.passenger_mobile = passenger_mobile;
    }

    public String getPassenger_onbehalf_name() {
        return passenger_onbehalf_name;
    }

    public void setPassenger_onbehalf_name(String passenger_onbehalf_name) {
        this.passenger_onbehalf_name = passenger_onbehalf_name;
    }

    public String getReference_no() {
        return reference_no;
    }

    public void setReference_no(String reference_no) {
        this.reference_no = reference_no;
    }

    public String getVehicle_model_make() {
        return vehicle_model_make;
    }

    public void setVehicle_model_make(String vehicle_model_make) {
        this.vehicle_model_make = vehicle_model_make;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    /**
     * Returns the public field, which direct writes may already have changed without calling
     * setStatus_permission.
     */
    public int getStatus_permission() {
        return status_permission;
    }

    public void setStatus_permission(int status_permission) {
        this.status_permission = status_permission;
    }

    /**
     * Returns the stored list reference itself, not a copy. Adding or removing entries through it
     * changes this object's state.
     */
    public List<RideAllStatusBean> getRide_all_status() {
        return ride_all_status;
    }

    public void setRide_all_status(List<RideAllStatusBean> ride_all_status) {
        this.ride_all_status = ride_all_status;
    }

    public List<AdditionalExpenseBean> getAdditional_expense() {
        return additional_expense;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setAdditional_expense(List<AdditionalExpenseBean> additional_expense) {
        this.additional_expense = additional_expense;
    }

    public int getRide_from() {
        return ride_from;
    }

    public void setRide_from(int ride_from) {
        this.ride_from = ride_from;
    }

    public OtherDetailBean getOther_detail() {
        return other_detail;
    }

    /**
     * Stores the reference. OtherDetailBean is mutable, so later changes made through the caller's
     * reference are shared with this object.
     */
    public void setOther_detail(OtherDetailBean other_detail) {
        this.other_detail = other_detail;
    }

    /**
     * One expense entry from the additional_expense array. All fields except the id are Strings.
     */
    public static class AdditionalExpenseBean {
        /**
         * Binds JSON key "id" to idX; the getter and setter are named after idX. Renaming the
         * field keeps the binding, but removing the annotation would change the key to "idX".
         */
        @SerializedName("id")
        private int idX;
        private String expense_type;
        private String receipt_no;
        /**
         * The amount is a String, so totals need parsing. A null or non-numeric value has to be
         * handled by the caller, because nothing here converts it.
         */
        private String amount;
        private String image_url;

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getExpense_type() {
            return expense_type;
        }

        public void setExpense_type(String expense_type) {
            this.expense_type = expense_type;
        }

        public String getReceipt_no() {
            return receipt_no;
        }

        public void setReceipt_no(String receipt_no) {
            this.receipt_no = receipt_no;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * One entry of the ride_all_status history: an id, a status string and a timestamp string.
     * Order follows the JSON array, and nothing here sorts the entries.
     */
    public static class RideAllStatusBean {
        private int id;
        private String status;
        /**
         * Binds key "created_at" to created_atX. This value is separate from the outer
         * RideData.created_at, even though both use the same JSON key at different levels of the
         * payload.
         */
        @SerializedName("created_at")
        private String created_atX;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_atX() {
            return created_atX;
        }

        public void setCreated_atX(String created_atX) {
            this.created_atX = created_atX;
        }
    }

    /**
     * Extra details nested under "other_detail". Its booking_no is a separate field from the outer
     * RideData.booking_no, and vehicle_plate_no is separate from license_plate. Nothing here
     * copies values between them.
     */
    public static class OtherDetailBean {
        private String booking_no;
        private String room_no;
        private String company;
        private String vehicle_plate_no;

        public String getBooking_no() {
            return booking_no;
        }

        public void setBooking_no(String booking_no) {
            this.booking_no = booking_no;
        }

        public String getRoom_no() {
            return room_no;
        }

        public void setRoom_no(String room_no) {
            this.room_no = room_no;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getVehicle_plate_no() {
            return vehicle_plate_no;
        }

        public void setVehicle_plate_no(String vehicle_plate_no) {
            this.vehicle_plate_no = vehicle_plate_no;
        }
    }

    /**
     * Price block nested under "keepChanging". It holds a finalPrice, a change value kept both as
     * a long and as a String, and an id.
     */
    public static class KeepChangingBean {
        /**
         * changesIn and changesInString are set separately; neither one is derived from the other.
         * A payload may fill one and leave the other at 0 or null.
         */
        private long changesIn;
        private double finalPrice;
        private String changesInString;
        /**
         * Binds key "id" to rideId, but its accessors are named getIdX/setIdX, so code looking for
         * getRideId will not find it.
         */
        @SerializedName("id")
        private int rideId;

        public String getChangesInString() {
            return changesInString;
        }

        public void setChangesInString(String changesInString) {
            this.changesInString = changesInString;
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(double finalPrice) {
            this.finalPrice = finalPrice;
        }

        /**
         * Reads rideId, which was filled from the "id" key. It returns 0 when that key is absent.
         */
        public int getIdX() {
            return rideId;
        }

        public void setIdX(int rideId) {
            this.rideId = rideId;
        }

        public long getChangesIn() {
            return changesIn;
        }

        /**
         * Stores the long as given. Nothing here updates changesInString to match, so a caller
         * that shows the String form must set it separately.
         */
        public void setChangesIn(long changesIn) {
            this.changesIn = changesIn;
        }
    }
}
