/*
 * Header model that pairs a track, fixed at construction, with a flag for whether its description
 * is expanded. The flag starts false and changes only through its setter.
 */
package com.elbenia.videomorebase.api.models.listitem.headers;

import com.elbenia.videomorebase.api.models.TrackModel;

public class HeaderTrackDescriptionModel extends HeaderBaseModel {

    private TrackModel trackModel;
    private boolean descriptionExpanded;

    public HeaderTrackDescriptionModel(TrackModel trackModel) {
        this.trackModel = trackModel;
    }

    public TrackModel getTrackModel() {
        return trackModel;
    }

    public void setDescriptionExpanded(boolean descriptionExpanded) {
        this.descriptionExpanded = descriptionExpanded;
    }

    public boolean isDescriptionExpanded() {
        return descriptionExpanded;
    }
}
