/*
 * A track history entry stored in the common_tracks_history table. It adds no fields and passes a
 * token and a track to its parent.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.api.models.TrackModel;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = CommonTrackHistoryModel.TABLE_NAME)
public class CommonTrackHistoryModel extends TrackHistoryModel {

    public static final String TABLE_NAME = "common_tracks_history";

    /**
     * No-argument constructor, which ORMLite needs to build objects for rows it reads.
     */
    public CommonTrackHistoryModel() {
        super();
    }

    public CommonTrackHistoryModel(String token, TrackModel trackModel) {
        super(token, trackModel);
    }
}
