/*
 * Drives MainActivity under Robolectric by clicking its views and menu items and reading back the
 * two text lines and key labels. Started activities are only recorded, so tests take each intent
 * and build its target themselves to follow a chain.
 */
package sellarix.akkaproductions.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import hotchemi.android.rate.AppRate;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // AppRate keeps its singleton, with the context of an earlier test, for the whole JVM.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Clearing the static field before the activity is built leaves no earlier singleton to be
        // reused.
        singleton.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertLines(String input, String output) {
        assertEquals(input, text(R.id.text_view_input));
        assertEquals(output, text(R.id.text_view_output));
    }

    @Test
    public void startsWithArabicKeypad() {
        // A fresh activity starts in Arabic mode, with Arabic-Indic digit labels and the mode key
        // reading standard.
        assertEquals("١", text(R.id.button1));
        assertEquals("٠", text(R.id.button0));
        assertEquals("standard", text(R.id.button_change));
    }

    @Test
    public void ratePromptShowsAfterThreeLaunchesAndThreeDays() {
        // The setUp activity is the first launch and the next build is the second; neither shows
        // the prompt.
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // Backdating the library's stored install date by four days (4 × 86,400,000 = 345,600,000
        // ms) meets the day rule; commit writes at once, before the third launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .edit().putLong("android_rate_install_date", System.currentTimeMillis() - 4 * 86400000L).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void equalsInArabicMode() {
        // The comma key inserts '.', and after equals the result sits in the input view while the
        // typed expression moves to the output view.
        tap(R.id.button1, R.id.button_comma, R.id.button5, R.id.button_add, R.id.button2, R.id.button_equals);
        assertLines("٣.٥", "١.٥+٢");
    }

    @Test
    public void equalsInEnglishModeAndItsErrors() {
        // After switching to English digits, the parenthesis key opens after 2 and closes after 4,
        // and 2(3+4) evaluates as a product.
        tap(R.id.button_change, R.id.button2, R.id.button_paranthesis, R.id.button3, R.id.button_add,
                R.id.button4, R.id.button_paranthesis, R.id.button_equals);
        assertLines("14", "2(3+4)");
        // Dividing by zero leaves both lines empty, matching the empty string Utils.calculate
        // returns on failure.
        tap(R.id.button1, R.id.button_divide, R.id.button0, R.id.button_equals);
        assertLines("", "");
    }

    @Test
    public void changeKeyConvertsLinesAndLabels() {
        // Switching converts the digits in both lines and on the keys, and the mode key then names
        // the other mode.
        tap(R.id.button1, R.id.button_add, R.id.button2, R.id.button_equals, R.id.button_change);
        assertLines("3", "1+2");
        assertEquals("1", text(R.id.button1));
        assertEquals("عربية", text(R.id.button_change));
        tap(R.id.button_change);
        assertLines("٣", "١+٢");
        assertEquals("١", text(R.id.button1));
        assertEquals("standard", text(R.id.button_change));
    }

    @Test
    public void editingRules() {
        // Operators and a parenthesis on an empty line are ignored.
        tap(R.id.button_multiply, R.id.button_divide, R.id.button_paranthesis);
        assertLines("", "");
        // After a digit the parenthesis key opens a group; delete removes only that last
        // character, so the next tap opens it again.
        tap(R.id.button5, R.id.button_paranthesis, R.id.button_delete, R.id.button_paranthesis);
        assertLines("٥(", "");
        // Clear empties the line whatever it held, so 7 and ( start over and give ٧(.
        tap(R.id.button_paranthesis, R.id.button_clear, R.id.button7, R.id.button_paranthesis);
        assertLines("٧(", "");
    }

    @Test
    public void aboutOpensLicences() {
        // Menu items are clicked through the shadow; the resulting intent is recorded, not run.
        shadowOf(activity).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        TextView version = aboutActivity.findViewById(R.id.text_view_version);
        // The expected version is a literal, so it must follow BuildConfig.VERSION_NAME.
        assertTrue(version.getText().toString().contains("4.1.4"));
        aboutActivity.findViewById(R.id.button_licences).performClick();
        Intent licences = shadowOf(aboutActivity).getNextStartedActivity();
        assertEquals(LicencesActivity.class.getName(), licences.getComponent().getClassName());
        LicencesActivity licencesActivity = Robolectric.buildActivity(LicencesActivity.class, licences).setup().get();
        TextView list = licencesActivity.findViewById(R.id.text_view_licences);
        assertTrue(list.getText().toString().contains("exp4j"));
    }

    @Test
    public void moreAppsOpensTheStore() {
        shadowOf(activity).clickMenuItem(R.id.action_moreapps);
        Intent moreApps = shadowOf(activity).getNextStartedActivity();
        // Building it runs onCreate, which starts the store intent and finishes, so isFinishing is
        // already true.
        MoreAppsActivity moreAppsActivity = Robolectric.buildActivity(MoreAppsActivity.class, moreApps).setup().get();
        Intent store = shadowOf(moreAppsActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Akka+Productions", store.getDataString());
        assertTrue(moreAppsActivity.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the part with BuildConfig.APPLICATION_ID is checked, so the wording around the link
        // can change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + BuildConfig.APPLICATION_ID));
    }
}
