/*
 * Sends a SendErrorResponseHolder to "mercury/v1/send/tv/error-reports", expecting a Unit result.
 */
package ru.lorveren.moretv.common.modules.errorResponse

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

class SendErrorResponseRequest : MercuryResponseRequest<Unit, SendErrorResponseHolder>(
    "send/tv/error-reports" 
) {
    override val decodable: IKodable<Unit> = Unit_Kodable

    /**
     * The holder body is written by SendErrorResponseHolderKodable.
     */
    override val encodable: IKodable<SendErrorResponseHolder> = SendErrorResponseHolderKodable 
}
