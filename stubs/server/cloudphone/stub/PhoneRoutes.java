/*
 * Stand-in backend (see StandInServer): one cloud phone of the app's HomeService — its info (the preview page),
 * replacing it by a new machine, its remark (note at most 16 characters) and the IP-proxy service command.
 * Restart and reset are GroupRoutes'. Each call reads and changes that phone in State.
 */
package cloudphone.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PhoneRoutes {
    /** The longest note the remark dialog lets through. */
    static final int NOTE_MAX = 16;

    private PhoneRoutes() {
    }

    static void register(StandInServer server) {
        server.route("POST", "api/rest/cph/device/info", call -> {
            synchronized (call.state) {
                return phone(call.user(), call.param("deviceId")).deepCopy();
            }
        });
        // the same rental on a new machine: new device and phone ids, running, the rest kept
        server.route("POST", "api/rest/cph/device/replace", call -> {
            State.User user = call.user();
            synchronized (call.state) {
                JsonObject old = phone(user, call.param("deviceId"));
                JsonObject phone = call.state.newPhone(old);
                phone.addProperty("deviceStatus", 2);
                user.phones.set(user.phones.indexOf(old), phone);
                return phone.deepCopy();
            }
        });
        server.route("POST", "api/rest/cph/device/remark", call -> {
            State.User user = call.user();
            String note = call.param("note") == null ? "" : call.param("note");
            if (note.length() > NOTE_MAX) {
                throw new StandInServer.ApiError(1, "the remark is longer than " + NOTE_MAX + " characters");
            }
            synchronized (call.state) {
                JsonObject phone = phone(user, call.param("deviceId"));
                phone.addProperty("note", note);
                if (call.param("alias") != null) phone.addProperty("alias", call.param("alias"));
                return null;
            }
        });
        // the command is kept on each phone; one line per phone answers it
        server.route("POST", "api/rest/cph/device/ip-service", call -> {
            State.User user = call.user();
            JsonArray lines = new JsonArray();
            synchronized (call.state) {
                for (String id : String.valueOf(call.param("deviceIds")).split(",")) {
                    JsonObject phone = phone(user, id.trim());
                    phone.addProperty("ipCommand", call.param("command") + " " + call.param("content"));
                    lines.add(id.trim() + " " + call.param("command") + " ok");
                }
            }
            return lines;
        });
    }

    /** The user's phone with this device id; another id is refused. */
    static JsonObject phone(State.User user, String deviceId) {
        for (JsonObject phone : user.phones) {
            if (phone.get("deviceId").getAsString().equals(deviceId)) return phone;
        }
        throw new StandInServer.ApiError(1, "no such device: " + deviceId);
    }
}
