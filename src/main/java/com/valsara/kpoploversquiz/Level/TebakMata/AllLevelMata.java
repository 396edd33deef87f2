/*
 * Builds a level-select screen of thirty buttons, where each button opens its own MataN activity
 * if that level is unlocked. onCreate inflates the layout and binds the buttons. It then opens a
 * readable database through DBHelper3 and, for levels 2 to 30 in turn, reads the status column of
 * the level table row whose nama equals the level number. A status of "false" styles the button as
 * locked; any other value attaches a click listener. Level 1 skips the lookup and is always
 * playable, and the back key starts AllMode and finishes this screen.
 */
package com.valsara.kpoploversquiz.Level.TebakMata;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.valsara.kpoploversquiz.Activity.AllMode;
import com.valsara.kpoploversquiz.DBHelper3;
import com.valsara.kpoploversquiz.R;

/**
 * The lock state is read once, in onCreate. A level whose status row changes while this activity
 * stays alive only shows the change after the activity is created again.
 */
public class AllLevelMata extends AppCompatActivity {
/**
 * Level buttons. Each sN that onCreate binds comes from the view with id soalN and, when unlocked,
 * launches MataN, so one digit ties together the button, the view id, the table row and the target
 * activity.
 */
Button s1,s2,s3,s4,s5;
Button s6,s7,s8,s9,s10;
Button s11,s12,s13,s14,s15;
Button s16,s17,s18,s19,s20;
Button s21,s22,s23,s24,s25;
Button s26,s27,s28,s29,s30;
Button s31,s32,s33,s34,s35;
Button s36,s37,s38,s39,s40;
Button s41,s42,s43,s44,s45;
Button s46,s47,s48,s49,s50;
/**
 * Holds the query for level 2's row, and each numbered cursorN field below holds level N's row the
 * same way. Each cursor that onCreate opens is closed right after its status string is copied out,
 * before the lock decision is made.
 */
protected Cursor cursor;
protected Cursor cursor3;
protected Cursor cursor4;
protected Cursor cursor5;
protected Cursor cursor6;
protected Cursor cursor7;
protected Cursor cursor8;
protected Cursor cursor9;
protected Cursor cursor10;
protected Cursor cursor11;
protected Cursor cursor12;
protected Cursor cursor13;
protected Cursor cursor14;
protected Cursor cursor15;
protected Cursor cursor16;
protected Cursor cursor17;
protected Cursor cursor18;
protected Cursor cursor19;
protected Cursor cursor20;
protected Cursor cursor21;
protected Cursor cursor22;
protected Cursor cursor23;
protected Cursor cursor24;
protected Cursor cursor25;
protected Cursor cursor26;
protected Cursor cursor27;
protected Cursor cursor28;
protected Cursor cursor29;
protected Cursor cursor30;
protected Cursor cursor31;
protected Cursor cursor32;
protected Cursor cursor33;
protected Cursor cursor34;
protected Cursor cursor35;
protected Cursor cursor36;
protected Cursor cursor37;
protected Cursor cursor38;
protected Cursor cursor39;
protected Cursor cursor40;
protected Cursor cursor41;
protected Cursor cursor42;
protected Cursor cursor43;
protected Cursor cursor44;
protected Cursor cursor45;
protected Cursor cursor46;
protected Cursor cursor47;
protected Cursor cursor48;
protected Cursor cursor49;
protected Cursor cursor50;
/**
 * Status text copied from level 2's row, and each dataN below holds level N's status. Copying the
 * string out is what lets the cursor be closed while the value is still needed for the comparison.
 */
String data;
String data3;
String data4;
String data5;
String data6;
String data7;
String data8;
String data9;
String data10;
String data11;
String data12;
String data13;
String data14;
String data15;
String data16;
String data17;
String data18;
String data19;
String data20;
String data21;
String data22;
String data23;
String data24;
String data25;
String data26;
String data27;
String data28;
String data29;
String data30;
String data31;
String data32;
String data33;
String data34;
String data35;
String data36;
String data37;
String data38;
String data39;
String data40;
String data41;
String data42;
String data43;
String data44;
String data45;
String data46;
String data47;
String data48;
String data49;
String data50;


/**
 * The layout must be set before any findViewById call. All buttons are bound before any lock
 * styling or listener is applied, so every status block below can safely touch its button.
 */
@Override
protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // Inflates the layout that holds the soal1 to soal30 buttons. Without it, every lookup below
    // would find no view.
    setContentView(R.layout.activity_all_level_mata);
    // The order of these assignments does not matter, as long as they all finish before the status
    // blocks that style or wire each button.
    s1 = findViewById(R.id.soal1);
    s2 = findViewById(R.id.soal2);
    s3 = findViewById(R.id.soal3);
    s4 = findViewById(R.id.soal4);
    s5 = findViewById(R.id.soal5);
    s6 = findViewById(R.id.soal6);
    s7 = findViewById(R.id.soal7);
    s8 = findViewById(R.id.soal8);
    s9 = findViewById(R.id.soal9);
    s10 = findViewById(R.id.soal10);
    s11 = findViewById(R.id.soal11);
    s12 = findViewById(R.id.soal12);
    s13 = findViewById(R.id.soal13);
    s14 = findViewById(R.id.soal14);
    s15 = findViewById(R.id.soal15);
    s16 = findViewById(R.id.soal16);
    s17 = findViewById(R.id.soal17);
    s18 = findViewById(R.id.soal18);
    s19 = findViewById(R.id.soal19);
    s20 = findViewById(R.id.soal20);
    s21 = findViewById(R.id.soal21);
    s22 = findViewById(R.id.soal22);
    s23 = findViewById(R.id.soal23);
    s24 = findViewById(R.id.soal24);
    s25 = findViewById(R.id.soal25);
    s26 = findViewById(R.id.soal26);
    s27 = findViewById(R.id.soal27);
    s28 = findViewById(R.id.soal28);
    s29 = findViewById(R.id.soal29);
    s30 = findViewById(R.id.soal30);
    // One helper and one readable connection serve all 29 status queries. They stay open through
    // every block below and are closed only after level 30 has been handled.
    DBHelper3 mydatabase = new DBHelper3(this);
    SQLiteDatabase db = mydatabase.getReadableDatabase();

    // Level 1 is wired unconditionally, with no database lookup, so it stays playable even if
    // every other row says "false".
    s1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This activity is not finished when a level is launched, so it stays on the back
            // stack beneath Mata1.
            Intent intent = new Intent(AllLevelMata.this, Mata1.class);
            startActivity(intent);
        }
    });

    // Each level from 2 upward follows the same four steps: query the row whose nama is the level
    // number written as text, move to the first result, copy status, and close. Only the first row
    // is read even if several rows share the same nama.
    cursor= db.rawQuery("SELECT * FROM level where nama='2'" , null);
        // A fresh cursor sits before its first row, so this call is needed to position it on a
        // result before getString can read a column.
        cursor.moveToFirst();
        // The column is looked up by name, so the read does not depend on the column order that
        // SELECT * returns.
        data=cursor.getString(cursor.getColumnIndex("status"));
        // Closing here, before the comparison, is fine because data already holds its own
        // reference to the string.
        cursor.close();
        // Only the exact lowercase text "false" locks the level; "true", "False" or any other text
        // leaves it open. For example, a status of "false" gives s2 the onpressbuton4 background
        // and the label "?" with no click listener attached, so tapping it starts nothing.
        if(data.equals("false")){
            s2.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            // The question mark replaces whatever label the layout gave the button, so the two
            // states look different as well as behaving differently.
            s2.setText("?");

        }else{
            // In the unlocked branch, the button keeps its layout background and text and only
            // gains the launcher.
            s2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AllLevelMata.this is required because, inside the anonymous listener, plain
                    // this refers to the OnClickListener, not to a Context.
                    Intent intent = new Intent(AllLevelMata.this, Mata2.class);
                    startActivity(intent);
                }
            });
        }

        // Level 3 uses its own cursor3 and data3, so its result never overwrites the status stored
        // for level 2.
        cursor3= db.rawQuery("SELECT * FROM level where nama='3'" , null);
        cursor3.moveToFirst();
        data3=cursor3.getString(cursor3.getColumnIndex("status"));
        cursor3.close();
        // Example: if rows 2 and 3 hold "true" and "false", s2 opens Mata2 while s3 shows "?" and
        // stays inert. Levels are checked independently, so a later level can be open while an
        // earlier one is locked.
        if(data3.equals("false")){
            s3.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s3.setText("?");

        }else{
            s3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata3.class);
                    startActivity(intent);
                }
            });
        }

        // The query literal, the button s4 and the target Mata4 all carry the number 4, so
        // renumbering a level means changing all three together.
        cursor4= db.rawQuery("SELECT * FROM level where nama='4'" , null);
        cursor4.moveToFirst();
        data4=cursor4.getString(cursor4.getColumnIndex("status"));
        cursor4.close();
        // No listener is removed in the locked branch. That is only sound because s4 had none set
        // before this point in onCreate.
        if(data4.equals("false")){
            s4.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s4.setText("?");

        }else{
            s4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata4.class);
                    startActivity(intent);
                }
            });
        }

        // Level 5 repeats the same pattern. The listeners built here capture nothing from the
        // cursor or data fields, so closing the cursor early has no effect on clicks.
        cursor5= db.rawQuery("SELECT * FROM level where nama='5'" , null);
        cursor5.moveToFirst();
        data5=cursor5.getString(cursor5.getColumnIndex("status"));
        cursor5.close();
        if(data5.equals("false")){
            s5.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s5.setText("?");

        }else{
            s5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata5.class);
                    startActivity(intent);
                }
            });
        }

        // Level 6 block. Its button and text are changed only in the locked branch, so an open
        // level keeps the look defined in the layout.
        cursor6= db.rawQuery("SELECT * FROM level where nama='6'" , null);
        cursor6.moveToFirst();
        data6=cursor6.getString(cursor6.getColumnIndex("status"));
        cursor6.close();
        if(data6.equals("false")){
            s6.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s6.setText("?");

        }else{
            s6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata6.class);
                    startActivity(intent);
                }
            });
        }

        // Level 7 block. A status of "true" lets a tap start Mata7; "false" leaves s7 showing "?"
        // with nothing to launch.
        cursor7= db.rawQuery("SELECT * FROM level where nama='7'" , null);
        cursor7.moveToFirst();
        data7=cursor7.getString(cursor7.getColumnIndex("status"));
        cursor7.close();
        if(data7.equals("false")){
            s7.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s7.setText("?");

        }else{
            s7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata7.class);
                    startActivity(intent);
                }
            });
        }

        // Level 8 block. The string comparison uses equals on data8, so the check is by content
        // rather than by reference.
        cursor8= db.rawQuery("SELECT * FROM level where nama='8'" , null);
        cursor8.moveToFirst();
        data8=cursor8.getString(cursor8.getColumnIndex("status"));
        cursor8.close();
        if(data8.equals("false")){
            s8.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s8.setText("?");

        }else{
            s8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata8.class);
                    startActivity(intent);
                }
            });
        }

        // Level 9 block, reading the same table and status column as the others through the one
        // shared connection.
        cursor9= db.rawQuery("SELECT * FROM level where nama='9'" , null);
        cursor9.moveToFirst();
        data9=cursor9.getString(cursor9.getColumnIndex("status"));
        cursor9.close();
        if(data9.equals("false")){
            s9.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s9.setText("?");

        }else{
            s9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata9.class);
                    startActivity(intent);
                }
            });
        }

        // From level 10 onward the literal has two digits, matched as the text '10', so it stays
        // distinct from the row for level 1.
        cursor10= db.rawQuery("SELECT * FROM level where nama='10'" , null);
        cursor10.moveToFirst();
        data10=cursor10.getString(cursor10.getColumnIndex("status"));
        cursor10.close();
        if(data10.equals("false")){
            s10.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s10.setText("?");

        }else{
            s10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata10.class);
                    startActivity(intent);
                }
            });
        }

        // Level 11 block. Each status query runs on the main thread while onCreate is still
        // building the screen, so all 29 reads finish before the grid is first drawn.
        cursor11= db.rawQuery("SELECT * FROM level where nama='11'" , null);
        cursor11.moveToFirst();
        data11=cursor11.getString(cursor11.getColumnIndex("status"));
        cursor11.close();
        if(data11.equals("false")){
            s11.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s11.setText("?");

        }else{
            s11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata11.class);
                    startActivity(intent);
                }
            });
        }

        // Level 12 block. Its Intent carries no extras, so Mata12 gets no level number from this
        // screen; the target class alone selects the level.
        cursor12= db.rawQuery("SELECT * FROM level where nama='12'" , null);
        cursor12.moveToFirst();
        data12=cursor12.getString(cursor12.getColumnIndex("status"));
        cursor12.close();
        if(data12.equals("false")){
            s12.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s12.setText("?");

        }else{
            s12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata12.class);
                    startActivity(intent);
                }
            });
        }

        // Level 13 block, with the same close-before-compare order as level 2.
        cursor13= db.rawQuery("SELECT * FROM level where nama='13'" , null);
        cursor13.moveToFirst();
        data13=cursor13.getString(cursor13.getColumnIndex("status"));
        cursor13.close();
        if(data13.equals("false")){
            s13.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s13.setText("?");

        }else{
            s13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata13.class);
                    startActivity(intent);
                }
            });
        }

        // Level 14 block. As with every level, the query returns all columns, but only status is
        // read.
        cursor14= db.rawQuery("SELECT * FROM level where nama='14'" , null);
        cursor14.moveToFirst();
        data14=cursor14.getString(cursor14.getColumnIndex("status"));
        cursor14.close();
        if(data14.equals("false")){
            s14.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s14.setText("?");

        }else{
            s14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata14.class);
                    startActivity(intent);
                }
            });
        }

        // Level 15 block. Buttons from s16 on are handled the same way, each bound earlier in
        // onCreate before its block runs.
        cursor15= db.rawQuery("SELECT * FROM level where nama='15'" , null);
        cursor15.moveToFirst();
        data15=cursor15.getString(cursor15.getColumnIndex("status"));
        cursor15.close();
        if(data15.equals("false")){
            s15.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s15.setText("?");

        }else{
            s15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata15.class);
                    startActivity(intent);
                }
            });
        }

        // Level 16 block. Example: a status of "true" leaves s16 with its layout label and a
        // listener that starts Mata16.
        cursor16= db.rawQuery("SELECT * FROM level where nama='16'" , null);
        cursor16.moveToFirst();
        data16=cursor16.getString(cursor16.getColumnIndex("status"));
        cursor16.close();
        if(data16.equals("false")){
            s16.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s16.setText("?");

        }else{
            s16.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata16.class);
                    startActivity(intent);
                }
            });
        }

        // Level 17 block, using cursor17 and data17 so its state stays separate from every other
        // level.
        cursor17= db.rawQuery("SELECT * FROM level where nama='17'" , null);
        cursor17.moveToFirst();
        data17=cursor17.getString(cursor17.getColumnIndex("status"));
        cursor17.close();
        if(data17.equals("false")){
            s17.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s17.setText("?");

        }else{
            s17.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata17.class);
                    startActivity(intent);
                }
            });
        }

        // Level 18 block. The locked styling replaces the whole background drawable, not just its
        // tint.
        cursor18= db.rawQuery("SELECT * FROM level where nama='18'" , null);
        cursor18.moveToFirst();
        data18=cursor18.getString(cursor18.getColumnIndex("status"));
        cursor18.close();
        if(data18.equals("false")){
            s18.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s18.setText("?");

        }else{
            s18.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata18.class);
                    startActivity(intent);
                }
            });
        }

        // Level 19 block, following the same query, move, read, close and compare order.
        cursor19= db.rawQuery("SELECT * FROM level where nama='19'" , null);
        cursor19.moveToFirst();
        data19=cursor19.getString(cursor19.getColumnIndex("status"));
        cursor19.close();
        if(data19.equals("false")){
            s19.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s19.setText("?");

        }else{
            s19.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata19.class);
                    startActivity(intent);
                }
            });
        }

        // Level 20 block. Its result is stored in data20, which the listener never reads, so the
        // tap behaviour is fixed at this point.
        cursor20= db.rawQuery("SELECT * FROM level where nama='20'" , null);
        cursor20.moveToFirst();
        data20=cursor20.getString(cursor20.getColumnIndex("status"));
        cursor20.close();
        if(data20.equals("false")){
            s20.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s20.setText("?");

        }else{
            s20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata20.class);
                    startActivity(intent);
                }
            });
        }

        // Level 21 block, still reading through the connection opened before the level 2 block.
        cursor21= db.rawQuery("SELECT * FROM level where nama='21'" , null);
        cursor21.moveToFirst();
        data21=cursor21.getString(cursor21.getColumnIndex("status"));
        cursor21.close();
        if(data21.equals("false")){
            s21.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s21.setText("?");

        }else{
            s21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata21.class);
                    startActivity(intent);
                }
            });
        }

        // Level 22 block. As with the others, a tap on an unlocked button starts the level on top
        // of this screen without finishing it.
        cursor22= db.rawQuery("SELECT * FROM level where nama='22'" , null);
        cursor22.moveToFirst();
        data22=cursor22.getString(cursor22.getColumnIndex("status"));
        cursor22.close();
        if(data22.equals("false")){
            s22.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s22.setText("?");

        }else{
            s22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata22.class);
                    startActivity(intent);
                }
            });
        }

        // Level 23 block. Example: a status of "false" gives s23 the onpressbuton4 background and
        // the label "?".
        cursor23= db.rawQuery("SELECT * FROM level where nama='23'" , null);
        cursor23.moveToFirst();
        data23=cursor23.getString(cursor23.getColumnIndex("status"));
        cursor23.close();
        if(data23.equals("false")){
            s23.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s23.setText("?");

        }else{
            s23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata23.class);
                    startActivity(intent);
                }
            });
        }

        // Level 24 block, with the same exact-match rule on the text "false".
        cursor24= db.rawQuery("SELECT * FROM level where nama='24'" , null);
        cursor24.moveToFirst();
        data24=cursor24.getString(cursor24.getColumnIndex("status"));
        cursor24.close();
        if(data24.equals("false")){
            s24.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s24.setText("?");

        }else{
            s24.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata24.class);
                    startActivity(intent);
                }
            });
        }

        // Level 25 block. Its cursor is closed before the next query opens, so at most one level
        // cursor is open at a time.
        cursor25= db.rawQuery("SELECT * FROM level where nama='25'" , null);
        cursor25.moveToFirst();
        data25=cursor25.getString(cursor25.getColumnIndex("status"));
        cursor25.close();
        if(data25.equals("false")){
            s25.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s25.setText("?");

        }else{
            s25.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata25.class);
                    startActivity(intent);
                }
            });
        }

        // Level 26 block, mapping row '26' to the button s26 and the activity Mata26.
        cursor26= db.rawQuery("SELECT * FROM level where nama='26'" , null);
        cursor26.moveToFirst();
        data26=cursor26.getString(cursor26.getColumnIndex("status"));
        cursor26.close();
        if(data26.equals("false")){
            s26.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s26.setText("?");

        }else{
            s26.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata26.class);
                    startActivity(intent);
                }
            });
        }

        // Level 27 block, checked only once here, like every other level.
        cursor27= db.rawQuery("SELECT * FROM level where nama='27'" , null);
        cursor27.moveToFirst();
        data27=cursor27.getString(cursor27.getColumnIndex("status"));
        cursor27.close();
        if(data27.equals("false")){
            s27.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s27.setText("?");

        }else{
            s27.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata27.class);
                    startActivity(intent);
                }
            });
        }

        // Level 28 block. If Mata28 changes the table, this screen only reflects the change when
        // it is created again.
        cursor28= db.rawQuery("SELECT * FROM level where nama='28'" , null);
        cursor28.moveToFirst();
        data28=cursor28.getString(cursor28.getColumnIndex("status"));
        cursor28.close();
        if(data28.equals("false")){
            s28.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s28.setText("?");

        }else{
            s28.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata28.class);
                    startActivity(intent);
                }
            });
        }

        // Level 29 block, following the same pattern as level 2.
        cursor29= db.rawQuery("SELECT * FROM level where nama='29'" , null);
        cursor29.moveToFirst();
        data29=cursor29.getString(cursor29.getColumnIndex("status"));
        cursor29.close();
        if(data29.equals("false")){
            s29.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s29.setText("?");

        }else{
            s29.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata29.class);
                    startActivity(intent);
                }
            });
        }

        // Level 30 is the last row read. After this block, every button bound in onCreate is
        // either wired to a launcher or styled as locked.
        cursor30= db.rawQuery("SELECT * FROM level where nama='30'" , null);
        cursor30.moveToFirst();
        data30=cursor30.getString(cursor30.getColumnIndex("status"));
        cursor30.close();
        if(data30.equals("false")){
            s30.setBackground(getResources().getDrawable(R.drawable.onpressbuton4));
            s30.setText("?");

        }else{
            s30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllLevelMata.this, Mata30.class);
                    startActivity(intent);
                }
            });
        }

        // Closes the helper, and with it the connection opened above, after the last status query.
        // The click listeners never use the database, so they keep working after it is closed.
        mydatabase.close();
}
    /**
     * Back navigation goes to AllMode explicitly rather than relying on the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
    // Starts AllMode with a plain Intent, with no extras or flags.
    startActivity(new Intent(this,AllMode.class));
    // Finishing removes this grid from the back stack, so going back from AllMode does not return
    // to this screen.
    finish();
    }
}
