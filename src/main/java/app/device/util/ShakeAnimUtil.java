/*
 * Plays a one-off combined pulse and wobble on a view by animating scale and rotation together
 * from keyframes in a single ObjectAnimator.
 */
package app.device.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ShakeAnimUtil {
    public static void shake(View view, float scaleSmall, float scaleLarge, float rotate, long duration) {
        // A null view is silently ignored.
        if (view == null)
            return;
        // Scale dips to scaleSmall a quarter of the way in, holds scaleLarge from halfway to three
        // quarters, then returns to 1, so the view ends at its normal size.
        PropertyValuesHolder phX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0, 1), Keyframe.ofFloat(0.25f, scaleSmall), Keyframe.ofFloat(0.50f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge), Keyframe.ofFloat(1, 1));
        PropertyValuesHolder phY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 1), Keyframe.ofFloat(0.25f, scaleSmall), Keyframe.ofFloat(0.50f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge), Keyframe.ofFloat(1, 1));
        // Rotation flips sign every tenth of the run, nine swings between -rotate and rotate,
        // starting and ending at 0.
        PropertyValuesHolder phR = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(0.10f, -rotate), Keyframe.ofFloat(0.20f, rotate), Keyframe.ofFloat(0.30f, -rotate),
                Keyframe.ofFloat(0.40f, rotate), Keyframe.ofFloat(0.50f, -rotate), Keyframe.ofFloat(0.60f, rotate),
                Keyframe.ofFloat(0.70f, -rotate), Keyframe.ofFloat(0.80f, rotate), Keyframe.ofFloat(0.90f, -rotate),
                Keyframe.ofFloat(1.0f, 0));

        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view, phX, phY, phR);
        oa.setDuration(duration);
        oa.start();
    }
}
