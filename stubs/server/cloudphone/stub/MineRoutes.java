/*
 * Stand-in backend (see StandInServer): the Mine tab's endpoints of the app's MineApi — the user's cloud phones
 * (filtered by card type, group (0 or less: all) and search text), device orders and their cancelling, and the message centre.
 * Messages come from the seed's "messages"; listing them marks them read, which clears the message flag of
 * global data (unreadMessage, used by MainRoutes).
 */
package cloudphone.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class MineRoutes {
    /** The message centre's type (MyMessageActivity asks for it); only these count as unread mail. */
    static final int MY_MESSAGES = 3;

    private MineRoutes() {
    }

    static void register(StandInServer server) {
        // api/{local}/cph/device/my-device (local = the app's language) and the search form under api/rest/...
        server.route("POST", "api/*/cph/device/my-device", call -> {
            State.User user = call.user();
            String cardType = call.param("cardType");
            int groupId = call.intParam("groupId", -1);
            String search = call.param("search") == null ? "" : call.param("search").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            synchronized (call.state) {
                for (JsonObject phone : user.phones) {
                    if (cardType != null && !cardType.isEmpty() && !phone.get("cardType").getAsString().equals(cardType)) continue;
                    if (groupId > 0 && phone.get("groupId").getAsInt() != groupId) continue;
                    if (!search.isEmpty() && !(text(phone, "alias") + "\n" + text(phone, "note") + "\n"
                            + text(phone, "deviceId")).toLowerCase(Locale.ROOT).contains(search)) continue;
                    found.add(phone);
                }
            }
            return page(found, call.intParam("current", 1), call.intParam("size", 15));
        });
        server.route("POST", "api/rest/cph/order/my", call -> {
            State.User user = call.user();
            synchronized (call.state) {
                return page(user.orders, call.intParam("current", 1), call.intParam("size", 15));
            }
        });
        server.route("POST", "api/rest/cph/order/cancel", call -> {
            State.User user = call.user();
            synchronized (call.state) {
                for (JsonObject order : user.orders) {
                    if (!order.get("id").getAsString().equals(call.param("id"))) continue;
                    if (order.get("status").getAsInt() != 0) throw new StandInServer.ApiError(1, "only an unpaid order can be cancelled");
                    order.addProperty("status", 2);
                    return order.deepCopy();
                }
            }
            throw new StandInServer.ApiError(1, "no such order");
        });
        server.route("POST", "api/rest/sys/msg/list", call -> {
            State.User user = call.user();
            JsonArray messages = call.state.list("messages", "msgType", call.param("msgType"));
            synchronized (call.state) {
                for (JsonElement message : messages) user.readMessages.add(message.getAsJsonObject().get("id").getAsInt());
            }
            return messages;
        });
    }

    /** Global data's "message": the first unread message of the message centre, or null when all are read. */
    static JsonElement unreadMessage(StandInServer.Call call) {
        for (State.User user : call.state.users()) {
            if (!user.uid.equals(call.param("uid"))) continue;
            for (JsonElement message : call.state.list("messages", "msgType", String.valueOf(MY_MESSAGES))) {
                int id = message.getAsJsonObject().get("id").getAsInt();
                synchronized (call.state) {
                    if (user.readMessages.contains(id)) continue;
                }
                JsonObject flag = new JsonObject();
                flag.addProperty("id", String.valueOf(id));
                return flag;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page (current from 1; a smaller current or size counts as 1) of the list, as the app's paged beans read it. */
    static JsonObject page(List<JsonObject> all, int current, int size) {
        current = Math.max(current, 1);
        size = Math.max(size, 1);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < all.size() && i < current * size; i++) {
            records.add(all.get(i).deepCopy());
        }
        JsonObject rsp = new JsonObject();
        rsp.add("records", records);
        rsp.addProperty("total", all.size());
        rsp.addProperty("size", size);
        rsp.addProperty("current", current);
        rsp.addProperty("pages", (all.size() + size - 1) / size);
        return rsp;
    }
}
