/*
 * Stand-in backend (see StandInServer): the phone groups and batch commands of the app's HomeService — a group
 * saved (new or renamed), deleted (its phones return to no group, -1), phones moved into a group, and phones
 * restarted or factory-reset (each phone's deviceStatus changes as the app's Home shows it: restart 4, reset 3
 * for LD phones, 5 and 7 for the others). The group list itself is State.groupsOf (served with the phone list).
 */
package cloudphone.stub;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class GroupRoutes {
    private GroupRoutes() {
    }

    static void register(StandInServer server) {
        server.route("POST", "api/rest/cph/group/save", call -> {
            State.User user = call.user();
            String name = call.param("groupName") == null ? "" : call.param("groupName").trim();
            if (name.isEmpty()) throw new StandInServer.ApiError(1, "group name is empty");
            synchronized (call.state) {
                JsonObject group = call.param("id") == null ? null : group(user, call.intParam("id", 0));
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("id", call.state.nextId());
                    group.addProperty("uid", user.uid);
                    user.groups.add(group);
                }
                group.addProperty("groupName", name);
                group.addProperty("mtime", LocalDateTime.now().format(State.TIME));
                return group.deepCopy();
            }
        });
        server.route("POST", "api/rest/cph/group/delete", call -> {
            State.User user = call.user();
            synchronized (call.state) {
                JsonObject group = group(user, call.intParam("groupId", 0));
                user.groups.remove(group);
                for (JsonObject phone : user.phones) {
                    if (phone.get("groupId").getAsInt() == group.get("id").getAsInt()) phone.addProperty("groupId", -1);
                }
                return null;
            }
        });
        server.route("POST", "api/rest/cph/group/devices", call -> {
            State.User user = call.user();
            synchronized (call.state) {
                int groupId = group(user, call.intParam("groupId", 0)).get("id").getAsInt();
                for (JsonObject phone : phones(user, call.param("deviceIds"))) phone.addProperty("groupId", groupId);
                return null;
            }
        });
        server.route("POST", "api/rest/cph/device/restart", call -> command(call, 4, 5));
        server.route("POST", "api/rest/cph/device/reset", call -> command(call, 3, 7));
    }

    /** Sets the status of each named phone: ldStatus for LD phones (card types other than 3, 4, 9), else otherStatus. */
    private static Object command(StandInServer.Call call, int ldStatus, int otherStatus) {
        State.User user = call.user();
        synchronized (call.state) {
            for (JsonObject phone : phones(user, call.param("deviceIds"))) {
                int cardType = phone.get("cardType").getAsInt();
                boolean ld = cardType != 3 && cardType != 4 && cardType != 9;
                phone.addProperty("deviceStatus", ld ? ldStatus : otherStatus);
            }
            return null;
        }
    }

    private static JsonObject group(State.User user, int id) {
        for (JsonObject group : user.groups) {
            if (group.get("id").getAsInt() == id) return group;
        }
        throw new StandInServer.ApiError(1, "no such group: " + id);
    }

    /** The user's phones with the comma-separated device ids; an id not among them refuses the whole call. */
    static List<JsonObject> phones(State.User user, String deviceIds) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : (deviceIds == null ? "" : deviceIds).split(",")) {
            found.add(PhoneRoutes.phone(user, id.trim()));
        }
        return found;
    }
}
