/*
 * Stand-in backend (see StandInServer): one cloud phone of the app's HomeService — its info (the preview page),
 * replacing it by a new machine and its remark (note). Restart and reset are GroupRoutes'. Each call reads and
 * changes that phone in State.
 */
package cloudphone.stub;

import com.google.gson.JsonObject;

final class PhoneRoutes {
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
            synchronized (call.state) {
                phone(user, call.param("deviceId")).addProperty("note", call.param("note"));
                return null;
            }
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
