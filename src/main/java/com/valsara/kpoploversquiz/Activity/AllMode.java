/*
 * Shows a screen with two buttons, each starting a different activity on top of this one. It also
 * replaces the default Back behaviour by starting HomeActivity and finishing this screen.
 */
package com.valsara.kpoploversquiz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.valsara.kpoploversquiz.Level.TebakLagu.Alllevellagu;
import com.valsara.kpoploversquiz.Level.TebakMata.AllLevelMata;
import com.valsara.kpoploversquiz.R;

public class AllMode extends AppCompatActivity {

    /**
     * These hold null until onCreate binds them, and that must happen after setContentView.
     */
    Button dua, mata ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_mode);
        dua = findViewById (R.id.tebak_double);
        mata = findViewById (R.id.tebak_mata);

        dua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AllMode.this,Alllevellagu.class);
                startActivity(i);

            }
        });

        mata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AllMode.this, AllLevelMata.class);
                startActivity(i);

            }
        });
    }

    /**
     * Rather than popping the back stack, this starts a new HomeActivity and then finishes this
     * one, so this screen is not left beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();
    }
}
