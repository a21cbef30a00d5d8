/*
 * Checks the six-item menu that the back key opens on ElectricScreen. pick presses back, checks
 * the dialog's title and item count, clicks one item and returns the activity that click started.
 * Each pick opens a new dialog, so one test can try the items in turn. The second test lets only
 * web links resolve, to show the rate item's fallback.
 */
package imaginary.electricscreenprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 6: the back key's menu on ElectricScreen. */
public class BackMenuTest extends ScreenTest {

    Intent pick(int item) {
        pressBack();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please choose!", shadowOf(menu).getTitle().toString());
        assertEquals(6, shadowOf(menu).getItems().length);
        shadowOf(menu).clickOnItem(item);
        // Runs the click's posted work on the main looper before the started activity is read.
        idle();
        // Takes the intent off Robolectric's queue of started activities, so each pick returns
        // what its own click started.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachItemStartsItsActionAndExitFinishes() {
        Intent rate = pick(0);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=imaginary.electricscreenprank", rate.getDataString());
        assertEquals(SettingsActivity.class.getName(), pick(1).getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", pick(2).getDataString());

        Intent chooser = pick(3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent it offers inside EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Glob.package_name, share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("https://privacy.example/privacy-policy.html", pick(4).getDataString());
        // Checked just before the exit item, so none of items 0 to 4 finishes the screen.
        assertFalse(screen.isFinishing());
        pick(5);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebStorePageWhenNothingTakesTheMarketLink() throws Exception {
        // With this on, starting an activity that nothing resolves throws, as it would on a
        // device.
        shadowOf(screen.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(browser);
        // The filter takes only the http scheme, so a market link finds no activity and a web link
        // does.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(browser, web);

        assertEquals("http://play.google.com/store/apps/details?id=imaginary.electricscreenprank",
                pick(0).getDataString());
    }
}
