/*
 * Fetches one named setting as a SettingConfig through the RiddlerVersionedRequest base at version
 * V1, decoding from moreDataPath and sending only a Unit body.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.modules.support.models.SettingConfigKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * The name goes into the path as given, so the name "theme" gives the path "setting/theme".
 */
class SettingRiddlerRequest (@SettingName name: String): RiddlerVersionedRequest<SettingConfig, Unit>("setting/$name", version = ApiVersion.V1) {
    override val decodable: IKodable<SettingConfig> = SettingConfigKodable
    override val jsonPath: KodablePath = moreDataPath
    override val encodable: IKodable<Unit> = Unit_Kodable
}
