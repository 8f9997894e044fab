/*
 * Stand-in backend (see StandInServer): buying and renewing cloud phones with the diamond balance — the phone
 * price packages of HomeService (by price type: 0 purchase, 1 renewal; and card type, 0 = all), the newbie offers,
 * the IP packages, arrival-reminder reservations, and the buy and renew endpoints of PayApi/HomeService. A buy or
 * renewal beyond the balance is refused; a sold-out package (stock 0) is refused with -2. Packages come from the
 * seed's "phonePrices", "newbiePrices" and "ipPrices"; a paid buy or renewal is recorded in the user's orders.
 */
package cloudphone.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;

final class BuyRoutes {
    /** The refusal of a buy or renewal the balance does not cover. */
    static final int BALANCE_SHORT = 3001;
    /** The refusal of a sold-out package (the app offers an arrival reminder). */
    static final int SOLD_OUT = -2;

    private BuyRoutes() {
    }

    static void register(StandInServer server) {
        server.route("POST", "api/rest/cph/price/list", call -> prices(call, "phonePrices"));
        server.route("POST", "api/rest/cph/price/newbie", call -> prices(call, "newbiePrices"));
        server.route("POST", "api/rest/cph/ip/list", call -> call.state.list("ipPrices", "priceType", call.param("priceType")));
        server.route("POST", "api/rest/cph/reserve", call -> {
            call.user();
            JsonObject price = price(call, "0");
            JsonObject info = new JsonObject();
            synchronized (call.state) {
                int total = (price.has("reserved") ? price.get("reserved").getAsInt() : 0) + 1;
                price.addProperty("reserved", total);
                info.addProperty("total", total);
            }
            return info;
        });
        server.route("POST", "api/rest/cph/device/buy", call -> {
            State.User user = call.user();
            JsonObject price = price(call, "0");
            int num = call.intParam("num", 1);
            if (num < 1) throw new StandInServer.ApiError(1, "wrong number of phones");
            long cost = (price.get("price").getAsLong() + ipCost(call)) * num;
            synchronized (call.state) {
                synchronized (user) {
                    int stock = price.get("stock").getAsInt();
                    if (stock < num) throw new StandInServer.ApiError(SOLD_OUT, "Sold out");
                    pay(user, cost);
                    price.addProperty("stock", stock - num);
                    LocalDateTime now = LocalDateTime.now();
                    int days = price.get("days").getAsInt();
                    for (int i = 0; i < num; i++) {
                        JsonObject template = new JsonObject();
                        template.addProperty("note", "");
                        template.addProperty("cardType", price.get("cardType").getAsInt());
                        template.addProperty("deviceStatus", 2);
                        template.addProperty("useStatus", 1);
                        template.addProperty("publicIp", "10.0.1." + (user.phones.size() + 1));
                        template.addProperty("accessPort", "5000");
                        template.addProperty("groupId", -1);
                        template.addProperty("startTime", now.format(State.TIME));
                        template.addProperty("endTime", now.plusDays(days).format(State.TIME));
                        template.addProperty("remainTime", days * 1440L);
                        JsonObject phone = call.state.newPhone(template);
                        phone.addProperty("alias", "Phone " + phone.get("deviceId").getAsInt());
                        user.phones.add(phone);
                    }
                    return order(call, user, price, 0, num, cost);
                }
            }
        });
        server.route("POST", "api/rest/cph/device/renew", call -> {
            State.User user = call.user();
            JsonObject price = price(call, "1");
            synchronized (call.state) {
                synchronized (user) {
                    List<JsonObject> phones = GroupRoutes.phones(user, call.param("deviceIds"));
                    long cost = (price.get("price").getAsLong() + ipCost(call)) * phones.size();
                    pay(user, cost);
                    int days = price.get("days").getAsInt();
                    for (JsonObject phone : phones) {
                        LocalDateTime end = LocalDateTime.parse(phone.get("endTime").getAsString(), State.TIME);
                        phone.addProperty("endTime", end.plusDays(days).format(State.TIME));
                        phone.addProperty("remainTime", phone.get("remainTime").getAsLong() + days * 1440L);
                    }
                    return order(call, user, price, 1, phones.size(), cost);
                }
            }
        });
    }

    /** The packages of a seed list for the price type asked, of the card type asked (0 or none: all). */
    private static JsonArray prices(StandInServer.Call call, String key) {
        int cardType = call.intParam("cardType", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : call.state.list(key, "priceType", call.param("priceType"))) {
            if (cardType == 0 || e.getAsJsonObject().get("cardType").getAsInt() == cardType) out.add(e);
        }
        return out;
    }

    /** The seed's own package (purchase or newbie offer) of the priceId asked, of this price type. */
    private static JsonObject price(StandInServer.Call call, String priceType) {
        for (String key : new String[]{"phonePrices", "newbiePrices"}) {
            for (JsonElement e : call.state.seed.getAsJsonArray(key)) {
                JsonObject price = e.getAsJsonObject();
                if (price.get("id").getAsString().equals(call.param("priceId"))
                        && price.get("priceType").getAsString().equals(priceType)) {
                    return price;
                }
            }
        }
        throw new StandInServer.ApiError(1, "unknown package");
    }

    /** The price of the IP package the ipPriceId field names; none or 0: no IP package. */
    private static long ipCost(StandInServer.Call call) {
        int id = call.intParam("ipPriceId", 0);
        if (id == 0) return 0;
        for (JsonElement e : call.state.seed.getAsJsonArray("ipPrices")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("price").getAsLong();
        }
        throw new StandInServer.ApiError(1, "unknown IP package");
    }

    private static void pay(State.User user, long cost) {
        if (cost > user.balance) throw new StandInServer.ApiError(BALANCE_SHORT, "Insufficient balance");
        user.balance -= cost;
    }

    /** Records the paid order (OrderItemThis's fields) and answers it as the app's YunPhonePayBean. */
    private static JsonObject order(StandInServer.Call call, State.User user, JsonObject price, int priceType, int num,
                                    long cost) {
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(call.state.nextId()));
        order.addProperty("priceName", price.get("name").getAsString());
        order.addProperty("ctime", LocalDateTime.now().format(State.TIME));
        order.addProperty("payAmount", cost);
        order.addProperty("priceType", priceType);
        order.addProperty("status", 1);
        order.addProperty("num", num);
        user.orders.add(0, order);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", order.get("id").getAsString());
        bean.addProperty("num", num);
        bean.addProperty("payAmount", cost);
        return bean;
    }
}
