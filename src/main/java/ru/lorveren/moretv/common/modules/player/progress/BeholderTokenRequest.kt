package ru.lorveren.moretv.common.modules.player.progress

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * GET of a player token on the beholder host; BeholderAuthModule sends the API access token with
 * it and keeps the answer.
 */
class BeholderTokenRequest : ApiRequest<BeholderToken, Unit>(
        "v1/token",
        apiClient = Kodein.global.direct.instance(tag = Beholder)
) {
    override val decodable: IKodable<BeholderToken> = BeholderTokenKodable

    override val encodable: IKodable<Unit> get() = throw Exception("Not implemented")

    override val jsonPath: KodablePath = moreDataPath
}
