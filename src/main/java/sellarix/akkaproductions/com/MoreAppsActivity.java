/*
 * Acts as a pass-through: it sends a view intent for the store's developer page and finishes at
 * once, setting no layout of its own.
 */
package sellarix.akkaproductions.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands over to the store's page of the maker's other apps and finishes.
 */
public class MoreAppsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Akka+Productions")));
        finish();
    }
}
