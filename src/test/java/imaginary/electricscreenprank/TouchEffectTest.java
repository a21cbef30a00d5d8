/*
 * Tests the touch effect through the frame's touch listener. They check vibration and sound on
 * press, the two touch image views taking turns frame by frame, and how release, cancel and a
 * quick second press end or keep the frame chain. Two tests call DrawOnTouch directly to check
 * every corner path and the line colour. The screen's player and drawing object are read by
 * reflection.
 */
package imaginary.electricscreenprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/** Job 2: the touch effect, driven through ElectricScreen's touch listener. */
public class TouchEffectTest extends ScreenTest {

    ShadowVibrator vibrator() {
        return shadowOf((Vibrator) screen.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE));
    }

    MediaPlayer sound() {
        // Read at each call, since a new press can replace the player.
        return ReflectionHelpers.getField(screen, "mediaPlayer");
    }

    int colour(int id) {
        return screen.getResources().getColor(id);
    }

    @Test
    public void pressMoveAndReleaseDrawToTheFingerThenBlank() {
        int blue = colour(R.color.border_default_blue);
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        // Vibration and sound start on the down itself, before any frame runs.
        assertTrue(vibrator().isVibrating());
        assertTrue(sound().isPlaying());

        // Frames alternate: the first draws on the first view and the second on the other, with
        // the unused view blank each time.
        step();
        assertTrue(colourNear(shown(R.id.onTouchImageView), 100, 150, 3, blue));
        assertTrue(blank(shown(R.id.onTouchImageView2)));
        step();
        assertTrue(colourNear(shown(R.id.onTouchImageView2), 100, 150, 3, blue));
        assertTrue(blank(shown(R.id.onTouchImageView)));

        touch(MotionEvent.ACTION_MOVE, 250, 300);
        // A move redraws the line to the new point.
        step();
        assertTrue(colourNear(shown(R.id.onTouchImageView), 250, 300, 3, blue));

        touch(MotionEvent.ACTION_UP, 250, 300);
        // Release stops the sound at once, and the next frame blanks both views.
        assertFalse(sound().isPlaying());
        step();
        assertTrue(blank(shown(R.id.onTouchImageView)));
        assertTrue(blank(shown(R.id.onTouchImageView2)));
    }

    @Test
    public void cancelEndsTheEffectLikeARelease() {
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        step();
        touch(MotionEvent.ACTION_CANCEL, 100, 150);
        assertFalse(sound().isPlaying());
        // After a cancel one frame runs and nothing follows, as after a release.
        assertEquals(1, step());
        assertEquals(0, step());
        assertTrue(blank(shown(R.id.onTouchImageView)));
    }

    @Test
    public void aQuickSecondPressKeepsOneFrameChainAndReleasesTheLastPlayer() {
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        MediaPlayer first = sound();
        touch(MotionEvent.ACTION_UP, 100, 150);
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        // END is the state after release, so the second press frees the first press's player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // One task per step, not two, so the second press joined the running chain.
        assertEquals(1, step());
        assertEquals(1, step());
    }

    @Test
    public void pressWithVibrateAndSoundOffDoesNeither() {
        Utils.isVibrate = false;
        Utils.isSound = false;
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        step();
        assertFalse(vibrator().isVibrating());
        assertFalse(sound().isPlaying());
    }

    @Test
    public void everyCornerPathOfDrawAndDraw2EndsAtTheTouchPoint() {
        DrawOnTouch drawing = ReflectionHelpers.getField(screen, "myDrawOnTouch");
        int blue = colour(R.color.border_default_blue);
        // Twenty targets from (20, 30) to (286, 372), all inside the 320 by 414 test bitmap.
        for (int round = 0; round < 20; round++) {
            int x = 20 + round * 14;
            int y = 30 + round * 18;
            // Sets the target point that the corner paths lead to.
            drawing.draw(x, y);
            // Each corner's init serves its two paths; path / 2 picks it, so path 5
            // (createLeftBottomCorner2) runs initLeftBottomCorner.
            Runnable[] inits = {drawing::initLeftTopCorner, drawing::initRightTopCorner,
                    drawing::initLeftBottomCorner, drawing::initRightBottomCorner};
            List<Consumer<Canvas>> paths = List.of(drawing::createLeftTopCorner1, drawing::createLeftTopCorner2,
                    drawing::createRightTopCorner1, drawing::createRightTopCorner2,
                    drawing::createLeftBottomCorner1, drawing::createLeftBottomCorner2,
                    drawing::createRightBottomCorner1, drawing::createRightBottomCorner2);
            for (int path = 0; path < paths.size(); path++) {
                // A new bitmap for each path, so pixels from an earlier path can't pass the check.
                Bitmap bitmap = Bitmap.createBitmap(320, 414, Bitmap.Config.ARGB_8888);
                inits[path / 2].run();
                paths.get(path).accept(new Canvas(bitmap));
                assertTrue("path " + path + " to " + x + "," + y, colourNear(bitmap, x, y, 3, blue));
            }
        }
    }

    @Test
    public void linesTakeTheFirstColourByDefaultAndOneOfTheSixWhenRandom() {
        DrawOnTouch drawing = ReflectionHelpers.getField(screen, "myDrawOnTouch");
        int blue = colour(R.color.border_default_blue);
        // With the colour at its default of 0, draw2 paints in the first colour and stores it in
        // Utils.myColour.
        assertTrue(colourNear(drawing.draw2(160, 200), 160, 200, 3, blue));
        assertEquals(blue, Utils.myColour);
        assertEquals(255, ReflectionHelpers.<Paint>getField(drawing, "paint2").getAlpha());

        Utils.isRandom = true;
        // Opaque black is none of the six, so a random draw can only pass by choosing one of them.
        Utils.myColour = 0xFF000000;
        int[] six = {blue, colour(R.color.violet), colour(R.color.yellow), colour(R.color.red),
                colour(R.color.green), colour(R.color.pink)};
        for (int round = 0; round < 10; round++) {
            Bitmap bitmap = drawing.draw(160, 200);
            boolean oneOfSix = false;
            for (int c : six) {
                // A draw passes if any of the six colours is found near the point.
                oneOfSix |= colourNear(bitmap, 160, 200, 3, c);
            }
            assertTrue(oneOfSix);
        }
    }
}
