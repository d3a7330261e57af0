/*
 * Declares the device push-token registration call: a versioned request to "/Devices/Registration"
 * at API V1 that sends a DevicePushToken and decodes one back.
 */
package ru.lorveren.moretv.common.services.notificationservice

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

object RegisterDevicesPushToken : VersionedRequest<DevicePushToken, DevicePushToken>(
    "/Devices/Registration",
    version = ApiVersion.V1
) {
    /**
     * One Kodable serves both directions, so request body and reply share one JSON shape.
     */
    override val decodable: IKodable<DevicePushToken> = DevicePushTokenKodable
    override val encodable: IKodable<DevicePushToken> = DevicePushTokenKodable
    override val jsonPath: KodablePath = moreDataPath
}
