/*
 * Shows the licences screen by inflating its layout; it holds no state and handles no input.
 */
package sellarix.akkaproductions.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LicencesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_licences);
    }
}
