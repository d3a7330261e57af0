/*
 * Requests the emoji projects of one digest from the V4 API and decodes the result into an
 * EmojiProjectCard.
 */
package ru.lorveren.moretv.common.modules.emoji

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

/**
 * digestId is appended to the path as is, so 42 gives /app/DigestProjects/42.
 */
class EmojiProjectsRequest (digestId: Int): GenericFavouritesRequest<EmojiProjectCard> (
        path = "/app/DigestProjects/" + digestId,
        mapper = EmojiProjectCardKodable,
        version = ApiVersion.V4
){

    override val decodable: IKodable<EmojiProjectCard> = EmojiProjectCardKodable
    /**
     * This is a getter, so moreDataPath is read on each access.
     */
    override val jsonPath: KodablePath get() = moreDataPath
}
