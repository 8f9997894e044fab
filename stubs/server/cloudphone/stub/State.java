/*
 * The stand-in backend's state (see StandInServer): the seed data and the users it has made, each with a token,
 * a diamond balance and cloud phones. Everything else is computed from the requests.
 */
package cloudphone.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class State {
    /** The server's date-time format (orders, groups, phone expiry). */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A fresh copy of cloudphone-seed.json; a test may change it before the app asks. */
    public final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** Google Play purchase tokens the server has credited (PayRoutes). */
    public final Set<String> creditedPurchases = ConcurrentHashMap.newKeySet();
    /** Google Play's side: purchase tokens consumed on the device (a test marks them, as Play would). */
    public final Set<String> consumedPurchases = ConcurrentHashMap.newKeySet();
    private int nextId = 1000;

    public static final class User {
        public final String uid;
        public final String token;
        public final int pltType;
        public final String platformUid;
        public String name;
        public String portrait;
        /** Diamonds in hundredths (12300 shows as 123). */
        public long balance;
        /** Cloud phones as the app's PhoneRsp.RecordsBean reads them. */
        public final List<JsonObject> phones = new ArrayList<>();
        /** Device orders as the app's OrderItemThis reads them; status 0 unpaid, 1 paid, 2 cancelled. */
        public final List<JsonObject> orders = new ArrayList<>();
        /** Ids of the seed's messages this user has listed (read). */
        public final Set<Integer> readMessages = new HashSet<>();
        /** Diamond recharge orders (PayRoutes): id, priceId, productId, payAmount, ctime, paid. */
        public final List<JsonObject> diamondOrders = new ArrayList<>();
        /** Phone groups as the app's GroupRsps.DataBean reads them: id, groupName, uid, mtime (GroupRoutes keeps
         *  them); a phone's "groupId" names its group, -1 = none. groupsOf adds deviceNum. */
        public final List<JsonObject> groups = new ArrayList<>();

        User(String uid, String token, int pltType, String platformUid) {
            this.uid = uid;
            this.token = token;
            this.pltType = pltType;
            this.platformUid = platformUid;
        }
    }

    State() {
        try (InputStream in = State.class.getResourceAsStream("/cloudphone-seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cloudphone-seed.json not readable", e);
        }
    }

    public synchronized int nextId() {
        return nextId++;
    }

    /** The user signed in with this platform account, made on first sign-in with the seed's balance and phones. */
    public synchronized User signIn(int pltType, String platformUid) {
        for (User user : users.values()) {
            if (user.pltType == pltType && user.platformUid.equals(platformUid)) return user;
        }
        User user = new User(String.valueOf(nextId()), UUID.randomUUID().toString(), pltType, platformUid);
        JsonObject newUser = seed.getAsJsonObject("newUser");
        user.name = newUser.get("name").getAsString() + user.uid;
        user.portrait = newUser.get("portrait").getAsString();
        user.balance = newUser.get("balance").getAsLong();
        for (JsonElement phone : newUser.getAsJsonArray("phones")) {
            user.phones.add(newPhone(phone.getAsJsonObject()));
        }
        users.put(user.uid, user);
        return user;
    }

    /** A copy of a phone template with its own id and device id. */
    public JsonObject newPhone(JsonObject template) {
        JsonObject phone = template.deepCopy();
        int id = nextId();
        phone.addProperty("deviceId", id);
        phone.addProperty("phoneId", "CP" + id);
        return phone;
    }

    public synchronized User userByToken(String token) {
        for (User user : users.values()) {
            if (user.token.equals(token)) return user;
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The user's groups whose name contains the text (null or empty = all), each with deviceNum counted from the
     *  phones' groupId: the group list (api/rest/cph/group/list) answers this. */
    public synchronized JsonArray groupsOf(User user, String nameContains) {
        JsonArray out = new JsonArray();
        for (JsonObject group : user.groups) {
            if (nameContains != null && !group.get("groupName").getAsString().contains(nameContains)) continue;
            JsonObject copy = group.deepCopy();
            int count = 0;
            for (JsonObject phone : user.phones) {
                if (phone.get("groupId").getAsInt() == group.get("id").getAsInt()) count++;
            }
            copy.addProperty("deviceNum", count);
            out.add(copy);
        }
        return out;
    }

    /** The seed's list under this key, filtered by the fields given (e.g. page, type). */
    public JsonArray list(String key, String... fieldValues) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            boolean match = true;
            for (int i = 0; i + 1 < fieldValues.length && match; i += 2) {
                JsonElement v = e.getAsJsonObject().get(fieldValues[i]);
                match = v != null && v.getAsString().equals(fieldValues[i + 1]);
            }
            if (match) out.add(e.deepCopy());
        }
        return out;
    }
}
