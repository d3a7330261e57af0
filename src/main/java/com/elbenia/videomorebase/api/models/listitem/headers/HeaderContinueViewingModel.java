/*
 * Header model that adds one track, fixed at construction, to the inherited header list and
 * cursor.
 */
package com.elbenia.videomorebase.api.models.listitem.headers;

import com.elbenia.videomorebase.api.models.TrackModel;

public class HeaderContinueViewingModel extends HeaderBaseModel {

    private TrackModel track;

    public HeaderContinueViewingModel(TrackModel track) {
        this.track = track;
    }

    public TrackModel getTrack() {
        return track;
    }
}
