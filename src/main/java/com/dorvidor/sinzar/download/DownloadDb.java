/*
 * Keeps download records as DownloadBean rows in one SQLite database opened through the xUtils
 * DbManager. The manager is held in a static field that getDb opens lazily and destory closes.
 * Text fields are Base64-encoded by bean_e before saving and decoded by bean_d after each read,
 * both changing the bean in place. Rows are found by m_id or vid, grouped by parent_id or
 * movie_id, and split by dw_status 3 versus any other value and by type 1 versus any other value.
 * Methods that read or write rows catch Exception and fall back to false, 0, -2, null or an empty
 * list instead of throwing.
 */
package com.dorvidor.sinzar.download;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.utils.MyBase64;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class DownloadDb {
    /**
     * Null until init succeeds and again after destory; shared by every static method here.
     */
    private static DbManager db;

    /**
     * x.Ext.init must run before x.getDb. If getDb throws, db keeps its previous value (null on
     * first use) and only a log line records the failure.
     */
    public static void init() {
        x.Ext.init(App.getInstance());
        // The database file sits in the app's external files directory under Video/xyzb.
        File file = new File(App.getInstance().getExternalFilesDir("Video"), "xyzb");
        // Version 6 is the schema version; when an older file is opened, the upgrade listener
        // below only logs the old and new numbers and changes no table.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("vs510.db")
                // 不设置dbDir时, 默认存储在app的私有目录.
                .setDbDir(file)
                .setDbVersion(6)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // Runs every time the file is opened, so write-ahead logging is switched
                        // on for each session, letting reads proceed alongside a write.
                        MyLogger.printStr("DownloadDb.onDbOpened=" + db.toString());
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        MyLogger.printStr("DownloadDb", "oldVersion=" + oldVersion + "  newVersion=" + newVersion);
                    }
                })
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                        MyLogger.printStr("DownloadDb.onTableCreated=" + db.toString() + "   table=" + table);
                    }
                });

        try {
            db = x.getDb(daoConfig);
            MyLogger.printStr("DownloadDb.init-ok=");
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.Exception=" + e.getMessage());
        }
    }


    /**
     * A failed init leaves db null, so callers get null and their own calls throw inside their try
     * blocks, which lands them in their fallbacks.
     */
    public static DbManager getDb() {
        if (db == null) {
            init();
        }
        return db;
    }

    /**
     * Returns "" for null or empty input and also when decoding throws, so a corrupt field reads
     * back as empty. Bytes become text with the platform default charset.
     */
    private static String decodeBase64(String base64) {
        String temp = "";
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        try {
            temp = new String(MyBase64.base64Decode(base64));
        } catch (Exception e) {
            e.getMessage();
        }
        return temp;
    }

    /**
     * Mirrors decodeBase64, using the default charset for getBytes; null, empty or failed input
     * all become "".
     */
    private static String encodeBase64(String str) {
        String temp = "";
        if (str == null || str.isEmpty()) {
            return "";
        }
        try {
            temp = MyBase64.base64Encode(str.getBytes());
        } catch (Exception e) {
            e.getMessage();
        }
        return temp;
    }

    /**
     * Decodes the seven text fields in place and returns the same object. A null bean passes
     * through, which lets getItem and getVidItem return null for a missing row.
     */
    private static DownloadBean bean_d(DownloadBean bean) {
        if (bean == null) {
            return null;
        }
        bean.quality_name = decodeBase64(bean.quality_name);
        bean.movie_name = decodeBase64(bean.movie_name);
        bean.parent_name = decodeBase64(bean.parent_name);
        bean.url = decodeBase64(bean.url);
        bean.img = decodeBase64(bean.img);
        bean.season_name = decodeBase64(bean.season_name);
        bean.video_url = decodeBase64(bean.video_url);
        return bean;
    }

    /**
     * Overwrites the caller's bean fields with their encoded form, so after addDb the passed bean
     * holds encoded text. Calling it on a bean that is already encoded encodes it again.
     */
    private static DownloadBean bean_e(DownloadBean bean) {
        bean.quality_name = encodeBase64(bean.quality_name);
        bean.movie_name = encodeBase64(bean.movie_name);
        bean.parent_name = encodeBase64(bean.parent_name);
        bean.url = encodeBase64(bean.url);
        bean.img = encodeBase64(bean.img);
        bean.season_name = encodeBase64(bean.season_name);
        bean.video_url = encodeBase64(bean.video_url);
        return bean;
    }

    /**
     * Returns true only if save did not throw. Encoding happens before the save, so the bean is
     * altered even when saving fails.
     */
    public static boolean addDb(DownloadBean bean) {
        try {
            DbManager db = getDb();
            db.save(bean_e(bean));
            return true;
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.save.eee=" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Skips bean_e, so fields are written exactly as held, while every reader still runs bean_d on
     * them.
     */
    public static void copyAddDb(DownloadBean bean) {
        try {
            DbManager db = getDb();
            db.save(bean);
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.addDb=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * True when at least one row shares bean.m_id. A null bean throws, and that case returns
     * false, the same as a query error.
     */
    public static boolean isAddDb(DownloadBean bean) {
        try {
            DbManager db = getDb();
            return db.selector(DownloadBean.class).where("m_id", "=", bean.m_id).count() > 0;
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.isAddDb=" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isAddDb(String m_id) {
        try {
            DbManager db = getDb();
            return db.selector(DownloadBean.class).where("m_id", "=", m_id).count() > 0;
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.isAddDb=" + e.getMessage());
            return false;
        }
    }

    /**
     * Reads dw_status from the first row whose m_id equals dwKey. If findFirst yields null, the
     * dereference throws and the method returns -2, the same as a query error.
     */
    public static int getStatus(String dwKey) {
        try {
            DownloadBean bean = getDb().selector(DownloadBean.class).where("m_id", "=", dwKey).findFirst();
            return bean.dw_status;
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.getStatus=" + e.getMessage());
            return -2;
        }
    }

    /**
     * Needs a row with both this m_id and dw_status 3.
     */
    public static boolean isDownloadSuccess(String m_id) {
        try {
            DbManager db = getDb();
            return db.selector(DownloadBean.class).where("m_id", "=", m_id).and("dw_status", "=", 3).count() > 0;
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.isDownloadSuccess=" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns decoded rows whose dw_status is anything but 3. Errors return an empty list without
     * logging.
     */
    public static List<DownloadBean> getDownloadingInfo() {
        try {
            List<DownloadBean> list = getDb().selector(DownloadBean.class).where("dw_status", "!=", 3).findAll();
            if (list == null) {
                list = new ArrayList<>();
            }
            List<DownloadBean> beans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                beans.add(bean_d(list.get(i)));
            }
            return beans;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Same as getDownloadingInfo but for dw_status 3, and failures are logged.
     */
    public static List<DownloadBean> getDownloadDoneInfo() {
        try {
            List<DownloadBean> list = getDb().selector(DownloadBean.class).where("dw_status", "=", 3).findAll();
            if (list == null) {
                list = new ArrayList<>();
            }
            List<DownloadBean> beans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                beans.add(bean_d(list.get(i)));
            }
            return beans;
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.getDownloadDoneInfo.eee=" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Counts rows with type 1; getDownloadEpisodeCount counts rows whose type is not 1.
     */
    public static long getDownloadMovieCount() {
        try {
            return getDb().selector(DownloadBean.class).where("type", "=", 1).count();
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.getDownloadMovieCount.eee=" + e.getMessage());
            return 0;
        }
    }

    public static long getDownloadEpisodeCount() {
        try {
            return getDb().selector(DownloadBean.class).where("type", "!=", 1).count();
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.getDownloadEpisodeCount.eee=" + e.getMessage());
            return 0;
        }
    }

    public static List<DownloadBean> getItems() {
        try {
            List<DownloadBean> list = getDb().selector(DownloadBean.class).findAll();
            if (list == null) {
                list = new ArrayList<>();
            }
            List<DownloadBean> beans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                beans.add(bean_d(list.get(i)));
            }
            return beans;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * isMovieOrEpisode picks the column: getItems(42, true) filters parent_id = 42, and
     * getItems(42, false) filters movie_id = 42.
     */
    public static List<DownloadBean> getItems(int id, boolean isMovieOrEpisode) {
        try {
            List<DownloadBean> list = getDb().selector(DownloadBean.class)
                    .where(isMovieOrEpisode ? "parent_id" : "movie_id", "=", id).findAll();
            if (list == null) {
                list = new ArrayList<>();
            }
            List<DownloadBean> beans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                beans.add(bean_d(list.get(i)));
            }
            return beans;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Uses the same column choice as getItems, limited to dw_status 3.
     */
    public static List<DownloadBean> getDwDoneItems(int id, boolean isMovieOrEpisode) {
        try {
            List<DownloadBean> list = getDb().selector(DownloadBean.class)
                    .where(isMovieOrEpisode ? "parent_id" : "movie_id", "=", id)
                    .and("dw_status", "=", 3).findAll();
            if (list == null) {
                list = new ArrayList<>();
            }
            List<DownloadBean> beans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                beans.add(bean_d(list.get(i)));
            }
            return beans;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * Only the key "url" is encoded before writing; other keys, including the other encoded
     * fields, are stored as given. A url value that is not a String throws ClassCastException,
     * which is logged, and nothing is written.
     */
    public static void update(String m_id, String key, Object value) {
        try {
            if (key.equals("url")) {
                value = encodeBase64((String) value);
            }
            getDb().update(DownloadBean.class, WhereBuilder.b("m_id", "=", m_id), new KeyValue(key, value));
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.update=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Matches rows on vid and writes the value without any encoding, even for url or video_url.
     */
    public static void updateVid(String vid, String key, Object value) {
        try {
            getDb().update(DownloadBean.class, WhereBuilder.b("vid", "=", vid), new KeyValue(key, value));
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.update=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only video_url entries are encoded. They are replaced inside the caller's array, so a reused
     * array holds the encoded value afterwards. All pairs go to a single update of the m_id row.
     */
    public static void update(String m_id, KeyValue... keyValues) {
        try {
            for (int i = 0; i < keyValues.length; i++) {
                KeyValue k_v = keyValues[i];
                String key = k_v.key;
                if (key.equals("video_url")) {
                    String str = k_v.getValueStrOrEmpty();
                    if (str == null) {
                        str = "";
                    }
                    keyValues[i] = new KeyValue(key, encodeBase64(str));
                }
            }
            getDb().update(DownloadBean.class, WhereBuilder.b("m_id", "=", m_id), keyValues);
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.update=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Drops the DownloadBean table itself rather than deleting its rows.
     */
    public static void clear() {
        try {
            DbManager db = getDb();
            db.dropTable(DownloadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteMid(String m_id) {
        try {
            DbManager db = getDb();
            db.delete(DownloadBean.class, WhereBuilder.b("m_id", "=", m_id));
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.delete=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Removes only rows of this parent_id with dw_status 3; rows in any other status stay.
     */
    public static void deletePid(int parent_id) {
        try {
            getDb().delete(DownloadBean.class,
                    WhereBuilder.b("parent_id", "=", parent_id).and("dw_status", "=", 3));
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.delete=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Removes only rows of this movie_id with dw_status 3.
     */
    public static void deleteMovieId(int id) {
        try {
            getDb().delete(DownloadBean.class, WhereBuilder.b("movie_id", "=", id).and("dw_status", "=", 3));
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.delete=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Unlike deletePid, removes rows matching this parent_id and season_index whatever their
     * dw_status.
     */
    public static void deletePidSeasonIndex(int parent_id, int season_index) {
        try {
            getDb().delete(DownloadBean.class, WhereBuilder.b("parent_id", "=", parent_id).and("season_index", "=", season_index));
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.delete=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the decoded first row for m_id, or null when no row matches or the query fails.
     */
    public static DownloadBean getItem(String m_id) {
        try {
            return bean_d(getDb().selector(DownloadBean.class)
                    .where("m_id", "=", m_id).findFirst());
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.delete=" + e.getMessage());
            return null;
        }
    }

    /**
     * Same as getItem but matches on vid.
     */
    public static DownloadBean getVidItem(String vid) {
        try {
            return bean_d(getDb().selector(DownloadBean.class)
                    .where("vid", "=", vid).findFirst());
        } catch (Exception e) {
            MyLogger.printStr("DownloadDb.delete=" + e.getMessage());
            return null;
        }
    }

    /**
     * Closes the manager and clears db so the next getDb call runs init again. The close goes
     * through getDb, which does not reopen here because db is non-null.
     */
    public static void destory() {
        try {
            if (db == null) {
                return;
            }
            getDb().close();
            db = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
