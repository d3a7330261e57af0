/*
 * Header entry that adds a first and a last track to the promo, project and analytics bundle.
 * Unlike the three base values, both tracks start null and are filled in later through setters.
 * Readers must handle null until both setters have run.
 */
package com.elbenia.videomorebase.api.models.listitem.headers;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.PromoModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.models.listitem.AnalyticModel;

public class ItemBaseHeaderSerialModel extends ItemBaseHeaderBaseModel {

    private TrackModel lastTrack;
    private TrackModel firstTrack;

    /**
     * Leaves firstTrack and lastTrack null.
     */
    public ItemBaseHeaderSerialModel(PromoModel promoModel, ProjectModel projectModel, AnalyticModel analyticModel) {
        super(promoModel, projectModel, analyticModel);
    }

    public TrackModel getLastTrack() {
        return lastTrack;
    }

    public void setLastTrack(TrackModel lastTrack) {
        this.lastTrack = lastTrack;
    }

    public TrackModel getFirstTrack() {
        return firstTrack;
    }

    public void setFirstTrack(TrackModel firstTrack) {
        this.firstTrack = firstTrack;
    }
}
