/*
 * Serves as a scripted harness, not a check: nothing is asserted, so a run fails only on an
 * unknown id name or an unwritable output file.
 */
package sellarix.akkaproductions.com;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: runs MainActivity on Robolectric, taps the views or menu items named in -Dtaps,
 * prints both lines and any started activity, and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launch {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Without the property, "" splits into one empty name, which is skipped, so only the
        // launch state is reported.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            // Names are looked up by reflection on R.id, so a misspelt name throws and ends the
            // run.
            int id = R.id.class.getField(name.trim()).getInt(null);
            View view = activity.findViewById(id);
            // An id with no view in the layout is treated as an options-menu item.
            if (view != null) view.performClick(); else shadow.clickMenuItem(id);
        }
        System.out.println("input:  " + activity.textViewInput.getText());
        System.out.println("output: " + activity.textViewOutput.getText());
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started + " " + started.getExtras());
        }
        View decor = activity.getWindow().getDecorView();
        // The size comes from the layout pass done by setup under the configured qualifiers;
        // native graphics mode makes draw produce real pixels.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
