/*
 * Shows the build's version name on the about screen and opens the licences screen when its button
 * is tapped.
 */
package sellarix.akkaproductions.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);

        ((TextView) findViewById(R.id.text_view_version)).setText("Version " + BuildConfig.VERSION_NAME);
        // The licences screen is reached only from here.
        findViewById(R.id.button_licences).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, LicencesActivity.class));
            }
        });
    }
}
