package imaginary.electricscreenprank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does: ElectricScreen lays out its frame and image views. */
@RunWith(RobolectricTestRunner.class)
public class ElectricScreenStartTest {

    @Test
    public void startsWithItsViewsLaidOut() {
        ElectricScreen activity = Robolectric.buildActivity(ElectricScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : new int[] {R.id.fram, R.id.onTouchRelativeLy, R.id.borderImageView,
                R.id.borderImageView2, R.id.onTouchImageView, R.id.onTouchImageView2}) {
            View view = activity.findViewById(id);
            assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        }
    }
}
