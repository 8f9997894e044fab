/*
 * Maps a stored login type to the listener that ends that provider's session on logout.
 */
package login.provider;

import e.l.e.session.LoginListener;
import login.session.FacebookLoginProvider;
import login.session.GoogleLoginProvider;
import login.session.NoOpLoginProvider;

public class LoginProviderFactory {

    /**
     * Type 2 gives Facebook and 3 gives Google; 0, the -1 that LoginStore uses for no login, and
     * any other value give the no-op listener.
     */
    public static LoginListener createProvider(int type){
        if (type == 0){
            return new NoOpLoginProvider();
        }else if (type == 2){
            return new FacebookLoginProvider();
        }else if (type == 3){
            return new GoogleLoginProvider();
        }
        return new NoOpLoginProvider();
    }
}
