/*
 * ORMLite DAO for TrackModel rows with Integer keys, adding nothing to BaseDaoImpl; the history
 * DAOs use it for joins, saves and deletes.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.api.models.TrackModel;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class TrackDao extends BaseDaoImpl<TrackModel, Integer> {

    protected TrackDao(ConnectionSource connectionSource, Class<TrackModel> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

}
