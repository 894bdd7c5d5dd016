// Stand-in for the company's API server (Constants.BASE_URL, ".../api/"), which cannot be reached
// here. A small in-process HTTP server (the JDK's HttpServer) on a free 127.0.0.1 port that keeps
// the app's data in memory, seeded from /standin/seed.json, and computes every answer from that
// state and the request. Answers are {status: 1|0, message, data}: the envelope Connection.Api's
// callers read, and the raw bodies network.CallBack's callers read (same shape). Written from the
// callers in src/main/java.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** Who may call a route: anyone, a user by token (envelope calls), a user by "Bearer" token (raw calls; unknown -> 401). */
    private static final int OPEN = 0, USER = 1, RAW = 2;

    /** The driver's ride steps, as the app's status_1..status_10 strings; their optional flags. */
    static final String[] STEPS = {"60 mins to prior pickup", "Navigate to pickup point", "Arrived pickup point",
            "Add waiting time on Pickup Location", "Passenger on board", "Navigate to destination", "Add waiting time",
            "Change of route", "Trip completed", "Review and sign"};
    private static final int[] OPTIONAL = {0, 1, 0, 1, 0, 1, 1, 1, 0, 0};

    /** Fee fields of addRideExpense: amount key, receipt key, expense type shown, receipt photo part. */
    private static final String[][] FEES = {{"toll_fees", "toll_receipt_no", "Toll", "toll_image"},
            {"parking_fees", "parking_receipt_no", "Parking", "parking_image"}, {"m_fee", null, "M-Fee", "other_image"},
            {"other_fees", null, "Other", "other_image"}};

    private interface Route {
        JsonElement run(Req q);
    }

    /** A refused request: answered {status:0, message} with this HTTP code. */
    private static class Refused extends RuntimeException {
        final int http;

        Refused(int http, String message) {
            super(message);
            this.http = http;
        }
    }

    private static Refused refuse(String message) {
        return new Refused(200, message);
    }

    /** An uploaded file part (or a multipart text field). */
    private static class Part {
        String name, filename, type;
        byte[] bytes;
    }

    /** One request: its fields (query, form, JSON or multipart text), its files, the caller. */
    private static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonObject user;
        String message = "Success";

        String need(String key) {
            String v = p.get(key);
            if (v == null || v.trim().isEmpty()) throw refuse("Missing field: " + key);
            return v.trim();
        }

        int needInt(String key) {
            return (int) needNumber(key);
        }

        double needNumber(String key) {
            try {
                return Double.parseDouble(need(key));
            } catch (NumberFormatException e) {
                throw refuse("Not a number: " + key);
            }
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> access = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject company;
    private final JsonArray users, locations, vehicles, pricing, quickMessages, rides, chats;
    private final JsonArray tracking = new JsonArray(), expenses = new JsonArray(), mileages = new JsonArray();
    private int nextId = 1000;
    private HttpServer server;

    public ApiServer() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        company = seed.getAsJsonObject("company");
        users = seed.getAsJsonArray("users");
        locations = seed.getAsJsonArray("locations");
        vehicles = seed.getAsJsonArray("vehicles");
        pricing = seed.getAsJsonArray("pricing");
        quickMessages = seed.getAsJsonArray("quick_messages");
        rides = seed.getAsJsonArray("rides");
        chats = seed.getAsJsonArray("chats");
        long now = System.currentTimeMillis() / 60000 * 60000;
        for (JsonElement e : rides) {
            JsonObject r = e.getAsJsonObject();
            Date pickup = new Date(now + r.remove("pickup_in_min").getAsLong() * 60000);
            r.addProperty("date", format("dd/MM/yyyy", pickup));
            r.addProperty("time", format("HH:mm", pickup));
            r.addProperty("job_date", format("yyyy-MM-dd", pickup));
            r.addProperty("job_time", format("HH:mm:ss", pickup));
            r.addProperty("created_at", format("dd/MM/yyyy HH:mm:ss", new Date(now - r.remove("created_min_ago").getAsLong() * 60000)));
            JsonArray history = r.has("ride_all_status") ? r.getAsJsonArray("ride_all_status") : new JsonArray();
            for (JsonElement h : history) {
                JsonObject s = h.getAsJsonObject();
                s.addProperty("id", nextId++);
                s.addProperty("created_at", format("yyyy-MM-dd HH:mm:ss", new Date(now - s.remove("min_ago").getAsLong() * 60000)));
            }
            r.add("ride_all_status", history);
            if (!r.has("additional_expense")) r.add("additional_expense", new JsonArray());
            if (r.has("driver_id")) assign(r, find(users, "id", str(r, "driver_id")), find(vehicles, "id", str(r, "vehicle_id")));
        }
        for (JsonElement e : chats) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("datetime", format("dd-MMM-yy hh.mm aa", new Date(now - c.remove("min_ago").getAsLong() * 60000)));
        }
        routes();
    }

    // ---------------------------------------------------------------- lifecycle

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer();
        s.start();
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- state readers for tests

    public synchronized JsonObject ride(int id) {
        JsonObject r = find(rides, "id", String.valueOf(id));
        return r == null ? null : r.deepCopy();
    }

    public synchronized JsonObject user(String username) {
        JsonObject u = find(users, "username", username);
        return u == null ? null : u.deepCopy();
    }

    public synchronized JsonArray tracking() {
        return tracking.deepCopy();
    }

    public synchronized JsonArray expenses() {
        return expenses.deepCopy();
    }

    public synchronized JsonArray mileages() {
        return mileages.deepCopy();
    }

    public synchronized JsonArray chats() {
        return chats.deepCopy();
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, int who, Route route) {
        routes.put(path, route);
        access.put(path, who);
    }

    private void routes() {
        // --- sign-in and account (LoginFragment, ForgotPassword, UpdatePassword, ProfileActivity, ProfileImageActivity)
        on("driverLogin", OPEN, q -> {
            JsonObject u = find(users, "username", q.need("username"));
            if (u == null || !q.need("password").equals(str(u, "password"))) throw refuse("Invalid username or password");
            if (!u.has("token")) u.addProperty("token", "tok-" + str(u, "username") + "-" + nextId++);
            if (q.p.containsKey("firebase_token")) u.addProperty("firebase_token", q.p.get("firebase_token"));
            q.message = "Logged in";
            JsonObject data = new JsonObject();
            data.add("driver", userView(u));
            return data;
        });
        on("dispatcher/forgotPassword", OPEN, q -> {
            JsonObject u = find(users, "email", q.need("email"));
            if (u == null) throw refuse("No account uses this email address");
            u.addProperty("otp", String.format(Locale.US, "%04d", random.nextInt(10000)));
            q.message = "A verification code has been sent to " + str(u, "email");
            return null;
        });
        on("dispatcher/checkForgotPasswordOtp", OPEN, q -> {
            String mobile = q.need("mobile").replaceAll("\\D", ""), otp = q.need("otp"), password = q.need("password");
            JsonObject u = first(users, x -> str(x, "mobile").replaceAll("\\D", "").equals(mobile));
            if (u == null) throw refuse("No account uses this mobile number");
            if (!otp.equals(str(u, "otp"))) throw refuse("The verification code is not correct");
            u.addProperty("password", password);
            u.remove("otp");
            q.message = "Password changed";
            return null;
        });
        Route editProfile = q -> {
            String[] keys = {"first_name", "last_name", "email", "mobile"};
            for (String k : keys) q.need(k);
            for (String k : keys) q.user.addProperty(k, q.need(k));
            q.message = "Profile updated";
            return userView(q.user);
        };
        on("dispatcher/editProfile", USER, q -> kind(q, false, editProfile));
        on("driver/editProfile", USER, q -> kind(q, true, editProfile));
        Route editPicture = q -> {
            q.user.addProperty("profile_image", store("profile-" + str(q.user, "id"), q.files.get("profile_picture")));
            q.message = "Profile picture updated";
            return userView(q.user);
        };
        on("dispatcher/editProfilePicture", USER, q -> kind(q, false, editPicture));
        on("driver/editProfilePicture", USER, q -> kind(q, true, editPicture));
        Route logout = q -> {
            q.user.remove("token");
            q.message = "Logged out";
            return null;
        };
        on("dispatcher/logout", USER, logout);
        on("driver/logout", USER, logout);

        // --- dispatcher (DispatcherHomeActivity, the ride lists, DetaileRideDataActivity, the bottom sheets)
        on("dispatcher/overview", USER, q -> {
            JsonObject o = new JsonObject();
            o.addProperty("company_name", str(company, "name"));
            o.addProperty("name", str(q.user, "first_name") + " " + str(q.user, "last_name"));
            o.addProperty("location", str(q.user, "location_name"));
            o.addProperty("offered", ridesOf(q.user, "offered").size());
            o.addProperty("planned", ridesOf(q.user, "planned").size());
            o.addProperty("assigned", ridesOf(q.user, "assigned").size());
            o.addProperty("completed", ridesOf(q.user, "completed", "cancelled").size());
            o.addProperty("returtned", ridesOf(q.user, "returned").size());
            return o;
        });
        on("dispatcher/biddingInfo", USER, q -> pricing);
        on("dispatcher/currentRides", USER, q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : ridesOf(q.user, "offered")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("bid_status", r.getAsJsonArray("bids").contains(company(q.user)) ? 2 : 1);
                out.add(r);
            }
            return out;
        });
        on("dispatcher/bidForJob", USER, q -> {
            JsonObject r = rideOrRefuse(q.needInt("rideId"));
            double amount = q.needNumber("bid_amount");
            if (!"offered".equals(str(r, "state"))) throw refuse("This ride is no longer open for bids");
            if (r.getAsJsonArray("bids").contains(company(q.user))) throw refuse("Your company has already bid on this ride");
            if (amount <= 0) throw refuse("The bid amount must be above 0");
            r.getAsJsonArray("bids").add(company(q.user));
            r.add("company_id", company(q.user));
            r.addProperty("bid_amount", amount);
            moveTo(r, "planned", "Planned");
            q.message = "Your bid has been placed";
            return null;
        });
        on("dispatcher/plannedRides", USER, q -> ridesOf(q.user, "planned"));
        on("dispatcher/assignedRides", USER, q -> ridesOf(q.user, "assigned"));
        on("dispatcher/completedRides", USER, q -> ridesOf(q.user, "completed", "cancelled"));
        on("dispatcher/returnedRides", USER, q -> ridesOf(q.user, "returned"));
        on("dispatcher/locationList", USER, q -> locations);
        on("dispatcher/driverList", USER, q -> {
            q.need("rideId");
            String group = String.valueOf(q.needInt("group_id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (!"2".equals(str(u, "type")) || !group.equals(str(u, "group_id")) || !company(q.user).equals(u.get("company_id"))) continue;
                JsonObject d = new JsonObject();
                d.add("id", u.get("id"));
                d.add("salutation", u.get("salutation"));
                d.addProperty("name", str(u, "first_name") + " " + str(u, "last_name"));
                d.add("mobile", u.get("mobile"));
                out.add(d);
            }
            return out;
        });
        on("dispatcher/vehicleList", USER, q -> {
            q.need("rideId");
            String group = String.valueOf(q.needInt("group_id"));
            return filter(vehicles, v -> group.equals(str(v, "group_id")));
        });
        on("dispatcher/assignRide", USER, q -> {
            JsonObject r = plannedRide(q, q.needInt("rideId"));
            String driverId = String.valueOf(q.needInt("driverId"));
            JsonObject driver = first(users, u -> "2".equals(str(u, "type")) && driverId.equals(str(u, "id")));
            JsonObject vehicle = find(vehicles, "id", String.valueOf(q.needInt("vehicleId")));
            if (driver == null) throw refuse("Unknown driver");
            if (vehicle == null) throw refuse("Unknown vehicle");
            assign(r, driver, vehicle);
            r.addProperty("ride_driver_status", 0);
            moveTo(r, "assigned", "Assigned");
            q.message = "The ride has been assigned to " + str(r, "driver_name");
            return null;
        });
        on("dispatcher/returnRide", USER, q -> {
            moveTo(plannedRide(q, q.needInt("ride_id")), "returned", "Returned");
            q.message = "The ride has been returned";
            return null;
        });

        // --- driver, envelope calls (RideFragment, ChatActivity, DriverHomeActivity)
        on("driver/getDriverRideStatus", USER, q -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < STEPS.length; i++) {
                JsonObject s = new JsonObject();
                s.addProperty("id", i + 1);
                s.addProperty("status", STEPS[i]);
                s.addProperty("is_optional", OPTIONAL[i]);
                out.add(s);
            }
            return out;
        });
        on("driver/add_tracking", USER, q -> {
            JsonObject t = new JsonObject();
            t.add("ride_id", rideOrRefuse(q.needInt("ride_id")).get("id"));
            t.addProperty("latitude", q.need("latitude"));
            t.addProperty("longitude", q.need("longitude"));
            t.addProperty("km", q.p.containsKey("km") ? q.p.get("km") : "0");
            t.add("driver_id", q.user.get("id"));
            t.addProperty("created_at", now());
            tracking.add(t);
            q.message = "Tracking saved";
            return null;
        });
        on("driver/getCurruntlocation", USER, q -> {
            if (q.p.isEmpty()) throw refuse("Missing field: latitude");
            JsonObject where = gson.toJsonTree(q.p).getAsJsonObject();
            where.addProperty("created_at", now());
            q.user.add("current_location", where);
            q.message = "Location saved";
            return null;
        });
        on("driver/chats", USER, q -> {
            String ride = String.valueOf(q.needInt("rideId"));
            return filter(chats, c -> ride.equals(str(c, "rideId")));
        });
        on("driver/addChat", USER, q -> {
            JsonObject c = new JsonObject();
            c.addProperty("rideId", String.valueOf(rideOrRefuse(q.needInt("rideId")).get("id").getAsInt()));
            c.addProperty("senderId", q.need("senderId").replace(".0", ""));
            c.addProperty("receiverId", q.need("receiverId").replace(".0", ""));
            c.addProperty("message", q.need("message"));
            c.addProperty("datetime", q.p.containsKey("datetime") ? q.p.get("datetime") : format("dd-MMM-yy hh.mm aa", new Date()));
            chats.add(c);
            q.message = "Message sent";
            return c;
        });
        on("driver/driverFixMessage", USER, q -> quickMessages);
        // --- driver, raw calls of network.CallBack
        on("getDriverRideList", RAW, q -> {
            String driver = String.valueOf(q.needInt("driver_id"));
            boolean done = q.needInt("req_status") == 1;
            JsonArray list = filter(rides, r -> driver.equals(str(r, "driver_id"))
                    && (done ? str(r, "state").matches("completed|cancelled") : "assigned".equals(str(r, "state"))));
            JsonObject data = new JsonObject();
            data.add(done ? "complete" : "assigned", list);
            return data;
        });
        on("updateDriverJobStatus", RAW, q -> {
            String step = q.need("ride_status");
            JsonObject r = rideOrRefuse(q.needInt("dj_ride_id"));
            JsonObject entry = new JsonObject();
            for (String k : new String[]{"latitude", "longitude", "bearing", "speed", "comment", "waiting_time", "waiting_start", "waiting_end"}) {
                if (q.p.containsKey(k)) entry.addProperty(k, q.p.get(k));
            }
            addStatus(r, step, entry);
            r.addProperty("job_status", step);
            for (int i = 0; i < STEPS.length; i++) if (STEPS[i].equalsIgnoreCase(step)) r.addProperty("ride_driver_status", i + 1);
            if (q.p.containsKey("latitude")) r.addProperty("last_latitude", q.p.get("latitude"));
            if (q.p.containsKey("longitude")) r.addProperty("last_longitude", q.p.get("longitude"));
            if (q.p.containsKey("waiting_time")) {
                r.addProperty("waiting_time", (r.has("waiting_time") ? r.get("waiting_time").getAsInt() : 0) + q.needInt("waiting_time"));
            }
            if (q.p.containsKey("comment")) r.addProperty("comment", q.p.get("comment"));
            if (step.equalsIgnoreCase("Trip completed") || step.equalsIgnoreCase("Passenger No Show")) r.addProperty("state", "completed");
            if (step.equalsIgnoreCase("Cancel")) r.addProperty("state", "cancelled");
            q.message = "Ride status updated";
            return r;
        });
        on("rideReview", RAW, q -> {
            JsonArray data = new JsonArray();
            data.add(rideOrRefuse(q.needInt("ride_id")));
            return data;
        });
        on("uploadSignature", RAW, q -> {
            JsonObject r = rideOrRefuse(q.needInt("ride_id"));
            Part file = q.files.get("signature");
            r.addProperty("signature_image", store("signature-" + str(r, "id"), file));
            r.addProperty("signature_name", file.filename);
            r.addProperty("signature_size", file.bytes.length);
            r.addProperty("signed", 1);
            addStatus(r, "Signature received", new JsonObject());
            q.message = "Signature uploaded";
            return null;
        });
        on("addExpense", RAW, q -> {
            JsonObject x = new JsonObject();
            for (String k : new String[]{"driver_id", "expense_type", "amount"}) x.addProperty(k, q.need(k));
            q.needNumber("amount");
            for (String k : new String[]{"cash", "card_no", "receipt_no", "branch_id", "parking_fees", "remark", "toll_paid_with"}) {
                if (q.p.containsKey(k)) x.addProperty(k, q.p.get(k));
            }
            if (q.files.containsKey("image")) x.addProperty("image_url", store("expense", q.files.get("image")));
            x.addProperty("id", nextId++);
            x.addProperty("created_at", now());
            expenses.add(x);
            q.message = "Expense saved";
            return x;
        });
        on("addRideExpense", RAW, q -> {
            JsonObject r = rideOrRefuse(q.needInt("ride_id"));
            JsonArray added = new JsonArray();
            for (String[] fee : FEES) {
                String amount = q.p.get(fee[0]);
                if (amount == null || amount.trim().isEmpty() || q.needNumber(fee[0]) == 0) continue;
                JsonObject x = new JsonObject();
                x.addProperty("id", nextId++);
                x.addProperty("expense_type", fee[2]);
                String receipt = fee[1] == null ? null : q.p.get(fee[1]);
                if (receipt != null && !receipt.trim().isEmpty()) x.addProperty("receipt_no", receipt.trim());
                x.addProperty("amount", amount.trim());
                if (q.files.containsKey(fee[3])) x.addProperty("image_url", store("receipt", q.files.get(fee[3])));
                added.add(x);
            }
            if (added.size() == 0) throw refuse("Missing field: toll_fees, parking_fees, m_fee or other_fees");
            r.getAsJsonArray("additional_expense").addAll(added);
            q.message = "Additional charges saved";
            return added;
        });
        on("addMileageData", RAW, q -> {
            JsonObject m = new JsonObject();
            m.addProperty("plat_no", q.need("plat_no"));
            m.addProperty("in_out", q.needInt("in_out"));
            m.addProperty("driver_id", q.needInt("driver_id"));
            if (!q.p.containsKey("mileage")) throw refuse("Missing field: mileage");
            if (q.needInt("in_out") == 0) q.needNumber("mileage");
            m.addProperty("mileage", q.p.get("mileage"));
            m.addProperty("created_at", now());
            mileages.add(m);
            q.message = "Mileage saved";
            return m;
        });
    }

    // ---------------------------------------------------------------- state helpers

    /** Runs route only for the account kind its path names: driver/ for drivers (type 2), dispatcher/ for the others. */
    private static JsonElement kind(Req q, boolean driver, Route route) {
        if ((q.user.get("type").getAsInt() == 2) != driver) throw refuse(driver ? "Not a driver account" : "Not a dispatcher account");
        return route.run(q);
    }

    /** The user record the app stores as UserData: everything but secrets, plus company and driver name. */
    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String k : new String[]{"password", "otp", "firebase_token", "current_location"}) v.remove(k);
        v.addProperty("company_name", str(company, "name"));
        v.addProperty("driver_name", str(u, "first_name") + " " + str(u, "last_name"));
        return v;
    }

    private JsonElement company(JsonObject user) {
        return user.get("company_id");
    }

    /** The rides in these states that the user's company sees: every offered ride, and its own otherwise. */
    private JsonArray ridesOf(JsonObject user, String... states) {
        return filter(rides, r -> {
            for (String s : states) {
                if (s.equals(str(r, "state"))) return s.equals("offered") || company(user).equals(r.get("company_id"));
            }
            return false;
        });
    }

    private JsonObject rideOrRefuse(int id) {
        JsonObject r = find(rides, "id", String.valueOf(id));
        if (r == null) throw refuse("Unknown ride: " + id);
        return r;
    }

    private JsonObject plannedRide(Req q, int id) {
        JsonObject r = rideOrRefuse(id);
        if (!"planned".equals(str(r, "state")) || !company(q.user).equals(r.get("company_id"))) {
            throw refuse("Ride " + id + " is not one of your planned rides");
        }
        return r;
    }

    /** Puts the driver and vehicle on the ride under the names the ride screens read. */
    private void assign(JsonObject r, JsonObject driver, JsonObject vehicle) {
        r.add("driver_id", driver.get("id"));
        r.addProperty("driver_name", str(driver, "first_name") + " " + str(driver, "last_name"));
        JsonObject location = find(locations, "id", str(driver, "group_id"));
        r.addProperty("location_name", location == null ? null : str(location, "geographical_name"));
        r.add("vehicle_id", vehicle.get("id"));
        r.add("vh_brand", vehicle.get("vehicle_make"));
        r.add("vh_type", vehicle.get("vehicle_model"));
        r.add("vh_no", vehicle.get("license_plate"));
        r.add("license_plate", vehicle.get("license_plate"));
        r.add("vehicle_color", vehicle.get("color"));
        r.add("vehicle_class", vehicle.get("vehicle_class"));
        r.addProperty("vehicle_model_make", str(vehicle, "vehicle_make") + " " + str(vehicle, "vehicle_model"));
    }

    private void moveTo(JsonObject r, String state, String statusText) {
        r.addProperty("state", state);
        r.addProperty("job_status", statusText);
        addStatus(r, statusText, new JsonObject());
    }

    private void addStatus(JsonObject r, String text, JsonObject entry) {
        entry.addProperty("id", nextId++);
        entry.addProperty("status", text);
        entry.addProperty("created_at", now());
        r.getAsJsonArray("ride_all_status").add(entry);
    }

    /** Keeps an uploaded file, served back by GET files/<name>; answers its URL. */
    private String store(String prefix, Part file) {
        if (file == null || file.filename == null) throw refuse("Missing file");
        String name = prefix + "-" + nextId++ + (file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : "");
        files.put(name, file);
        return baseUrl() + "files/" + name;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        return first(a, o -> value != null && value.equals(str(o, key)));
    }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> test) {
        for (JsonElement e : a) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray filter(JsonArray a, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String now() {
        return format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().getTime());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/api/", "");
        byte[] body = readAll(ex.getRequestBody());
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        synchronized (this) {
            Part file = path.startsWith("files/") ? files.get(path.substring(6)) : null;
            if (file != null) {
                out = file.bytes;
                type = file.type == null ? "application/octet-stream" : file.type;
            } else {
                JsonObject res = new JsonObject();
                try {
                    Route route = routes.get(path);
                    if (route == null) throw new Refused(404, "Unknown endpoint: " + path);
                    Req q = read(ex, body);
                    if (access.get(path) != OPEN) {
                        String token = ex.getRequestHeaders().getFirst("Authorization");
                        token = token == null ? "" : token.replaceFirst("^Bearer ", "").trim();
                        q.user = find(users, "token", token);
                        if (q.user == null) throw new Refused(access.get(path) == RAW ? 401 : 200, "Unknown or expired token, please log in again");
                    }
                    JsonElement data = route.run(q);
                    res.addProperty("status", 1);
                    res.addProperty("message", q.message);
                    if (data != null) res.add("data", data);
                } catch (Refused r) {
                    code = r.http;
                    res.addProperty("status", 0);
                    res.addProperty("message", r.getMessage());
                } catch (RuntimeException e) {
                    code = 500;
                    res.addProperty("status", 0);
                    res.addProperty("message", "Server error: " + e);
                }
                out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Collects the request's fields from the query string and the body (form, JSON or multipart). */
    private static Req read(HttpExchange ex, byte[] body) throws UnsupportedEncodingException {
        Req q = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), q.p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                for (Part part : multipart(body, m.group(1))) {
                    if (part.filename == null) q.p.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                    else q.files.put(part.name, part);
                }
            }
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                q.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(text, q.p);
        }
        return q;
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into its parts. */
    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // a leading CRLF lets the first delimiter match like the others
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int pos = indexOf(all, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 > all.length || (all[start] == '-' && all[start + 1] == '-')) break;
            int head = indexOf(all, headEnd, start);
            int next = head < 0 ? -1 : indexOf(all, delimiter, head + 4);
            if (next < 0) break;
            String headers = new String(all, start + 2, head - start - 2, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher name = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
            part.name = name.find() ? name.group(1) : "";
            part.filename = filename.find() ? filename.group(1) : null;
            part.type = type.find() ? type.group(1).trim() : null;
            part.bytes = Arrays.copyOfRange(all, head + 4, next);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
