/*
 * A list of track models, valid when every track is valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.TrackModel;

public class TracksResponse extends BaseListDataResponse<TrackModel> {

}
