package imaginary.electricscreenprank;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** Starts the app as its launcher does: ElectricScreen lays out its frame and image views. */
public class ElectricScreenStartTest extends ScreenTest {

    @Test
    public void startsWithItsViewsLaidOut() {
        for (int id : new int[] {R.id.fram, R.id.onTouchRelativeLy, R.id.borderImageView,
                R.id.borderImageView2, R.id.onTouchImageView, R.id.onTouchImageView2}) {
            View view = screen.findViewById(id);
            assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        }
    }
}
