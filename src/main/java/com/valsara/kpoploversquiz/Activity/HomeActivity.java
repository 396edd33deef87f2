/*
 * Shows the home screen and opens the AllMode activity when its start button is tapped.
 */
package com.valsara.kpoploversquiz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.valsara.kpoploversquiz.R;

public class HomeActivity extends AppCompatActivity {

    Button mulai ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, since the button exists only once the layout is inflated;
        // otherwise the listener call below fails.
        mulai = findViewById (R.id.mulai);

        mulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeActivity.this, AllMode.class);
                // No finish() here, so Back from AllMode returns to this screen.
                startActivity(i);

            }
        });
    }
}
