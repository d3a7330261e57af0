/*
 * A base for ORMLite playlist rows, holding an id that serves as the primary key and a time stamp
 * stored in the date_viewing column.
 */
package com.elbenia.videomorebase.database;

import com.j256.ormlite.field.DatabaseField;

public abstract class PlaylistModel {

    public static final String FIELD_DATE_ADDING = "date_viewing";
    public static final String FIELD_ID = "id";

    @DatabaseField(columnName = FIELD_ID, id = true)
    private long id;

    /**
     * Milliseconds since the epoch, set by PlaylistDao on each save and used for ordering.
     */
    @DatabaseField(columnName = FIELD_DATE_ADDING)
    private long dateAdding;

    public PlaylistModel(long id) {
        this.id = id;
    }

    public PlaylistModel() {

    }

    public long getId() {
        return this.id;
    }

    public void setDateAdding(long time) {
        this.dateAdding = time;
    }
}
