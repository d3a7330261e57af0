/*
 * Abstract base for models that can supply a track, and each subclass decides where getTrackModel
 * gets it.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.BaseModel;
import com.elbenia.videomorebase.api.models.TrackModel;

public abstract class TrackWrapperModel extends BaseModel {
	public abstract TrackModel getTrackModel();
}
