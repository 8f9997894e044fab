/*
 * Holds the nickname and avatar URL in one UserInfo, loaded from KeyValueStore at construction and
 * written back on every save or clear.
 */
package login.session;

import app.common.util.KeyValueStore;
import e.l.e.model.UserInfo;
import e.l.e.session.UserInfoProvider;

public class UserProfileStore implements UserInfoProvider {
    private UserInfo profile;

    public UserProfileStore() {
        profile = new UserInfo();
        profile.nickname = KeyValueStore.getInstance().getString("key_login_user_name");
        profile.avatarUrl = KeyValueStore.getInstance().getString("key_login_avatar_url");
    }

    @Override
    public String getNickname() {
        return profile.nickname;
    }

    /**
     * Writes empty strings rather than removing keys, so a later UserProfileStore loads empty
     * values.
     */
    public void clear() {
        profile.nickname = "";
        profile.avatarUrl = "";
        KeyValueStore.getInstance().putString("key_login_user_name", profile.nickname);
        KeyValueStore.getInstance().putString("key_login_avatar_url", profile.avatarUrl);
    }

    /**
     * Returns the live object, so later saves or clears change what callers already hold.
     */
    @Override
    public UserInfo getUserInfo() {
        return profile;
    }

    @Override
    public String getPhone() {
        return profile.avatarUrl;
    }

    /**
     * Copies the fields instead of keeping info, so the object handed in stays separate from the
     * one getUserInfo returns.
     */
    public void saveUserInfo(UserInfo info) {
        profile.nickname = info.nickname;
        profile.avatarUrl = info.avatarUrl;
        KeyValueStore.getInstance().putString("key_login_user_name", profile.nickname);
        KeyValueStore.getInstance().putString("key_login_avatar_url", profile.avatarUrl);
    }
}
