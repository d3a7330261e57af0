/*
 * Generic ORMLite DAO shared by the history tables, whose queries match rows stored under the
 * encoded session user id or the device id. It reaches a track by joining its query to a TrackDao
 * query on the track's id or projectId. Each save first stores the track and stamps the viewing
 * time. Deleting a batch removes a track row only when the other history table has no entry for
 * it, and only then deletes the history rows.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.utils.DeviceInfoImpl;
import com.elbenia.videomorebase.utils.Logger;
import com.elbenia.videomorebase.utils.UserIdEncoder;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

public class TrackHistoryDao<T extends TrackHistoryModel> extends BaseDaoImpl<T, Integer> {

    /**
     * Kept so that delete(List) can tell which sibling history table to check.
     */
    private Class<T> dataClass;

    protected TrackHistoryDao(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
        this.dataClass = dataClass;
    }

    public T getTrackHistoryByTrackId(long trackId) throws SQLException {
        // The inner query picks the track by id. The join links it through the track_model foreign
        // column, and the first matching history row is returned, or null.
        QueryBuilder<TrackModel, Integer> innerQb = App2.getDatabaseHelper().getTrackDao().queryBuilder();
        innerQb.where().eq("id", trackId);

        QueryBuilder<T, Integer> qb = queryBuilder();
        // The user filter goes on the outer query, so only the current user's or the device's
        // history is matched.
        checkUserId(qb, true);
        qb.join(innerQb);
        return qb.queryForFirst();
    }

    public List<T> getTrackHistoryByTrackIds(List<Long> trackIds) throws SQLException {
        QueryBuilder<TrackModel, Integer> innerQb = App2.getDatabaseHelper().getTrackDao().queryBuilder();
        innerQb.where().in("id", trackIds);

        QueryBuilder<T, Integer> qb = queryBuilder();
        checkUserId(qb, true);
        qb.join(innerQb);
        return qb.query();
    }

    public List<T> getTracksHistory(long limit, long offset) throws SQLException {

        QueryBuilder<T, Integer> queryBuilder = queryBuilder();
        // Newest first, with offset applied before limit; e.g. limit 20 and offset 40 return the
        // 41st to 60th most recent rows.
        queryBuilder.orderBy(TrackHistoryModel.FIELD_DATE_VIEWING, false);
        queryBuilder.offset(offset);
        queryBuilder.limit(limit);
        checkUserId(queryBuilder, true);

        return queryBuilder.query();
    }

    /**
     * With equals true the clause becomes userId = encoded session id OR userId = device id, the
     * second part only when a device id exists. With false it matches the device id alone, and it
     * adds no condition when there is none.
     */
    private void checkUserId(QueryBuilder<T, Integer> qb, boolean equals) throws SQLException {
        Where<T, Integer> where = qb.where();
        if (equals) {
            where.eq(TrackHistoryModel.FIELD_USER_ID, new UserIdEncoder().encode(App2.getSession().getUserId()));
            if (DeviceInfoImpl.hasDeviceId()) {
                where.or();
                where.eq(TrackHistoryModel.FIELD_USER_ID, DeviceInfoImpl.getDeviceId());
            }
        } else {
            if (DeviceInfoImpl.hasDeviceId()) {
                where.eq(TrackHistoryModel.FIELD_USER_ID, DeviceInfoImpl.getDeviceId());
            }
        }
    }

    /**
     * Same as the project-filtered lookup but across all projects.
     */
    public T getLastViewingTrack() throws SQLException {
        return getLastViewingTrack(null);
    }

    public T getLastViewingTrack(ProjectModel projectModel) throws SQLException {
        QueryBuilder<T, Integer> qb = queryBuilder();
        qb.orderBy(TrackHistoryModel.FIELD_DATE_VIEWING, false);
        checkUserId(qb, true);
        if (projectModel != null) {
            QueryBuilder<TrackModel, Integer> innerQb = App2.getDatabaseHelper().getTrackDao().queryBuilder();
            // The filter uses the track table's projectId column, so only history of that
            // project's tracks is considered.
            innerQb.where().eq("projectId", projectModel.getId());
            qb.join(innerQb);
        }
        T trackHistoryModel = qb.queryForFirst();
        // Only the single most recent row is examined. If that track is already watched, the
        // result is null rather than an older unfinished track.
        return trackHistoryModel == null || trackHistoryModel.isWatched() ? null : trackHistoryModel;
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        // The track is saved first so the non-null foreign key points at a stored row. The viewing
        // date is always overwritten with the current time, whatever the caller set.
        App2.getDatabaseHelper().getTrackDao().createOrUpdate(data.getTrackModel());
        data.setDateViewing(Calendar.getInstance().getTimeInMillis());
        return super.createOrUpdate(data);
    }

    @Override
    public int delete(T data) throws SQLException {
        return super.delete(data);
    }

    /**
     * Goes through delete(List), so the track cleanup applies to every row regardless of user.
     */
    public void deleteAll() throws SQLException {
        List<T> list = queryForAll();
        delete(list);
    }

    /**
     * Удаляет из DB записи, отобранные по user id.
     *
     * @param current если <code>true</code> то удаляются данные, которые принадлежат
     *                текущему пользователю (залогиненному), иначе удаляются данные, которые принадлежат
     *                не авторизованному пользователю
     */
    public void deleteWithUserId(boolean current) throws SQLException {
        QueryBuilder<T, Integer> qb = queryBuilder();
        // With current false this selects the device-id rows instead of the logged-in user's.
        checkUserId(qb, current);

        List<T> list = qb.query();
        delete(list);
    }

    public void delete(List<T> list) throws SQLException {
        // Each of these debug lines runs a full queryForAll on its table.
        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Common Before = " + App2.getDatabaseHelper().getCommonTrackHistoryDao().queryForAll().toString());
        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Deferred Before = " + App2.getDatabaseHelper().getDeferredTrackHistoryDao().queryForAll().toString());
        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Tracks Before = " + App2.getDatabaseHelper().getTrackDao().queryForAll().toString());
        for (T item : list) {
            // The track row is kept while the other history table still references it
            TrackHistoryDao targetTrackDao = null;
            // isAssignableFrom is true when dataClass is the subtype or one of its superclasses. A
            // common history DAO checks the deferred table, and a deferred one checks the common
            // table.
            if (dataClass.isAssignableFrom(CommonTrackHistoryModel.class)) {
                targetTrackDao = App2.getDatabaseHelper().getDeferredTrackHistoryDao();
            } else if (dataClass.isAssignableFrom(DeferredTrackHistoryModel.class)) {
                targetTrackDao = App2.getDatabaseHelper().getCommonTrackHistoryDao();
            }

            if (targetTrackDao != null) {
                // This lookup covers every user or device, so any entry in the sibling table keeps
                // the track.
                QueryBuilder<TrackModel, Integer> innerQb = App2.getDatabaseHelper().getTrackDao().queryBuilder();
                innerQb.where().eq("id", item.getTrackModel().getId());
                // The join matches the sibling rows of this track with no user filter. A null
                // result means nothing else references the track, so it can be removed.
                TrackHistoryModel trackHistoryModel = (TrackHistoryModel) targetTrackDao.queryBuilder().join(innerQb).queryForFirst();
                if (trackHistoryModel == null) {
                    App2.getDatabaseHelper().getTrackDao().delete(item.getTrackModel());
                }
            } else {
                // For any other history type the track is removed unconditionally.
                App2.getDatabaseHelper().getTrackDao().delete(item.getTrackModel());
            }
        }
        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Common After Delete Tracks = " + App2.getDatabaseHelper().getCommonTrackHistoryDao().queryForAll().toString());
        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Deferred After Delete Tracks = " + App2.getDatabaseHelper().getDeferredTrackHistoryDao().queryForAll().toString());
        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Tracks After Delete Tracks = " + App2.getDatabaseHelper().getTrackDao().queryForAll().toString());
        // The history rows are deleted only after their track rows have been handled.
        super.delete(list);

        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Common After = " + App2.getDatabaseHelper().getCommonTrackHistoryDao().queryForAll().toString());
        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Deferred After = " + App2.getDatabaseHelper().getDeferredTrackHistoryDao().queryForAll().toString());
        Logger.debug(Logger.getTag(TrackHistoryDao.class), "Tracks After = " + App2.getDatabaseHelper().getTrackDao().queryForAll().toString());
    }
}
