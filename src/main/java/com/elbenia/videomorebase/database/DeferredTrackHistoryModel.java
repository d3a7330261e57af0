/*
 * A track history entry kept in its own table, apart from the common history, with the same fields
 * and constructors as its parent.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.api.models.TrackModel;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = DeferredTrackHistoryModel.TABLE_NAME)
public class DeferredTrackHistoryModel extends TrackHistoryModel {

    public static final String TABLE_NAME = "differed_tracks_history";

    /**
     * Empty constructor that ORMLite needs to create instances when reading rows.
     */
    public DeferredTrackHistoryModel() {
        super();
    }

    public DeferredTrackHistoryModel(String analyticksToken, TrackModel model) {
        super(analyticksToken, model);
    }
}
