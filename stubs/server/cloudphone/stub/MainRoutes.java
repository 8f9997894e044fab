/*
 * Stand-in backend (see StandInServer): the start-up endpoints of the app's MainService — version, cards
 * (launch ad, notices) and global data.
 */
package cloudphone.stub;

import com.google.gson.JsonObject;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register(StandInServer server) {
        // the version file, not wrapped in the envelope
        server.route("GET", "api/en/sys/version-json", call -> new StandInServer.Raw(call.state.seed.get("version")));
        server.route("POST", "api/rest/sys/card/list", call ->
                call.state.list("cards", "page", call.param("page"), "type", call.param("type")));
        server.route("POST", "api/rest/sys/global-data", call -> {
            JsonObject data = call.state.seed.getAsJsonObject("globalData").deepCopy();
            data.addProperty("page", call.param("page"));
            data.add("message", MineRoutes.unreadMessage(call));
            return data;
        });
    }
}
