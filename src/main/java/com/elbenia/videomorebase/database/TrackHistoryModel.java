/*
 * Base ORMLite row for one user's viewing of a track, storing the playback position, accumulated
 * watching time and last viewing time. The track is a foreign field that ORMLite loads and creates
 * automatically. Progress checks divide the position by 1000 before comparing it with the track's
 * getDuration(). The result drives the watched flag, the percent shown and the new flag.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.models.listitem.TrackWrapperModel;
import com.elbenia.videomorebase.utils.Logger;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public abstract class TrackHistoryModel extends TrackWrapperModel {

    public TrackHistoryModel(String userId, TrackModel trackModel) {
        this.userId = userId;
        this.trackModel = trackModel;
    }

    protected TrackHistoryModel() {
    }

    /**
     * Compared directly against position in isNew: below 10 * 1000 = 10000 counts as new.
     */
    private final static long WATCHING_TIME_LIMIT = 10 * 1000;
    /**
     * Fraction of the duration at or above which a track counts as watched.
     */
    private final static float WATCHING_HISTORY_PERCENT_LIMIT = 0.90f;
    public final static long PLAYER_POSITION_FORMAT = 1000;

    public final static String FIELD_USER_ID = "userId";
    public final static String FIELD_TRACK_MODEL = "track_model";
    public final static String FIELD_DATE_VIEWING = "date_viewing";

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Cannot be null. foreignAutoRefresh loads the full track on read, and foreignAutoCreate
     * inserts the track if it has not been stored yet.
     */
    @DatabaseField(columnName = FIELD_TRACK_MODEL, foreign = true, foreignAutoRefresh = true, canBeNull = false, foreignAutoCreate = true)
    private TrackModel trackModel;

    @DatabaseField(columnName = FIELD_USER_ID, dataType = DataType.STRING)
    private String userId;

    @DatabaseField(dataType = DataType.LONG)
    private long position;

    @DatabaseField(dataType = DataType.LONG)
    private long timeWatching;

    /**
     * The last time viewing of video (in millis)
     */
    @DatabaseField(columnName = FIELD_DATE_VIEWING)
    private long dateViewing;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        // Dereferences trackModel, so the track must be set before the position.
        Logger.debug(Logger.getTag(TrackHistoryModel.class), "position = " + position + ", trackModel.getDuration() = " + trackModel.getDuration());
        this.position = position;
    }

    public long getTimeWatching() {
        return timeWatching;
    }

    public void setTimeWatching(long timeWatching) {
        this.timeWatching = timeWatching;
    }

    /**
     * e.g. position 5400000 with duration 6000 gives 5400 / 6000 = 0.9, so watched. With duration
     * 0, float division gives Infinity for a positive position (watched) and NaN for zero (not
     * watched).
     */
    public boolean isWatched() {
        return position / 1000f / trackModel.getDuration() >= WATCHING_HISTORY_PERCENT_LIMIT;
    }

    public int getPositionPercent() {
        // Capped at 1 so positions past the end show 100. E.g. position 3000000 with duration 6000
        // gives 0.5, rounded to 50.
        float percent = position / 1000f / trackModel.getDuration();
        if (percent > 1) {
            percent = 1;
        }
        return Math.round(percent * 100);
    }

    public boolean isNew() {
        return getPosition() < WATCHING_TIME_LIMIT;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Добавляет время просмотра.
     *
     * @param time время
     */
    public void addWatchingTime(long time) {
        // Adds to the running total rather than replacing it.
        timeWatching += time;
    }

    public long getDateViewing() {
        return dateViewing;
    }

    public void setDateViewing(long dateViewing) {
        this.dateViewing = dateViewing;
    }

    public void setTrackModel(TrackModel trackModel) {
        this.trackModel = trackModel;
    }

    @Override
    public TrackModel getTrackModel() {
        return trackModel;
    }

    @Override
    public boolean isValid() {
        // A row is usable only when its track is present and that track reports itself valid.
        return trackModel != null && trackModel.isValid();
    }
}
