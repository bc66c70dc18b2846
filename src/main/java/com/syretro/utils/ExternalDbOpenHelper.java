package com.syretro.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the app's own copy of a database that ships in the assets under the same name.
 */
public class ExternalDbOpenHelper {

    private final Context context;
    private final String dbName;

    public ExternalDbOpenHelper(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    /**
     * Copies the asset to the app's database path the first time, then opens that copy. The
     * caller closes the database it gets.
     */
    public SQLiteDatabase openDataBase() {
        File dbFile = context.getDatabasePath(dbName);
        if (!dbFile.exists()) {
            copyDataBase(dbFile);
        }
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private void copyDataBase(File dbFile) {
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dbName);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            dbFile.delete();
            throw new SQLException("Could not copy the database " + dbName, e);
        }
    }
}
