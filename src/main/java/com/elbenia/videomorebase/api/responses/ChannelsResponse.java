/*
 * A list of channel models, valid when every channel is valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.ChannelModel;

public class ChannelsResponse extends BaseListDataResponse<ChannelModel> {
}
