/*
 * Stand-in backend (see StandInServer): the diamond and Google Play endpoints of the app's PayApi — the price list,
 * the balance, diamond orders and their records, save-order and the Google Play notify. A notify is verified
 * against the user, the product and (when it names one) the user's order for that product; the first verified
 * notify of a purchase token raises the balance by the product's diamonds and records the recharge. Its
 * consumptionState is Google Play's (State.consumedPurchases), which the real server asks Play for.
 */
package cloudphone.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class PayRoutes {
    /** The refusal code of an order or notify the server cannot match. */
    static final int PAY_REFUSED = 4001;

    private PayRoutes() {
    }

    static void register(StandInServer server) {
        server.route("POST", "api/rest/diamond/price/list", call -> call.state.list("diamondPrices"));
        server.route("POST", "api/rest/diamond/my", call -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("usableDiamond", call.user().balance);
            return bean;
        });
        server.route("POST", "api/rest/diamond/buy", call -> {
            State.User user = call.user();
            JsonObject order = newOrder(call.state, price(call.state, "id", call.param("priceId")));
            synchronized (user) {
                user.diamondOrders.add(order);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("id", order.get("id").getAsString());
            return bean;
        });
        server.route("POST", "api/pay/save-order", call -> {
            State.User user = byUid(call);
            synchronized (user) {
                order(user, call.param("cpOrderId"), call.param("productId")).addProperty("pltType", call.param("pltType"));
            }
            return null;
        });
        server.route("POST", "api/pay/google/notify", call -> {
            State.User user = byUid(call);
            String token = call.param("token");
            if (token == null || token.isEmpty()) {
                throw new StandInServer.ApiError(PAY_REFUSED, "no purchase token");
            }
            JsonObject price = price(call.state, "productId", call.param("productId"));
            String cpOrderId = call.param("cpOrderId");
            synchronized (user) {
                JsonObject order = cpOrderId == null || cpOrderId.isEmpty() ? null : order(user, cpOrderId, call.param("productId"));
                if (call.state.creditedPurchases.add(token)) {
                    user.balance += price.get("price").getAsLong();
                    if (order == null) {
                        order = newOrder(call.state, price);
                        user.diamondOrders.add(order);
                    }
                    order.addProperty("paid", true);
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("token", token);
            bean.addProperty("consumptionState", call.state.consumedPurchases.contains(token) ? 1 : 0);
            return bean;
        });
        server.route("POST", "api/rest/diamond/order/my", call -> {
            State.User user = call.user();
            List<JsonObject> paid = new ArrayList<>();
            synchronized (user) {
                for (JsonObject order : user.diamondOrders) {
                    if (order.get("paid").getAsBoolean()) paid.add(0, order);
                }
            }
            return MineRoutes.page(paid, call.intParam("current", 1), call.intParam("size", 15));
        });
    }

    /** The user a uid field names (save-order and notify carry no session token). */
    private static State.User byUid(StandInServer.Call call) {
        for (State.User user : call.state.users()) {
            if (user.uid.equals(call.param("uid"))) return user;
        }
        throw new StandInServer.ApiError(PAY_REFUSED, "unknown user");
    }

    private static JsonObject price(State state, String field, String value) {
        for (JsonElement e : state.list("diamondPrices", field, String.valueOf(value))) {
            return e.getAsJsonObject();
        }
        throw new StandInServer.ApiError(PAY_REFUSED, "unknown product");
    }

    /** An unpaid diamond order for the price list entry. */
    private static JsonObject newOrder(State state, JsonObject price) {
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(state.nextId()));
        order.addProperty("productId", price.get("productId").getAsString());
        order.addProperty("payAmount", price.get("price").getAsLong());
        order.addProperty("ctime", LocalDateTime.now().format(State.TIME));
        order.addProperty("paid", false);
        return order;
    }

    private static JsonObject order(State.User user, String id, String productId) {
        for (JsonObject order : user.diamondOrders) {
            if (order.get("id").getAsString().equals(id) && order.get("productId").getAsString().equals(productId)) {
                return order;
            }
        }
        throw new StandInServer.ApiError(PAY_REFUSED, "unknown order");
    }
}
