/*
 * Maps animation progress to a triangle wave, so an animated value goes out and comes back within
 * one run.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.animation.Interpolator;

class TriangleInterpolator implements Interpolator {
    final MainActivity activity;

    TriangleInterpolator(MainActivity activity) {
        this.activity = activity;
    }

    // Rises linearly to 1 at the midpoint, then falls back to 0.
    public float getInterpolation(float t) {
        boolean firstHalf;
        if (t < 0.5D) {
            firstHalf = true;
        } else {
            firstHalf = false;
        }

        // Example: t = 0.25 gives 0.5, t = 0.5 takes the second branch and gives 1.0, t = 0.75
        // gives 0.5 and t = 1 gives 0.
        return 2.0F * (firstHalf ? t : 1.0F - t);
    }
}
