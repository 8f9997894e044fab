/*
 * Stand-in backend (see StandInServer): the login endpoint of the app's LoginService. A sign-in makes (or finds)
 * the user of the posted platform account and answers with its uid and token; a guest login (pltType 0, no
 * account) gets an account of its own; a sign-in without a platform account id is refused.
 */
package cloudphone.stub;

import com.google.gson.JsonObject;

final class LoginRoutes {
    /** The refusal code of a sign-in without a platform account id. */
    static final int NO_ACCOUNT = 1002;

    private LoginRoutes() {
    }

    static void register(StandInServer server) {
        server.route("POST", "api/rest/user/login", call -> {
            int pltType = call.intParam("pltType", -1);
            String platformUid = call.param("pltUid");
            if (pltType == 0 && (platformUid == null || platformUid.isEmpty())) {
                platformUid = "guest-" + call.state.nextId();
            }
            if (platformUid == null || platformUid.isEmpty()) {
                throw new StandInServer.ApiError(NO_ACCOUNT, "Sign-in failed: no account id from the provider");
            }
            int known = call.state.users().size();
            State.User user = call.state.signIn(pltType, platformUid);
            JsonObject bean = new JsonObject();
            bean.addProperty("token", user.token);
            bean.addProperty("uid", user.uid);
            bean.addProperty("uname", user.name);
            bean.addProperty("portrait", user.portrait);
            // 0: the account was made by this sign-in
            bean.addProperty("status", call.state.users().size() > known ? 0 : 1);
            bean.addProperty("loginByType", pltType);
            return bean;
        });
    }
}
