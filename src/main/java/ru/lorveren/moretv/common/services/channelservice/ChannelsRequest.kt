/*
 * Defines the API version 3 request for the channel list at "/channels", with each item decoded by
 * ChannelKodable.
 */
package ru.lorveren.moretv.common.services.channelservice

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.ChannelKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class ChannelsRequest : GenericRequest<Channel>(
    path = "/channels",
    version = ApiVersion.V3,
    mapper = ChannelKodable
) {
    /**
     * Items are read from under moreDataPath in the response rather than from its root.
     */
    override val jsonPath: KodablePath = moreDataPath
}
