/*
 * Walks the app's first screens under Robolectric against StandInServer as a manual run, with no
 * assertions. It resolves the LAUNCHER activity of the app package and builds it. It lets that
 * screen's start-up work run until it starts another activity, prints and draws the screen, and
 * then repeats with the started intent, for at most five screens. Each screen leaves a printed
 * view tree and a PNG under target.
 */
package com.brireria.cloudphonenet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import cloudphone.stub.StandInServer;

/**
 * The start command (not a *Test, so `mvn verify` skips it):
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stand-in backend, creates LdApplication from the manifest, launches the LAUNCHER activity and follows
 * the activities it starts; prints each screen's view tree and saves target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("stand-in server " + server.url() + ", application " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        // Takes the first match; if no LAUNCHER activity resolves, get(0) throws and the run stops
        // here.
        intent.setClassName(app, found.get(0).activityInfo.name);
        // Ends after five screens, or as soon as a screen starts nothing within the wait, because
        // getNextStartedActivity then returns null.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // the screen's own start-up work (network replies, countdowns) runs until it opens the next one
            Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null, 8000);
            show(screen, activity);
            // Removes the intent from the started queue, so the peek in the next pass sees only
            // what the new screen starts.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("requests served: " + server.requests());
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        dump(root, "");
        // Width and height are clamped to at least 1 because createBitmap rejects a zero size,
        // which a decor view that never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + file);
    }

    private static void dump(View v, String indent) {
        // Views without an id report View.NO_ID (-1), so only positive ids are looked up.
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String shown = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + shown
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try {
            // Ids made at runtime have no resource entry; the lookup then throws and the view
            // prints without a name.
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
