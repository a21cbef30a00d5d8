/*
 * Checks the settings screen, opened from item 1 of the back menu, against the static flags in
 * Utils and ElectricScreen. openSettings builds SettingsActivity from the intent ElectricScreen
 * started, and click taps a preference's row in the list. The tests check which boxes start
 * checked or enabled, which flags each click writes, and how keep-border and line colour depend on
 * the border and random boxes. The last test types colours into the picker and then draws a line
 * to see the colour used.
 */
package imaginary.electricscreenprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 4 and 5: the settings screen, opened from the back menu, and the line colour. */
public class SettingsTest extends ScreenTest {

    SettingsActivity settings;

    void openSettings() {
        pressBack();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Robolectric only records the started intent, so the test builds the activity from it.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();
        idle();
    }

    Preference preference(String key) {
        return settings.findPreference(key);
    }

    boolean checked(String key) {
        return ((CheckBoxPreference) preference(key)).isChecked();
    }

    /** Clicks the preference's row in the list, as a finger would. */
    void click(String key) {
        ListView list = settings.getListView();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // Compares by identity to find the row whose adapter item is this preference.
            if (list.getAdapter().getItem(position) == preference(key)) {
                shadowOf(list).performItemClick(position);
                idle();
                return;
            }
        }
        throw new AssertionError(key + " is not listed");
    }

    @Test
    public void eachCheckboxWritesItsFlag() {
        // Cleared first so the test can show that checking the border box sets it.
        ElectricScreen.clickBorder = false;
        openSettings();
        assertFalse(checked("showElBorder"));
        // Keep-border is disabled while the border box is unchecked.
        assertFalse(preference("keepBorderTouch").isEnabled());
        assertTrue(checked("vibrate") && checked("buzz"));
        assertFalse(checked("randLCol"));

        click("showElBorder");
        assertTrue(Utils.isBorders && ElectricScreen.clickBorder);
        assertTrue(preference("keepBorderTouch").isEnabled());
        click("keepBorderTouch");
        assertTrue(Utils.isKeepBorder);
        click("vibrate");
        click("buzz");
        assertFalse(Utils.isVibrate || Utils.isSound);
        click("randLCol");
        assertTrue(Utils.isRandom);
        // A fixed colour can't be picked while random colours are on.
        assertFalse(preference("colL").isEnabled());
        click("randLCol");
        assertFalse(Utils.isRandom);
        assertTrue(preference("colL").isEnabled());

        // Turning the border off also unchecks and disables keep-border and clears its flag.
        click("showElBorder");
        assertFalse(Utils.isBorders);
        assertFalse(preference("keepBorderTouch").isEnabled() || checked("keepBorderTouch"));
        assertFalse(Utils.isKeepBorder);
    }

    @Test
    public void screenOpensWithTheStatesOfUtils() {
        Utils.isKeepBorder = true;
        Utils.isVibrate = false;
        Utils.isRandom = true;
        openSettings();
        // Borders are off from the setup, so keep-border opens unchecked and disabled, and its
        // flag is cleared.
        assertFalse(checked("keepBorderTouch") || preference("keepBorderTouch").isEnabled());
        assertFalse(Utils.isKeepBorder);
        assertFalse(checked("vibrate"));
        assertTrue(checked("buzz") && checked("randLCol"));

        Utils.isBorders = true;
        Utils.isKeepBorder = true;
        // Opened again with borders on, to show keep-border becomes enabled.
        openSettings();
        assertTrue(checked("showElBorder") && preference("keepBorderTouch").isEnabled());
    }

    /**
     * Types the entry into the picker's text field and presses OK.
     */
    void pickColour(String entry) {
        click("colL");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(entry);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pickedColourReachesUtilsAndTheNextLines() {
        openSettings();
        pickColour("#00C853");
        // The six-digit form gains a full alpha, so #00C853 becomes 0xFF00C853.
        assertEquals(0xFF00C853, Utils.myColour);
        // Text that is no colour and an empty entry both leave the last good colour.
        pickColour("no colour");
        pickColour("");
        assertEquals(0xFF00C853, Utils.myColour);

        touch(MotionEvent.ACTION_DOWN, 120, 180);
        step();
        // The next line drawn at the touch point uses the picked colour.
        assertTrue(colourNear(shown(R.id.onTouchImageView), 120, 180, 3, 0xFF00C853));
    }
}
