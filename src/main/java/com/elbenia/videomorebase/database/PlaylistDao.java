/*
 * A generic DAO for playlist rows keyed by their own id. It looks up and removes rows by id,
 * stamps the current time on every save and reads pages newest first. The stamp written by
 * createOrUpdate is what query sorts by, so rows must be saved through this class for paging order
 * to hold.
 */
package com.elbenia.videomorebase.database;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

public class PlaylistDao<T extends PlaylistModel> extends BaseDaoImpl<T, Integer> {

    private Class<T> dataClass;

    protected PlaylistDao(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
        this.dataClass = dataClass;
    }

    public T queryById(long id) throws SQLException {
        QueryBuilder<T, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().eq(PlaylistModel.FIELD_ID, id);
        return queryBuilder.queryForFirst();
    }

    /**
     * Runs a full lookup. A missing row gives null and so false.
     */
    public boolean contains(long id) throws SQLException {
        return queryById(id) != null;
    }

    public void clearProjectById(Long id) throws SQLException {
        DeleteBuilder<T, Integer> deleteBuilder = deleteBuilder();
        deleteBuilder.where().eq(PlaylistModel.FIELD_ID, id);
        deleteBuilder.delete();
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        // Every save, insert or update, overwrites the stamp with now, so re-saving an item moves
        // it to the front of query results.
        data.setDateAdding(Calendar.getInstance().getTimeInMillis());
        return super.createOrUpdate(data);
    }

    /**
     * Sorted descending by stamp. For example, offset 20 and limit 10 return the 21st to 30th most
     * recent rows, and an offset past the end gives an empty list.
     */
    public List<T> query(long offset, long limit) throws SQLException {
        QueryBuilder<T, Integer> queryBuilder = this.queryBuilder();
        queryBuilder.orderBy(PlaylistModel.FIELD_DATE_ADDING, false);
        queryBuilder.offset(offset);
        queryBuilder.limit(limit);
        return queryBuilder.query();
    }

}
