/*
 * Opens the SQLite file through ORMLite, creates tables on first run, migrates older schemas and
 * hands out one cached DAO per getter. Each getter builds its DAO on first use and reuses it until
 * close clears the cache. onUpgrade migrates only from version 3 or lower, and it adds missing
 * columns instead of rebuilding tables. recreateAllTable drops and recreates the tables when a
 * caller asks for it. Table failures are logged and rethrown as unchecked exceptions.
 */
package com.elbenia.videomorebase.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.Genre;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.utils.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "historyTrack.db";

    /**
     * Raising this makes the parent call onUpgrade on devices that hold an older file. The
     * migration below compares against it.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * DAO caches. Each is null until its getter first runs.
     */
    private TrackHistoryDao<CommonTrackHistoryModel> commonTrackHistoryDao = null;

    private TrackHistoryDao<DeferredTrackHistoryModel> deferredTrackHistoryDao = null;

    private TrackDao trackDao = null;

    private ChannelDao channelDao = null;

    private GenreDao genreDao = null;

    private ProjectDao projectDao = null;

    private PurchaseDao purchaseDao = null;

    private FavoriteProjectsPlaylistDao favoriteProjectsPlaylistDao = null;

    /**
     * The name and version passed to the parent decide which file is opened and whether onCreate
     * or onUpgrade runs.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        createAllTable(connectionSource);
    }

    /**
     * Creates tables for both history models and for tracks, channels, genres and purchases.
     */
    private void createAllTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, CommonTrackHistoryModel.class);
            TableUtils.createTable(connectionSource, DeferredTrackHistoryModel.class);
            TableUtils.createTable(connectionSource, TrackModel.class);
            TableUtils.createTable(connectionSource, ChannelModel.class);
            TableUtils.createTable(connectionSource, Genre.class);
            TableUtils.createTable(connectionSource, PurchaseModel.class);
        } catch (SQLException e) {
            Logger.error(TAG, "error creating DB " + DATABASE_NAME);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Runs only when the installed schema is version 3 or older and the target is at least the
        // current version. For example, 3 to 4 migrates, but a later 4 to 5 step would skip this
        // block.
        if (oldVersion <= 3 && newVersion >= DATABASE_VERSION) {
            try {
                // A plain DAO is built here to run raw SQL against the tracks table.
                Dao<TrackModel, Integer> trackModelDao = DaoManager
                        .createDao(connectionSource, TrackModel.class);

                // Each column is added only if missing, so the step can run again on a partly
                // migrated table.
                if (!this.tableHasColumn(trackModelDao, "tracks", "widevineModular")) {
                    String sql = "ALTER TABLE 'tracks' ADD COLUMN widevineModular STRING;";
                    trackModelDao.executeRawNoArgs(sql);
                }

                if (!this.tableHasColumn(trackModelDao, "tracks", "encrypted")) {
                    // DEFAULT 0 gives existing rows false instead of null.
                    String sql = "ALTER TABLE 'tracks' ADD COLUMN encrypted BOOLEAN DEFAULT 0;";
                    trackModelDao.executeRawNoArgs(sql);
                }

                // The purchase table may be absent from an old schema, so it is created before its
                // column is checked.
                TableUtils.createTableIfNotExists(connectionSource, PurchaseModel.class);
                // Uses the cached purchase DAO, which this call creates if needed.
                if (!this.tableHasColumn(getPurchaseDao(), "PurchaseModelTable", "sku_details")) {
                    String sql = String.format("ALTER TABLE `%s` ADD COLUMN %s STRING;",
                            "PurchaseModelTable",
                            "sku_details");
                    getPurchaseDao().executeRaw(sql);
                }
            } catch (SQLException e) {
                // Any failure aborts the upgrade: the message is logged, then rethrown unchecked.
                Logger.error(TAG, e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }

    // The column exists when selecting it does not fail
    private boolean tableHasColumn(Dao dao, String tableName, String columnName) {
        try {
            // The names are concatenated into the SQL unquoted, so they must be plain identifiers.
            // Any failure, including a missing table, yields false.
            String sql = "SELECT " + columnName + " FROM " + tableName;
            dao.queryRaw(sql);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wipes all rows of the listed tables by dropping first and then creating, so the schema
     * matches the current model classes.
     */
    public void recreateAllTable(ConnectionSource connectionSource) {
        dropAllTable(connectionSource);
        createAllTable(connectionSource);
    }

    /**
     * The true flag ignores errors for tables that do not exist, so dropping works on a partial
     * schema.
     */
    private void dropAllTable(ConnectionSource connectionSource) {
        try {
            TableUtils.dropTable(connectionSource, CommonTrackHistoryModel.class, true);
            TableUtils.dropTable(connectionSource, DeferredTrackHistoryModel.class, true);
            TableUtils.dropTable(connectionSource, TrackModel.class, true);
            TableUtils.dropTable(connectionSource, ChannelModel.class, true);
            TableUtils.dropTable(connectionSource, Genre.class, true);
            TableUtils.dropTable(connectionSource, PurchaseModel.class, true);
            TableUtils.dropTable(connectionSource, ProjectModel.class, true);
            TableUtils.dropTable(connectionSource, FavoriteProjectsPlaylistModel.class, true);
        } catch (SQLException e) {
            Logger.error(TAG, "error upgrading db " + DATABASE_NAME);
            throw new RuntimeException(e);
        }
    }

    /**
     * Lazy getter. The first call builds the DAO on this helper's connection source, and later
     * calls return the same instance until close.
     */
    public TrackHistoryDao<CommonTrackHistoryModel> getCommonTrackHistoryDao() throws SQLException {
        if (commonTrackHistoryDao == null) {
            commonTrackHistoryDao = new TrackHistoryDao<>(getConnectionSource(), CommonTrackHistoryModel.class);
        }
        return commonTrackHistoryDao;
    }

    public TrackHistoryDao<DeferredTrackHistoryModel> getDeferredTrackHistoryDao() throws SQLException {
        if (deferredTrackHistoryDao == null) {
            deferredTrackHistoryDao = new TrackHistoryDao<>(getConnectionSource(), DeferredTrackHistoryModel.class);
        }
        return deferredTrackHistoryDao;
    }

    public TrackDao getTrackDao() throws SQLException {
        if (trackDao == null) {
            trackDao = new TrackDao(getConnectionSource(), TrackModel.class);
        }
        return trackDao;
    }

    public ChannelDao getChannelDao() throws SQLException {
        if (channelDao == null) {
            channelDao = new ChannelDao(getConnectionSource(), ChannelModel.class);
        }
        return channelDao;
    }

    public GenreDao getGenreDao() throws SQLException {
        if (genreDao == null) {
            genreDao = new GenreDao(getConnectionSource(), Genre.class);
        }
        return genreDao;
    }

    public ProjectDao getProjectDao() throws SQLException {
        if(projectDao == null) {
            projectDao = new ProjectDao(getConnectionSource(), ProjectModel.class);
        }
        return projectDao;
    }

    public PurchaseDao getPurchaseDao() throws SQLException {
        if (purchaseDao == null) {
            purchaseDao = new PurchaseDao(getConnectionSource(), PurchaseModel.class);
        }
        return purchaseDao;
    }

    public FavoriteProjectsPlaylistDao getFavoriteProjectsPlaylistDao() throws SQLException {
        if (favoriteProjectsPlaylistDao == null) {
            favoriteProjectsPlaylistDao = new FavoriteProjectsPlaylistDao(getConnectionSource(), FavoriteProjectsPlaylistModel.class);
        }
        return favoriteProjectsPlaylistDao;
    }

    /**
     * Clears the listed cached DAO fields after closing, so a later getter builds a new one.
     */
    @Override
    public void close() {
        super.close();
        commonTrackHistoryDao = null;
        deferredTrackHistoryDao = null;
        genreDao = null;
        trackDao = null;
        projectDao = null;
        purchaseDao = null;
        favoriteProjectsPlaylistDao = null;
    }
}
