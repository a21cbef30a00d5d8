/*
 * Base for the screen tests. Before each test it resets the static Utils and ElectricScreen flags,
 * sends AsyncTask work to a paused executor, gives the sound resource a duration and starts
 * ElectricScreen through its whole lifecycle. Because the flags are static, resetting them stops
 * one test's settings from leaking into the next. Subclasses use the helpers to press back, touch
 * the frame, advance frames with step and read pixels from image views.
 */
package imaginary.electricscreenprank;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts ElectricScreen as the host does, with the Utils flags at their defaults and the frame
 * tasks run one at a time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTest {

    /**
     * Holds tasks until runAll is called, so frames advance only when a test calls step.
     */
    final PausedExecutorService executor = new PausedExecutorService();
    ElectricScreen screen;

    @Before
    public void startScreen() {
        Utils.isVibrate = true;
        Utils.isSound = true;
        Utils.isBorders = false;
        Utils.isKeepBorder = false;
        Utils.isRandom = false;
        Utils.myColour = 0;
        ElectricScreen.showBorder = false;
        ElectricScreen.clickBorder = true;
        // Puts AsyncTask work on the paused executor instead of running it in the background.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // ShadowMediaPlayer needs media info for each data source it plays; this gives the zapp
        // sound a 200 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.zapp),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        // setup takes the activity through create, start and resume and makes it visible.
        screen = Robolectric.buildActivity(ElectricScreen.class).setup().get();
        idle();
    }

    static void idle() {
        // Runs every message now due on the paused main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key, pressed and released on ElectricScreen. */
    void pressBack() {
        // Sends both down and up, as a real key press does.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Dispatched to the frame view so its touch listener gets it.
        screen.findViewById(R.id.fram).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Runs every waiting frame task once, its drawing then its post, and returns how many there were. */
    int step() {
        // Background parts run here, and their results are posted to the main looper. The idle
        // then delivers them, and that is where a frame queues its next task, so one step covers
        // one frame of each chain.
        int tasks = executor.runAll();
        idle();
        return tasks;
    }

    Bitmap shown(int imageViewId) {
        // Assumes the view's drawable is a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    /** True when some pixel within radius of (x, y) has the colour's red, green and blue. */
    static boolean colourNear(Bitmap bitmap, int x, int y, int radius, int colour) {
        // The search square is clamped to the bitmap, so points near an edge are safe to test.
        for (int px = Math.max(0, x - radius); px <= Math.min(bitmap.getWidth() - 1, x + radius); px++) {
            for (int py = Math.max(0, y - radius); py <= Math.min(bitmap.getHeight() - 1, y + radius); py++) {
                int pixel = bitmap.getPixel(px, py);
                // Matches on non-zero alpha and equal RGB only, so a line drawn at part opacity
                // still counts.
                if (pixel >>> 24 != 0 && (pixel & 0xFFFFFF) == (colour & 0xFFFFFF)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean blank(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Blank means every pixel is fully transparent.
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
