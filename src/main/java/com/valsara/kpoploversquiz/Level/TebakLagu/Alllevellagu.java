/*
 * Shows the song-quiz level menu and decides which of its twenty buttons can be opened. onCreate
 * binds the buttons, opens a readable database through DBHelper2, and for levels 2 to 20 reads the
 * status column of the level1 row whose nama equals the level number. A status of exactly "false"
 * locks the button by swapping its background and showing "?", and attaches no click listener. Any
 * other status gets a listener that starts the Lagu activity of the same number, while level 1 is
 * never checked and always opens. Back navigation goes to AllMode and closes this screen.
 */
package com.valsara.kpoploversquiz.Level.TebakLagu;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.valsara.kpoploversquiz.Activity.AllMode;
import com.valsara.kpoploversquiz.DBHelper2;
import com.valsara.kpoploversquiz.R;

public class Alllevellagu extends AppCompatActivity{
    /**
     * Buttons s1 through s20 are bound in onCreate to the layout ids soal1 through soal20, each
     * one the entry to the level of the same number.
     */
    Button s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15,s16,s17,s18,s19,s20,s21,s22,s23,s24,
            s25,s26,s27,s28,s29,s30;
    /**
     * Each cursor holds the one-row result of the status query for the level matching its suffix,
     * and the unsuffixed cursor serves level 2. Every cursor is closed right after its status is
     * read, so none stays open past its own block.
     */
    protected Cursor cursor, cursor3, cursor4, cursor5, cursor6, cursor7, cursor8, cursor9, cursor10,
            cursor11, cursor12, cursor13,cursor14, cursor15, cursor16, cursor17, cursor18, cursor19, cursor20, cursor21, cursor22,cursor23, cursor24, cursor25,
            cursor26, cursor27, cursor28, cursor29, cursor30;
    /**
     * Each string keeps the status text read for one level so the cursor can be closed before the
     * lock check, with the unsuffixed data serving level 2 as cursor does.
     */
    String data, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16,
             data17, data18, data19, data20, data21, data22, data23, data24, data25, data26, data27, data28, data29, data30;

    /**
     * Lock state is read only here, so a level whose row changes while this activity stays alive
     * shows its new state only after the activity is created again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they would find no
        // views and every later button call would fail.
        setContentView(R.layout.alllevellagu);

        s1=findViewById(R.id.soal1);
        s2=findViewById(R.id.soal2);
        s3=findViewById(R.id.soal3);
        s4=findViewById(R.id.soal4);
        s5=findViewById(R.id.soal5);
        s6=findViewById(R.id.soal6);
        s7=findViewById(R.id.soal7);
        s8=findViewById(R.id.soal8);
        s9=findViewById(R.id.soal9);
        s10=findViewById(R.id.soal10);
        s11=findViewById(R.id.soal11);
        s12=findViewById(R.id.soal12);
        s13=findViewById(R.id.soal13);
        s14=findViewById(R.id.soal14);
        s15=findViewById(R.id.soal15);
        s16=findViewById(R.id.soal16);
        s17=findViewById(R.id.soal17);
        s18=findViewById(R.id.soal18);
        s19=findViewById(R.id.soal19);
        s20=findViewById(R.id.soal20);

        // A single helper and readable database serve all nineteen status queries, and the helper
        // is closed only after the last one at the end of this method.
        final DBHelper2 dbHelper=new DBHelper2(this);
        final SQLiteDatabase database=dbHelper.getReadableDatabase();

        // Level 1 skips the status lookup, so its button always gets a listener, whatever its
        // level1 row holds.
        s1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Alllevellagu.this,Lagu1.class);
                startActivity(intent);
            }
        });

        // This query reads the level1 row with nama '2'. At least one such row must exist, since
        // moveToFirst returns false on an empty result and the following getString would then
        // throw. The row also needs a status column, because getColumnIndex returns -1 for an
        // unknown name.
        cursor=database.rawQuery("SELECT * FROM level1 where nama='2'",null);
        cursor.moveToFirst();
        // The status value must not be NULL, since getString would then return null and the equals
        // call below would throw.
        data = cursor.getString(cursor.getColumnIndex("status"));
        cursor.close();
        // The match is exact and case-sensitive: "false" locks level 2, while "true", "False", "0"
        // or an empty string all leave it open. For example, a stored "false" gives a grey "?"
        // button, and a stored "true" gives a button that starts Lagu2.
        if (data.equals("false")) {
            // A locked button keeps the drawable and "?" text and gets no listener from this code,
            // so tapping it starts nothing.
            s2.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s2.setText("?");
        } else {
            // The listener is attached only in the open branch, so this branch alone makes level 2
            // playable.
            s2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu2.class);
                    startActivity(intent);
                }
            });
        }
        // Level 3 follows the same read, close and compare steps as level 2, and so do all later
        // blocks, each with its own row name and target activity.
        cursor3=database.rawQuery("SELECT * FROM level1 where nama='3'",null);
        cursor3.moveToFirst();
        data3 = cursor3.getString(cursor3.getColumnIndex("status"));
        // Closing before the comparison is possible because the status is already copied into
        // data3.
        cursor3.close();
        if (data3.equals("false")) {
            s3.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s3.setText("?");
        } else {
            s3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu3.class);
                    startActivity(intent);
                }
            });
        }

        // The row name in the SQL must match the button and target class of the same block. A
        // wrong number here would lock or open level 4 from another level's status.
        cursor4=database.rawQuery("SELECT * FROM level1 where nama='4'",null);
        cursor4.moveToFirst();
        data4 = cursor4.getString(cursor4.getColumnIndex("status"));
        cursor4.close();
        if (data4.equals("false")) {
            s4.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s4.setText("?");
        } else {
            s4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu4.class);
                    startActivity(intent);
                }
            });
        }

        cursor5=database.rawQuery("SELECT * FROM level1 where nama='5'",null);
        cursor5.moveToFirst();
        data5 = cursor5.getString(cursor5.getColumnIndex("status"));
        cursor5.close();
        if (data5.equals("false")) {
            s5.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s5.setText("?");
        } else {
            s5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu5.class);
                    startActivity(intent);
                }
            });
        }

        // Rows are looked up by the text value of nama, so '6' is compared as a string in this
        // query.
        cursor6=database.rawQuery("SELECT * FROM level1 where nama='6'",null);
        cursor6.moveToFirst();
        data6 = cursor6.getString(cursor6.getColumnIndex("status"));
        cursor6.close();
        if (data6.equals("false")) {
            s6.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s6.setText("?");
        } else {
            s6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu6.class);
                    startActivity(intent);
                }
            });
        }

        cursor7=database.rawQuery("SELECT * FROM level1 where nama='7'",null);
        cursor7.moveToFirst();
        data7 = cursor7.getString(cursor7.getColumnIndex("status"));
        cursor7.close();
        if (data7.equals("false")) {
            s7.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s7.setText("?");
        } else {
            s7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu7.class);
                    startActivity(intent);
                }
            });
        }

        cursor8=database.rawQuery("SELECT * FROM level1 where nama='8'",null);
        cursor8.moveToFirst();
        data8 = cursor8.getString(cursor8.getColumnIndex("status"));
        cursor8.close();
        if (data8.equals("false")) {
            s8.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s8.setText("?");
        } else {
            s8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu8.class);
                    startActivity(intent);
                }
            });
        }

        cursor9=database.rawQuery("SELECT * FROM level1 where nama='9'",null);
        cursor9.moveToFirst();
        data9 = cursor9.getString(cursor9.getColumnIndex("status"));
        cursor9.close();
        if (data9.equals("false")) {
            s9.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s9.setText("?");
        } else {
            s9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu9.class);
                    startActivity(intent);
                }
            });
        }

        // Level 10 reads the row named '10', and the quotes keep it a text match like the
        // single-digit rows.
        cursor10=database.rawQuery("SELECT * FROM level1 where nama='10'",null);
        cursor10.moveToFirst();
        data10 = cursor10.getString(cursor10.getColumnIndex("status"));
        cursor10.close();
        if (data10.equals("false")) {
            s10.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s10.setText("?");
        } else {
            s10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu10.class);
                    startActivity(intent);
                }
            });
        }

        cursor11=database.rawQuery("SELECT * FROM level1 where nama='11'",null);
        cursor11.moveToFirst();
        data11 = cursor11.getString(cursor11.getColumnIndex("status"));
        cursor11.close();
        if (data11.equals("false")) {
            s11.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s11.setText("?");
        } else {
            s11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu11.class);
                    startActivity(intent);
                }
            });
        }

        // If the row for '12' is missing, this block throws before s12 is changed, and none of the
        // later levels get their state or listeners.
        cursor12=database.rawQuery("SELECT * FROM level1 where nama='12'",null);
        cursor12.moveToFirst();
        data12 = cursor12.getString(cursor12.getColumnIndex("status"));
        cursor12.close();
        if (data12.equals("false")) {
            s12.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s12.setText("?");
        } else {
            s12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu12.class);
                    startActivity(intent);
                }
            });
        }

        cursor13=database.rawQuery("SELECT * FROM level1 where nama='13'",null);
        cursor13.moveToFirst();
        data13 = cursor13.getString(cursor13.getColumnIndex("status"));
        cursor13.close();
        if (data13.equals("false")) {
            s13.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s13.setText("?");
        } else {
            s13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu13.class);
                    startActivity(intent);
                }
            });
        }

        cursor14=database.rawQuery("SELECT * FROM level1 where nama='14'",null);
        cursor14.moveToFirst();
        data14 = cursor14.getString(cursor14.getColumnIndex("status"));
        cursor14.close();
        if (data14.equals("false")) {
            s14.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s14.setText("?");
        } else {
            s14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu14.class);
                    startActivity(intent);
                }
            });
        }

        cursor15=database.rawQuery("SELECT * FROM level1 where nama='15'",null);
        cursor15.moveToFirst();
        data15 = cursor15.getString(cursor15.getColumnIndex("status"));
        cursor15.close();
        if (data15.equals("false")) {
            s15.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s15.setText("?");
        } else {
            s15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu15.class);
                    startActivity(intent);
                }
            });
        }

        // Each block runs on its own, so the lock state of level 16 depends only on the status of
        // row '16', not on whether earlier levels are open.
        cursor16=database.rawQuery("SELECT * FROM level1 where nama='16'",null);
        cursor16.moveToFirst();
        data16 = cursor16.getString(cursor16.getColumnIndex("status"));
        cursor16.close();
        if (data16.equals("false")) {
            s16.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s16.setText("?");
        } else {
            s16.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu16.class);
                    startActivity(intent);
                }
            });
        }

        cursor17=database.rawQuery("SELECT * FROM level1 where nama='17'",null);
        cursor17.moveToFirst();
        data17 = cursor17.getString(cursor17.getColumnIndex("status"));
        cursor17.close();
        if (data17.equals("false")) {
            s17.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s17.setText("?");
        } else {
            s17.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu17.class);
                    startActivity(intent);
                }
            });
        }

        cursor18=database.rawQuery("SELECT * FROM level1 where nama='18'",null);
        cursor18.moveToFirst();
        data18 = cursor18.getString(cursor18.getColumnIndex("status"));
        cursor18.close();
        if (data18.equals("false")) {
            s18.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s18.setText("?");
        } else {
            s18.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu18.class);
                    startActivity(intent);
                }
            });
        }

        // Level 19 uses the same locked look as every other level, the onpressbuton4 drawable and
        // "?" text.
        cursor19=database.rawQuery("SELECT * FROM level1 where nama='19'",null);
        cursor19.moveToFirst();
        data19 = cursor19.getString(cursor19.getColumnIndex("status"));
        cursor19.close();
        if (data19.equals("false")) {
            s19.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s19.setText("?");
        } else {
            s19.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu19.class);
                    startActivity(intent);
                }
            });
        }

        // Level 20 is the last button checked. Its block also uses the shared database, so it has
        // to run before the helper is closed below.
        cursor20=database.rawQuery("SELECT * FROM level1 where nama='20'",null);
        cursor20.moveToFirst();
        data20 = cursor20.getString(cursor20.getColumnIndex("status"));
        cursor20.close();
        if (data20.equals("false")) {
            s20.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s20.setText("?");
        } else {
            s20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Alllevellagu.this,Lagu20.class);
                    startActivity(intent);
                }
            });
        }
        // All cursors are closed by now, and the click listeners only start activities without
        // touching the database, so the helper can be released once the last status has been read.
        dbHelper.close();
    }

    /**
     * Back navigation is replaced so that leaving this menu always lands on AllMode, whatever
     * screen opened it.
     */
    @Override
    public void onBackPressed() {
        // A new AllMode is started explicitly, and finish then removes this menu from the back
        // stack, so pressing back on AllMode does not return here.
        startActivity(new Intent(Alllevellagu.this,AllMode.class));
        finish();
    }
}
