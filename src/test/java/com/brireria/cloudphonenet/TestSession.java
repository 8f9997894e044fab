/*
 * Shared setup for the Robolectric tests. It resets StandInServer and signs the app out. It also
 * creates users on the server and copies one into LoginFacade as if a sign-in had completed. Small
 * helpers tap list rows and find started activities.
 */
package com.brireria.cloudphonenet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.common.bean.LoginBean;

import org.robolectric.RuntimeEnvironment;

import cloudphone.stub.StandInServer;
import cloudphone.stub.State;
import login.session.LoginFacade;

/** The stand-in server with fresh state, and a signed-in session in the app. */
public final class TestSession {
    private TestSession() {
    }

    /**
     * The stand-in server, its state back to the seed data; the app signed out (its session store is a singleton
     * that outlives one test).
     */
    public static StandInServer server() {
        // Logout comes first so no session from an earlier test survives into the reset state.
        LoginFacade.getInstance().logout();
        return StandInServer.get().reset();
    }

    /** A user made on the stand-in server (as a Google sign-in makes one), stored as the app's session. */
    public static State.User signIn() {
        return signIn(3, "google-test");
    }

    /** A user of this platform (2 Facebook, 3 Google) made on the stand-in server, stored as the app's session. */
    public static State.User signIn(int loginType, String platformUid) {
        State.User user = StandInServer.get().state().signIn(loginType, platformUid);
        LoginBean bean = new LoginBean();
        bean.uid = user.uid;
        bean.token = user.token;
        bean.uname = user.name;
        bean.portrait = user.portrait;
        bean.loginByType = loginType;
        // status is 1, not the 0 that LoginJobsTest ties to a newly created account.
        bean.status = 1;
        LoginFacade.getInstance().login(bean);
        return user;
    }

    /** Lays the list out on a 1080 x 1920 screen and taps the row at this position. */
    public static void tapRow(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The next started activity of this class, or null (the others started before it are skipped). */
    public static Intent started(Class<?> screen) {
        // Consumes intents while it searches, so a later call cannot find one that was already
        // returned or skipped.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }
}
