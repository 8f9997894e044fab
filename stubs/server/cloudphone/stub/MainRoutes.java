/*
 * Stand-in backend (see StandInServer): the start-up endpoints of the app's MainService — version, cards
 * (launch ad, notices) with their pictures, and global data.
 */
package cloudphone.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register(StandInServer server) {
        // the version file, not wrapped in the envelope
        server.route("GET", "api/en/sys/version-json", call -> new StandInServer.Raw(call.state.seed.get("version")));
        server.route("POST", "api/rest/sys/card/list", call -> {
            JsonArray cards = call.state.list("cards", "page", call.param("page"), "type", call.param("type"));
            // each card's picture (a path in the seed) is served by this server, at its own address
            for (JsonElement card : cards) {
                JsonObject c = card.getAsJsonObject();
                c.addProperty("img", server.url() + c.get("img").getAsString());
            }
            return cards;
        });
        // the cards' pictures: plain solid placeholders (stubs/server-data/ad)
        server.route("GET", "ad/*", call -> {
            try (InputStream in = MainRoutes.class.getResourceAsStream("/" + call.path)) {
                if (in == null) throw new StandInServer.ApiError(404, "no such picture: " + call.path);
                return in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        server.route("POST", "api/rest/sys/global-data", call -> {
            JsonObject data = call.state.seed.getAsJsonObject("globalData").deepCopy();
            data.addProperty("page", call.param("page"));
            data.add("message", MineRoutes.unreadMessage(call));
            return data;
        });
    }
}
