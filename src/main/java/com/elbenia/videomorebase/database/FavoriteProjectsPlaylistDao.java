/*
 * A playlist DAO for favourite projects that keeps the project table in step. Saving or deleting a
 * favourite does the same to its project through the app-wide project DAO before touching the
 * favourite row.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.App2;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class FavoriteProjectsPlaylistDao extends PlaylistDao<FavoriteProjectsPlaylistModel> {

    protected FavoriteProjectsPlaylistDao(ConnectionSource connectionSource, Class<FavoriteProjectsPlaylistModel> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(FavoriteProjectsPlaylistModel data) throws SQLException {
        // The project is saved first so that the favourite's foreign key points at an existing
        // row.
        App2.getInstance().getProjectDao().createOrUpdate(data.getProjectModel());
        return super.createOrUpdate(data);
    }

    @Override
    public int delete(FavoriteProjectsPlaylistModel data) throws SQLException {
        App2.getInstance().getProjectDao().delete(data.getProjectModel());
        return super.delete(data);
    }

    public void delete(List<FavoriteProjectsPlaylistModel> data) throws SQLException {
        for (FavoriteProjectsPlaylistModel model : data) {
            // Calls the single-item delete so that each linked project row is removed too.
            this.delete(model);
        }
    }

    public void deleteAll() throws SQLException {
        // Loads every favourite, then deletes them one at a time. With an empty table nothing
        // happens.
        this.delete(this.queryForAll());
    }

}
