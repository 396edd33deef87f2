/*
 * Opens the SQLite file level3.db through SQLiteOpenHelper. Only when that file is first created,
 * it builds a table named level with id, nama and status columns and seeds rows for ids 2 to 30,
 * each marked 'false'. Because the file is separate from level2.db, each database keeps its own
 * rows. Access goes through the inherited getters, which run onCreate on the first open.
 */
package com.valsara.kpoploversquiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper3 extends SQLiteOpenHelper {
    private static final String db_name = "level3.db";

    private static final int db_version = 1;
    /**
     * This table is called level, unlike level1 in level2.db, and the INSERT statements below
     * repeat that name literally.
     */
    public static final String TABLE_NAME = "level";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "nama";
    public static final String COLUMN_STATUS = "status";
    /**
     * Since id is INTEGER PRIMARY KEY, SQLite uses it as the rowid, and a repeated id in the seed
     * would make execSQL throw inside onCreate.
     */
    private static final String db_create =
            "create table " + TABLE_NAME + "(" + COLUMN_ID +
                    " integer primary key, " + COLUMN_NAME +
                    " varchar(50) not null, " + COLUMN_STATUS +
                    " varchar(50) not null);";


    public DBHelper3(Context context) {
        super(context, db_name, null, db_version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(db_create);
        // SQLite's integer affinity turns a quoted id such as '2' into the integer 2. Status is
        // stored as the text 'false', so readers must compare strings, not booleans.
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('2','2','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('3','3','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('4','4','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('5','5','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('6','6','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('7','7','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('8','8','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('9','9','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('10','10','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('11','11','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('12','12','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('13','13','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('14','14','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('15','15','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('16','16','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('17','17','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('18','18','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('19','19','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('20','20','false');");
        // Rows 21 to 30 exist only in this database, giving 29 rows here against 19 in level2.db.
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('21','21','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('22','22','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('23','23','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('24','24','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('25','25','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('26','26','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('27','27','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('28','28','false');");
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('29','29','false');");
        // This is the last seed row, and the table holds no id 1.
        db.execSQL("INSERT INTO level (id, nama, status) VALUES ('30','30','false');");
    }

    /**
     * The body is empty, so raising db_version would call this on existing files and leave their
     * table and rows as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


}
