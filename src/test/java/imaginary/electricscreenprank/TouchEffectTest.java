package imaginary.electricscreenprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/** Job 2: the touch effect, driven through ElectricScreen's touch listener. */
public class TouchEffectTest extends ScreenTest {

    ShadowVibrator vibrator() {
        return shadowOf((Vibrator) screen.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE));
    }

    MediaPlayer sound() {
        return ReflectionHelpers.getField(screen, "mediaPlayer");
    }

    int colour(int id) {
        return screen.getResources().getColor(id);
    }

    @Test
    public void pressMoveAndReleaseDrawToTheFingerThenBlank() {
        int blue = colour(R.color.border_default_blue);
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        assertTrue(vibrator().isVibrating());
        assertTrue(sound().isPlaying());

        frame();
        assertTrue(colourNear(shown(R.id.onTouchImageView), 100, 150, 3, blue));
        assertTrue(blank(shown(R.id.onTouchImageView2)));
        frame();
        assertTrue(colourNear(shown(R.id.onTouchImageView2), 100, 150, 3, blue));
        assertTrue(blank(shown(R.id.onTouchImageView)));

        touch(MotionEvent.ACTION_MOVE, 250, 300);
        frame();
        assertTrue(colourNear(shown(R.id.onTouchImageView), 250, 300, 3, blue));

        touch(MotionEvent.ACTION_UP, 250, 300);
        assertFalse(sound().isPlaying());
        frames();
        assertTrue(blank(shown(R.id.onTouchImageView)));
        assertTrue(blank(shown(R.id.onTouchImageView2)));
    }

    @Test
    public void pressWithVibrateAndSoundOffDoesNeither() {
        Utils.isVibrate = false;
        Utils.isSound = false;
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        frame();
        assertFalse(vibrator().isVibrating());
        assertFalse(sound().isPlaying());
    }

    @Test
    public void everyCornerPathOfDrawAndDraw2EndsAtTheTouchPoint() {
        DrawOnTouch drawing = ReflectionHelpers.getField(screen, "myDrawOnTouch");
        int blue = colour(R.color.border_default_blue);
        for (int round = 0; round < 20; round++) {
            int x = 20 + round * 14;
            int y = 30 + round * 18;
            drawing.draw(x, y);
            Runnable[] inits = {drawing::initLeftTopCorner, drawing::initRightTopCorner,
                    drawing::initLeftBottomCorner, drawing::initRightBottomCorner};
            Consumer<Canvas>[] paths = new Consumer[] {
                    (Consumer<Canvas>) drawing::createLeftTopCorner1, (Consumer<Canvas>) drawing::createLeftTopCorner2,
                    (Consumer<Canvas>) drawing::createRightTopCorner1, (Consumer<Canvas>) drawing::createRightTopCorner2,
                    (Consumer<Canvas>) drawing::createLeftBottomCorner1, (Consumer<Canvas>) drawing::createLeftBottomCorner2,
                    (Consumer<Canvas>) drawing::createRightBottomCorner1, (Consumer<Canvas>) drawing::createRightBottomCorner2};
            for (int path = 0; path < paths.length; path++) {
                Bitmap bitmap = Bitmap.createBitmap(320, 414, Bitmap.Config.ARGB_8888);
                inits[path / 2].run();
                paths[path].accept(new Canvas(bitmap));
                assertTrue("path " + path + " to " + x + "," + y, colourNear(bitmap, x, y, 3, blue));
            }
        }
    }

    @Test
    public void linesTakeTheFirstColourByDefaultAndOneOfTheSixWhenRandom() {
        DrawOnTouch drawing = ReflectionHelpers.getField(screen, "myDrawOnTouch");
        int blue = colour(R.color.border_default_blue);
        assertTrue(colourNear(drawing.draw2(160, 200), 160, 200, 3, blue));
        assertEquals(blue, Utils.myColour);

        Utils.isRandom = true;
        Utils.myColour = 0xFF000000;
        int[] six = {blue, colour(R.color.violet), colour(R.color.yellow), colour(R.color.red),
                colour(R.color.green), colour(R.color.pink)};
        for (int round = 0; round < 10; round++) {
            Bitmap bitmap = drawing.draw(160, 200);
            boolean oneOfSix = false;
            for (int c : six) {
                oneOfSix |= colourNear(bitmap, 160, 200, 3, c);
            }
            assertTrue(oneOfSix);
        }
    }
}
