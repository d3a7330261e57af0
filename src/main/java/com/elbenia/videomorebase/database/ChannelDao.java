/*
 * ORMLite data access for channel rows keyed by Integer, with an added way to delete every row in
 * the channel table.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.api.models.ChannelModel;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class ChannelDao extends BaseDaoImpl<ChannelModel, Integer> {

    protected ChannelDao(ConnectionSource connectionSource, Class<ChannelModel> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Empties the table but keeps its schema, unlike dropping it.
     */
    public void clearTable() throws SQLException {
        TableUtils.clearTable(getConnectionSource(), ChannelModel.class);
    }
}
