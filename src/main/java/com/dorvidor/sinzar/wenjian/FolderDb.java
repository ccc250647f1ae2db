/*
 * Static access layer for FolderBean rows in an xUtils SQLite database stored under the app cache
 * directory. A single DbManager is opened lazily by getDb on first use and is shared by every
 * query; destory closes it, and the next call opens it again. Rows are found by md5, and is_play
 * separates never-played files from played ones. play_count is rewritten on each play, so sorting
 * by it in descending order lists play history newest first. Every method catches its own
 * exceptions, and list queries return an empty list instead of null.
 */
package com.dorvidor.sinzar.wenjian;

import com.dorvidor.sinzar.App;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class FolderDb {
    private static DbManager db;
    public static void init(){

        File file = new File(App.getInstance().getCacheDir().getAbsolutePath() + "/wenjian");
        DbManager.DaoConfig build = new DbManager.DaoConfig()
                .setDbName("sz_folder.db")
                .setDbDir(file)
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // Write-ahead logging lets reads run alongside writes on the shared
                        // database.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                })
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {

                    }
                });
        // If opening fails, the exception is dropped and db stays null, so each later getDb call
        // tries init again and the caller's own catch absorbs the failure.
        try {
            db = x.getDb(build);
        }catch (Exception e){

        }

    }

    public static DbManager getDb(){
        if (db == null) init();
        return db;
    }

    /**
     * 添加
     */
    public static void addDb(FolderBean folderInfo) {
        try {
            getDb().save(folderInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when any row already has this md5, so a file can be checked before addDb; a
     * query failure reports false.
     */
    public static boolean isAddDb(FolderBean folderInfo){
        try {
            long count = getDb().selector(FolderBean.class)
                    .where("md5", "=", folderInfo.md5)
                    .count();
            if (count > 0) return true;
            else return false;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 查询所有
     */
    public static List<FolderBean> getFolderAllInfo() {
        try {
            List<FolderBean> hisData = getDb().findAll(FolderBean.class);
            if (hisData == null) return new ArrayList<>();
            return hisData;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
    /**
     * 查询历史记录
     */
    public static List<FolderBean> getFolderHisInfo() {
        try {
            // orderBy with true sorts descending, so the file with the highest play_count, the
            // most recently played, comes first.
            List<FolderBean> hisData =
                    getDb().selector(FolderBean.class)
                            .where("is_play", "=", 1)
                            .orderBy("play_count", true)
                            .findAll();
            if (hisData == null) return new ArrayList<>();
            return hisData;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
    /**
     * 查询最新添加的
     */
    public static List<FolderBean> getFolderNewAddInfo() {
        try {
            List<FolderBean> hisData =
                    getDb().selector(FolderBean.class)
                            .orderBy("id", true)
                            .findAll();
            if (hisData == null) return new ArrayList<>();
            return hisData;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 查询未播放的
     */
    public static List<FolderBean> getFolderNotPlayingInfo() {
        try {
            // Returns only rows never marked as played by updateNotPlay, newest first.
            List<FolderBean> hisData =
                    getDb().selector(FolderBean.class)
                            .where("is_play", "=", 0)
                            .orderBy("id", true)
                            .findAll();
            if (hisData == null) return new ArrayList<>();
            return hisData;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
    /**
     * 更新历史播放次数
     */
    public static FolderBean updateHis(FolderBean folderInfo) {
        int play_count = 0;
        try {
            // Takes the highest play_count among played rows and goes one above it: with played
            // counts 3 and 5, the file gets 6. With no played rows, it gets its own count plus
            // one, and the bean's field is set too so the caller sees the new value.
            FolderBean first = getDb().selector(FolderBean.class)
                    .where("is_play", "=", 1)
                    .orderBy("play_count", true)
                    .findFirst();
            if (first != null) {
                play_count = first.play_count + 1;
            } else {
                play_count = folderInfo.play_count + 1;
            }

            getDb().update(FolderBean.class, WhereBuilder
                            .b("md5", "=", folderInfo.md5),
                    new KeyValue("play_count", play_count)

            );
            folderInfo.play_count = play_count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderInfo;
    }

    /**
     * 更新进度
     */
    public static void updateProgress(String md5,int progress) {

        try {

            // Every row with this md5 gets the value; an unknown md5 changes nothing.
            getDb().update(FolderBean.class, WhereBuilder
                            .b("md5", "=", md5),
                    new KeyValue("progress", progress)

            );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置为已播放状态
     */
    public static void updateNotPlay(FolderBean folderInfo) {

        try {

            // After this the row leaves the getFolderNotPlayingInfo results and appears in
            // getFolderHisInfo.
            getDb().update(FolderBean.class, WhereBuilder
                            .b("md5", "=", folderInfo.md5),
                    new KeyValue("is_play", 1)

            );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void delete(FolderBean folderInfo) {
        try {
            // Removes every row sharing this md5, not only the bean's own id.
            getDb().delete(FolderBean.class, WhereBuilder.b("md5", "=", folderInfo.md5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void clear() {
        try {
            // Drops the whole folder table along with all its rows.
            getDb().dropTable(FolderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destory( ){
        try {
            // Returns early when nothing is open, so getDb does not open a database just to close
            // it; nulling db afterwards makes the next getDb reopen it.
            if (db == null) return;
            getDb().close();
            db = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
