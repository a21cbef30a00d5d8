/*
 * Drives the electric border through touches on the frame and checks that two border image views
 * take turns frame by frame. step returns how many frame tasks ran, so the counts show when the
 * border loop starts, pauses and stops. Tests switch Utils.isBorders and Utils.isKeepBorder
 * between steps to reach each of those cases.
 */
package imaginary.electricscreenprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Job 3: the electric border, driven through ElectricScreen's touch listener. */
public class BorderTest extends ScreenTest {

    void press() {
        touch(MotionEvent.ACTION_DOWN, 160, 200);
    }

    void release() {
        touch(MotionEvent.ACTION_UP, 160, 200);
    }

    /** Lines cross the middle of each edge inside its band (a tenth, plus half the stroke); the middle stays clear. */
    void assertBorder(Bitmap bitmap) {
        // A band is a tenth of the side plus 15 px; for h = 400 it is 55, so each edge is searched
        // around 27 px in with a radius of 27, which covers rows 0 to 54.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int blue = screen.getResources().getColor(R.color.border_default_blue);
        assertTrue(colourNear(bitmap, w / 2, (h / 10 + 15) / 2, (h / 10 + 15) / 2, blue));
        assertTrue(colourNear(bitmap, w / 2, h - (h / 10 + 15) / 2, (h / 10 + 15) / 2, blue));
        assertTrue(colourNear(bitmap, (w / 10 + 15) / 2, h / 2, (w / 10 + 15) / 2, blue));
        assertTrue(colourNear(bitmap, w - (w / 10 + 15) / 2, h / 2, (w / 10 + 15) / 2, blue));
        // The inner crop starts 16 px past each band and stops 16 px short of the far one; for w =
        // 320 it runs from x = 48 for 224 px and ends at 272.
        assertTrue(blank(Bitmap.createBitmap(bitmap, w / 10 + 16, h / 10 + 16, w * 8 / 10 - 32, h * 8 / 10 - 32)));
    }

    @Test
    public void pressStartsOneBorderLoopThatRunsUntilBordersGoOff() {
        Utils.isBorders = true;
        press();
        release();
        // The first frame runs two tasks and the next runs one. The second task stops after a
        // single run, and from then on the border loop is the only task.
        assertEquals(2, step());
        assertBorder(shown(R.id.borderImageView2));
        assertTrue(blank(shown(R.id.borderImageView)));
        DrawView drawing = ReflectionHelpers.getField(screen, "drawViewBorder");
        // The border paint is fully opaque once drawn.
        assertEquals(255, ReflectionHelpers.<Paint>getField(drawing, "paint2").getAlpha());
        assertEquals(1, step());
        assertBorder(shown(R.id.borderImageView));
        assertTrue(blank(shown(R.id.borderImageView2)));

        press();
        release();
        // A second press while the loop runs gives the same counts, so it adds no second border
        // loop.
        assertEquals(2, step());
        assertEquals(1, step());

        Utils.isBorders = false;
        // With borders off, one more frame runs and then nothing is queued, and both views are
        // left blank.
        assertEquals(1, step());
        assertEquals(0, step());
        assertTrue(blank(shown(R.id.borderImageView)));
        assertTrue(blank(shown(R.id.borderImageView2)));
    }

    @Test
    public void keepBorderPausesTheBorderWhilePressedAndRestartsItOnRelease() {
        Utils.isBorders = true;
        press();
        release();
        step();
        Utils.isKeepBorder = true;

        press();
        // While pressed with keep-border on, frames still run but both border views stay blank.
        assertEquals(2, step());
        assertTrue(blank(shown(R.id.borderImageView)));
        assertTrue(blank(shown(R.id.borderImageView2)));
        assertEquals(1, step());
        assertTrue(blank(shown(R.id.borderImageView2)));

        release();
        // Release restarts the border, drawn first on the second view and then on the first.
        assertEquals(2, step());
        assertBorder(shown(R.id.borderImageView2));
        assertEquals(1, step());
        assertBorder(shown(R.id.borderImageView));
    }

    @Test
    public void keepBorderRunsOneLoopThroughTheFirstPressAndQuickTaps() {
        Utils.isBorders = true;
        Utils.isKeepBorder = true;
        press();
        release();
        assertEquals(2, step());
        press();
        release();
        // With keep-border on from the start, quick taps still leave one loop: the counts stay at
        // two then one.
        assertEquals(2, step());
        assertEquals(1, step());
        assertBorder(shown(R.id.borderImageView2));
    }
}
