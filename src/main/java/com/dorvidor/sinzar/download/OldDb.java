/*
 * Wraps an xUtils DbManager for the DownloadBean table in szd.db, stored under the app cache
 * directory's download folder. init builds the config, with version 2, write-ahead logging turned
 * on at open, and columns added on upgrade. getDb opens the database lazily, and every other
 * method reaches it through getDb. Queries and deletes match rows mostly by m_id, and dw_status 3
 * marks finished rows. Exceptions are caught and turned into false, null, an empty list or no
 * action. copy moves rows that DownloadDb lacks into it and then drops this table.
 */
package com.dorvidor.sinzar.download;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class OldDb {

    /**
     * Stays null if x.getDb throws in init, so getDb retries init on the next call.
     */
    private static DbManager db;
    public static void init(){
        // The database file lives in <cacheDir>/download.
        File sdCardFile = new File(App.getInstance().getCacheDir().getAbsolutePath() + "/download");
        DbManager.DaoConfig cf = new DbManager.DaoConfig()
                .setDbName("szd.db")
                .setDbDir(sdCardFile)
                .setDbVersion(2)

                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        MyLogger.printStr("DownloadDb.onDbOpened="+db.toString());

                        // Write-ahead logging lets SQLite readers proceed while a write is in
                        // progress.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        MyLogger.printStr("DownloadDb.onUpgrade="+db.toString()+"   oldVer="+oldVersion+"   newVer="+newVersion);

                        // Each column add has its own try, so a failure adding m_id still lets
                        // video_url be added.
                        try {
                            db.addColumn(DownloadBean.class,"m_id");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        try {
                            db.addColumn(DownloadBean.class,"video_url");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                        MyLogger.printStr("DownloadDb.onTableCreated="+db.toString()+"   table="+table);            }
                });
        try {
            // Opens the database, or creates it on first run, with the config above.
            db = x.getDb(cf);
            MyLogger.printStr("DownloadDb.init-ok=");
        }catch (Exception e){
            MyLogger.printStr("DownloadDb.Exception="+e.getMessage());
        }
    }
    /**
     * Every other accessor calls this, so the first call to any of them opens the database.
     */
    public static DbManager getDb(){
        if(db==null){
            init();
        }
        return db;
    }
    /**
     * Inserts the bean; errors are logged and otherwise ignored.
     */
    public static void addDb(DownloadBean item){
        try {
            getDb().save(item);
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=addDb="+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * True when any row shares the bean's m_id. An exception also yields false, so a failed query
     * looks the same as no match.
     */
    public static boolean isAddDb(DownloadBean item){
        boolean result = false;
        try {
            return getDb().selector(DownloadBean.class).where("m_id","=",item.m_id).count()>0;
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=isAddDb="+e.getMessage());
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Same check as above, taking the m_id string directly.
     */
    public static boolean isAddDb(String mid){
        boolean result = false;
        try {
            return getDb().selector(DownloadBean.class).where("m_id","=",mid).count()>0;
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=isAddDb="+e.getMessage());
            e.printStackTrace();
        }
        return result;
    }


    /**
     * True only when a row with this m_id exists and its dw_status is 3.
     */
    public static boolean getStatus(String mid){
        boolean result = false;
        try {
            return getDb().selector(DownloadBean.class).where("m_id","=",mid).and("dw_status","=",3).count()>0;
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=getStatus="+e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Every row whose dw_status is not 3, or an empty list when there are none or the query fails;
     * it never returns null.
     */
    public static List<DownloadBean> getDownloadingInfo(){
        try {
            List<DownloadBean> list =  getDb().selector(DownloadBean.class).where("dw_status","!=",3).findAll();
            if(list == null){
                list = new ArrayList<>();
            }
            return list;
        }catch (Exception e){
        }
        return new ArrayList<>();
    }
    /**
     * Rows with dw_status 3; the count is logged, and errors give an empty list.
     */
    public static List<DownloadBean> getDownloadDoneInfo(){
        try {
            List<DownloadBean> list =  getDb().selector(DownloadBean.class).where("dw_status","=",3).findAll();
            if(list == null){
                list = new ArrayList<>();
            }
            MyLogger.printStr("DownloadDb.getDownloadDoneInfo.items="+list.size());
            return list;
        }catch (Exception e){
            MyLogger.printStr("DownloadDb.getDownloadDoneInfo.eee="+e.getMessage());

        }
        return new ArrayList<>();
    }


    /**
     * The whole table, or an empty list when there are no rows or the query fails.
     */
    public static List<DownloadBean> getItems(){
        try {
            List<DownloadBean> list =  getDb().selector(DownloadBean.class).findAll();
            if(list == null){
                list = new ArrayList<>();
            }
            return list;
        }catch (Exception e){
        }
        return new ArrayList<>();
    }
    /**
     * isParentId picks the column. For example, getItems(7, true) returns rows with parent_id 7,
     * and getItems(7, false) returns rows with movie_id 7.
     */
    public static List<DownloadBean> getItems(int id,boolean isParentId){
        try {
            List<DownloadBean> list =  getDb().selector(DownloadBean.class).where(isParentId?"parent_id":"movie_id","=",id).findAll();
            if(list == null){
                list = new ArrayList<>();
            }
            return list;
        }catch (Exception e){
        }
        return new ArrayList<>();
    }

    /**
     * Rows must match both parent_id and season_index.
     */
    public static List<DownloadBean> getItems(int parent_id,int season_index){
        try {
            List<DownloadBean> list =  getDb().selector(DownloadBean.class).where(WhereBuilder.b("parent_id","=",parent_id).and("season_index","=",season_index)).findAll();
            if(list == null){
                list = new ArrayList<>();
            }
            return list;
        }catch (Exception e){
        }
        return new ArrayList<>();
    }

    /**
     * Writes the bean's columns back to its existing row.
     */
    public static void update(DownloadBean item){
        try {
            getDb().update(item);
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=addDb="+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * The progress int is written to the progress column as its string form, e.g. 55 becomes "55".
     */
    public static void update(String movieId,int progress){
        try {
            getDb().update(DownloadBean.class, WhereBuilder.b("m_id","=",movieId),new KeyValue[]{new KeyValue("progress",String.valueOf(progress))});
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=update="+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * key must be a DownloadBean column name; value is passed through to KeyValue unchanged.
     */
    public static void update(String movieId, String key, Object value){
        try {
            getDb().update(DownloadBean.class, WhereBuilder.b("m_id","=",movieId),new KeyValue[]{new KeyValue(key,value)});
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=update="+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sets several columns on the matching rows in one update call.
     */
    public static void update(String m_id, KeyValue... nameValuePairs) {
        try {
            getDb().update(DownloadBean.class, WhereBuilder.b("m_id","=",m_id),nameValuePairs);
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=update="+e.getMessage());
            e.printStackTrace();
        }
    }





    /**
     * Drops the whole table rather than deleting its rows.
     */
    public static void clear(){

        try {
            getDb().dropTable(DownloadBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void deleteMid(String mid){
        try {
            getDb().delete(DownloadBean.class,WhereBuilder.b("m_id","=",mid));
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=delete="+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Removes every row sharing this parent_id.
     */
    public static void deletePid(int pid){
        try {
            getDb().delete(DownloadBean.class,WhereBuilder.b("parent_id","=",pid));
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=delete="+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Removes every row sharing this movie_id.
     */
    public static void deleteMovieId(int id){
        try {
            getDb().delete(DownloadBean.class,WhereBuilder.b("movie_id","=",id));
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=delete="+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Removes rows only where both parent_id and season_index match.
     */
    public static void deletePidSeasonIndex(int pid,int season){
        try {
            getDb().delete(DownloadBean.class,WhereBuilder.b("parent_id","=",pid).and("season_index","=",season));
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=delete="+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The first row with this m_id, or null when none matches or the query fails.
     */
    public static DownloadBean getItem(String mid){
        try {
            return getDb().selector(DownloadBean.class).where("m_id","=",mid).findFirst();
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=delete="+e.getMessage());

        }
        return null;
    }
    public static void copy(){
        List<DownloadBean> downloadBeans;
        try {
            // If this read fails, the method returns before the drop, so the rows are left in
            // place.
            downloadBeans = getDb().selector(DownloadBean.class).findAll();
        }catch (Exception e){
            MyLogger.printStr("DB-Exception=copy="+e.getMessage());
            return;
        }
        if(downloadBeans == null){
            downloadBeans = new ArrayList<>();
        }
        for(int i=0;i<downloadBeans.size();i++){
            DownloadBean db = downloadBeans.get(i);
            // Skips rows whose m_id DownloadDb already holds, so running copy twice adds no
            // duplicates.
            boolean isAdd = DownloadDb.isAddDb(db);
            if(!isAdd){
                DownloadDb.addDb(db);
            }
        }

        try {
            // addDb catches its own errors, so this drop still runs after any of those inserts
            // fail.
            getDb().dropTable(DownloadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
