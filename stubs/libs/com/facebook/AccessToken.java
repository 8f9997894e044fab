// Stand-in for the Facebook SDK (com.facebook.AccessToken): the token and user id of a Facebook
// login, and the current one (set by a successful LoginManager login, cleared by logOut).
package com.facebook;

import androidx.annotation.Nullable;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    @Nullable
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(@Nullable AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** Stand-in tokens do not expire. */
    public boolean isExpired() {
        // Always false here; the SDK checks the token's expiry date.
        return false;
    }
}
