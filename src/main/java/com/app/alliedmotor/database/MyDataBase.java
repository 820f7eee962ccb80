/*
 * Keeps two local SQLite tables through SQLiteOpenHelper: saved email and password pairs, and
 * guest quote cart rows. Every method asks for the database when it runs, so the tables are made
 * by onCreate on the first call. Inserts into both tables use replace-on-conflict, so a repeated
 * key overwrites the old row instead of failing. Updates and deletes by key change nothing when
 * the key is absent. The column array Q drives table creation, insertion and reading, which keeps
 * the three in step.
 */
package com.app.alliedmotor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.app.alliedmotor.model.QuoteDataItemDB;

import java.util.ArrayList;

/**
 * Local SQLite store: saved logins (email is the key) and the guest quote cart (carId is the key).
 */
public class MyDataBase extends SQLiteOpenHelper {

    private static final String LOGIN = "login", QUOTE = "quote";
    /** Cart columns, in the order of the QuoteDataItemDB constructor. */
    private static final String[] Q = {"car_id", "car_cat", "car_info", "car_url", "car_name", "car_type",
            "model_year", "varient_code", "car_transmission", "exterior_color", "interior_color", "makeid",
            "modid", "quantity"};

    /**
     * Only records the file name and version; the file is opened, and onCreate run, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public MyDataBase(Context context) {
        super(context, "alliedmotor.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + LOGIN + " (email TEXT PRIMARY KEY, password TEXT)");
        // join puts " TEXT, " between names and the trailing " TEXT" types the last one, giving
        // "car_id TEXT, car_cat TEXT, ..., quantity TEXT, PRIMARY KEY (car_id)".
        db.execSQL("CREATE TABLE " + QUOTE + " (" + TextUtils.join(" TEXT, ", Q) + " TEXT, PRIMARY KEY (car_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** All saved login emails. */
    public ArrayList<String> getUsername() {
        ArrayList<String> list = new ArrayList<>();
        // Sorted by email; with no saved logins the loop never runs and an empty list is returned.
        try (Cursor c = getReadableDatabase().query(LOGIN, new String[]{"email"}, null, null, null, null, "email")) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    /** The saved password for email, or null when there is none. */
    public String getpassword(String email) {
        try (Cursor c = getReadableDatabase().query(LOGIN, new String[]{"password"}, "email=?", new String[]{email}, null, null, null)) {
            // email is the primary key, so there is at most one row; no match gives null, and a
            // stored null password also gives null, which recordExist_useremail then treats as no
            // record.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public boolean recordExist_useremail(String email) {
        return getpassword(email) != null;
    }

    public void Insert_loginsample(String email, String password) {
        ContentValues cv = new ContentValues();
        cv.put("email", email);
        cv.put("password", password);
        // An existing email is overwritten with the new password rather than rejected by the
        // primary key.
        getWritableDatabase().insertWithOnConflict(LOGIN, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(String email, String password) {
        ContentValues cv = new ContentValues();
        cv.put("password", password);
        // Unlike Insert_loginsample this never adds a row; an unknown email updates zero rows.
        getWritableDatabase().update(LOGIN, cv, "email=?", new String[]{email});
    }

    /** Adds a guest cart row; a row with the same carId is replaced. */
    public void insertquote(QuoteDataItemDB item) {
        // Values are listed in Q's order so that v[i] lands in column Q[i].
        String[] v = {item.getCarId(), item.getCarCat(), item.getCarInfo(), item.getCarUrl(), item.getCar_name(),
                item.getCarType(), item.getModelYear(), item.getVarientCode(), item.getCarTransmission(),
                item.getExteriorColor(), item.getInteriorColor(), item.getMakeid(), item.getModid(), item.getQuantity()};
        ContentValues cv = new ContentValues();
        for (int i = 0; i < Q.length; i++) {
            cv.put(Q[i], v[i]);
        }
        // Replace deletes the old row and inserts a new one with a fresh rowid, so re-adding a car
        // moves it to the end of getAlldataforquote's order.
        getWritableDatabase().insertWithOnConflict(QUOTE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The guest cart, oldest row first. */
    public ArrayList<QuoteDataItemDB> getAlldataforquote() {
        ArrayList<QuoteDataItemDB> list = new ArrayList<>();
        // Ordering by rowid returns rows in insertion order.
        try (Cursor c = getReadableDatabase().query(QUOTE, Q, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                // Cursor columns 0 to 13 follow Q, which matches the constructor's parameter
                // order.
                list.add(new QuoteDataItemDB(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
                        c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13)));
            }
        }
        return list;
    }

    /** Empties the guest cart. */
    public void deletefRows() {
        // A null where clause deletes every cart row.
        getWritableDatabase().delete(QUOTE, null, null);
    }

    public void deleteData(String carId) {
        getWritableDatabase().delete(QUOTE, "car_id=?", new String[]{carId});
    }

    public void updatequotelist1(String carId, String qty) {
        ContentValues cv = new ContentValues();
        cv.put("quantity", qty);
        // quantity is stored as text; an unknown carId changes nothing.
        getWritableDatabase().update(QUOTE, cv, "car_id=?", new String[]{carId});
    }
}
