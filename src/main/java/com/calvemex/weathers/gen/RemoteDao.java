/*
 * Moves Remote objects to and from the REMOTE table. Properties fixes each field's ordinal and
 * column, createTable lays out the columns in that order, bindValues writes to statement slot
 * ordinal plus one, and readEntity reads the column at the cursor offset plus the ordinal. All
 * four must stay aligned, or values land in the wrong columns.
 */
package com.calvemex.weathers.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvemex.weathers.entity.Remote;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMOTE" (entity Remote), after the form greenDAO's generator gives; each statement
 * kind and each entity read goes through one binding and one reading method.
 */
public class RemoteDao extends AbstractDao<Remote, Long> {

    public static final String TABLENAME = "REMOTE";

    /**
     * Properties of entity Remote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only id is the primary key, and its column is named _id, the name Android cursor
         * adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property BrandId = new Property(3, String.class, "brandId", false, "BRAND_ID");
        public final static Property Kfid = new Property(4, String.class, "kfid", false, "KFID");
        public final static Property Bn = new Property(5, String.class, "bn", false, "BN");
        public final static Property Sort = new Property(6, long.class, "sort", false, "SORT");
        public final static Property Top = new Property(7, boolean.class, "top", false, "TOP");
    }

    public RemoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left alone instead of causing an error; the
        // onCreate path passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"BRAND_ID\" TEXT," + // 3: brandId
                "\"KFID\" TEXT," + // 4: kfid
                "\"BN\" TEXT," + // 5: bn
                "\"SORT\" INTEGER NOT NULL ," + // 6: sort
                "\"TOP\" INTEGER NOT NULL );"); // 7: top
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Remote entity) {
        // The same statement is reused across entities, and null fields below are skipped instead
        // of bound. Without clearing, a null title would keep the previous entity's value; cleared
        // slots bind as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so the insert sends NULL and SQLite's AUTOINCREMENT assigns the
        // next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Slot numbers are ordinal plus one: type has ordinal 2 and goes into slot 3.
        stmt.bindLong(3, entity.getType());
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(4, brandId);
        }
        String kfid = entity.getKfid();
        if (kfid != null) {
            stmt.bindString(5, kfid);
        }
        String bn = entity.getBn();
        if (bn != null) {
            stmt.bindString(6, bn);
        }
        stmt.bindLong(7, entity.getSort());
        // The boolean is written as 1 or 0 because the TOP column is an INTEGER.
        stmt.bindLong(8, entity.getTop() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Remote entity) {
        // The raw SQLite statement is wrapped so that both paths share one binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Remote readEntity(Cursor cursor, int offset) {
        Remote entity = new Remote();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Remote entity, int offset) {
        // offset lets the entity's columns start anywhere in a wider cursor: with offset 3, title
        // is read from column 4. Nullable text columns are checked with isNull first, while NOT
        // NULL columns are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setBrandId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKfid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.getLong(offset + 6));
        // Any nonzero value reads as true, which matches the 1 or 0 that bindValues writes.
        entity.setTop(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Remote entity, long rowId) {
        // Writes the new row id into the object, so a later update or delete of that object
        // targets the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Remote entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Remote entity) {
        // False for an object that was never inserted, since its id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
