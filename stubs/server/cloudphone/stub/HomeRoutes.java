/*
 * Stand-in backend (see StandInServer): the Home tab's endpoints of the app's HomeService — the user's cloud phones
 * one page at a time (filtered by group, where a groupId of 0 or less is all groups, and card type; Home's list, card type 0, also gets the ad cards of the
 * seed's "homeAds" on its first page), the user's groups, and the sale info (the seed's buyer count plus the paid
 * orders recorded since). It also stands in for the OBS bucket the app uploads its logs to: the client's PUT of
 * an object is accepted (StandInServer.requests() shows it).
 */
package cloudphone.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StandInServer server) {
        server.route("POST", "api/rest/cph/device/list", call -> {
            State.User user = call.user();
            int groupId = call.intParam("groupId", -1);
            int cardType = call.intParam("cardType", 0);
            int current = call.intParam("current", 1);
            List<JsonObject> found = new ArrayList<>();
            synchronized (call.state) {
                for (JsonObject phone : user.phones) {
                    if (groupId > 0 && phone.get("groupId").getAsInt() != groupId) continue;
                    if (cardType != 0 && phone.get("cardType").getAsInt() != cardType) continue;
                    found.add(phone);
                }
            }
            JsonObject page = MineRoutes.page(found, current, call.intParam("size", 15));
            if ("0".equals(call.param("cardType")) && groupId <= 0 && current == 1 && call.state.seed.has("homeAds")) {
                page.getAsJsonArray("records").addAll(call.state.seed.getAsJsonArray("homeAds").deepCopy());
            }
            return page;
        });
        server.route("POST", "api/rest/cph/group/list", call -> call.state.groupsOf(call.user(), call.param("groupName")));
        server.route("POST", "api/rest/cph/sale/info", call -> {
            JsonObject info = call.state.seed.getAsJsonObject("saleInfo").deepCopy();
            int paid = 0;
            for (State.User user : call.state.users()) {
                synchronized (call.state) {
                    for (JsonObject order : user.orders) {
                        JsonElement status = order.get("status");
                        if (status != null && status.getAsInt() == 1) paid++;
                    }
                }
            }
            info.addProperty("buyUsers", info.get("buyUsers").getAsInt() + paid);
            return info;
        });
        // the OBS client's PUT of one object (path style: bucket/key, the key's "/" sent as %2F); it reads the status
        server.route("PUT", "client-log-bucket/*", call -> new StandInServer.Raw(new JsonObject()));
    }
}
