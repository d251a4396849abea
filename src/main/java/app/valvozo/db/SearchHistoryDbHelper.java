/*
 * Opens the SQLite database that holds search history; on first creation it makes a single table,
 * search, with an autoincrement id and a words column.
 */
package app.valvozo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {

    public SearchHistoryDbHelper(@Nullable Context context,
                                 @Nullable String name,
                                 @Nullable SQLiteDatabase.CursorFactory factory,
                                 int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The unique constraint makes inserting a word that is already stored fail, and SQLite
        // does not enforce the varchar length.
        db.execSQL("create table search(_id INTEGER PRIMARY KEY AUTOINCREMENT,words varchar(6) unique)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
