// Stand-in for the GarriMex support-chat SDK's screen: shows the entrance, the welcome text, the
// user and the language it was opened with.
package net.garrimex.init;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GarriMexSupportActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("entrance: " + getIntent().getStringExtra("entranceId")
                + "\nwelcome: " + getIntent().getStringExtra("welcomeMessage")
                + "\nuser: " + getIntent().getStringExtra("userName") + " (" + getIntent().getStringExtra("userId") + ")"
                + "\nlanguage: " + getIntent().getStringExtra("language"));
        setContentView(text);
    }
}
