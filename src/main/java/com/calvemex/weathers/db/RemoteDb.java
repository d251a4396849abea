/*
 * Keeps Remote entities in a local greenDAO database named Remote8Db behind one shared instance.
 * getInstance builds it on first use, opening the writable database and the DAO session once, and
 * the other methods run their queries through that one DAO. Lists come back in ascending sort
 * order. nextTopSort gives a value below the current minimum, so an entry saved with it moves to
 * the front.
 */
package com.calvemex.weathers.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.gen.DaoMaster;
import com.calvemex.weathers.gen.DaoSession;
import com.calvemex.weathers.gen.RemoteDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class RemoteDb {
    private Context context;
    private String dbName = "Remote8Db";
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private RemoteDao mRemoteDao;
    private static RemoteDb mRemoteDb;

    public RemoteDb(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        mRemoteDao = mDaoSession.getRemoteDao();
    }

    /**
     * Only the first call creates the instance; later calls ignore their context and get the same
     * object.
     */
    public static RemoteDb getInstance(Context context) {
        if (null == mRemoteDb) {
            synchronized (RemoteDb.class) {
                if (null == mRemoteDb) {
                    mRemoteDb = new RemoteDb(context);
                }
            }
        }
        return mRemoteDb;
    }

    private SQLiteDatabase getWritableDatabase() {
        if (null == mHelper) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    //删除
    public void delete(Remote remote) {
        // Deletes only when a row with the same title exists; the entity passed in is what gets
        // removed.
        QueryBuilder<Remote> queryBuilder = mRemoteDao.queryBuilder();
        queryBuilder.where(RemoteDao.Properties.Title.eq(remote.getTitle()));
        Remote result = queryBuilder.build().unique();
        if (result!=null){
            mRemoteDao.delete(remote);
        }
    }

    public void insert(Remote remote) {
        // Inserts only when no row has this title, so a repeated title is skipped without notice.
        QueryBuilder<Remote> queryBuilder = mRemoteDao.queryBuilder();
        queryBuilder.where(RemoteDao.Properties.Title.eq(remote.getTitle()));
        Remote result = queryBuilder.build().unique();
        if (result==null){
            mRemoteDao.insert(remote);
        }
    }

    public void updata(Remote remote) {
        mRemoteDao.update(remote);
    }

    public List<Remote> searAll() {
        QueryBuilder<Remote> builder = mRemoteDao.queryBuilder();
        builder.orderAsc(RemoteDao.Properties.Sort);
        return builder.list();
    }

    public void deleteAll(){
        mRemoteDao.deleteAll();
    }

    // One below the first sort value in order, so an item given it comes first
    public long nextTopSort(){
        QueryBuilder<Remote> builder = mRemoteDao.queryBuilder();
        builder.orderAsc(RemoteDao.Properties.Sort);
        builder.limit(1);
        List<Remote> remotes = builder.list();
        // For example, sorts 5, 2 and 7 put 2 first, so this returns 1; an empty table gives -1.
        if (remotes!=null&&remotes.size()>0){
            return remotes.get(0).getSort()-1;
        }
        return -1;
    }

}
