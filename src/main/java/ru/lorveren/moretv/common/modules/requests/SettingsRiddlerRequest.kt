/*
 * Fetches all settings at once as a list of SettingConfig from the "settings" path at version V1,
 * with the same data path and Unit body as the single-setting request.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.modules.support.models.SettingConfigKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SettingsRiddlerRequest :
    RiddlerVersionedRequest<List<SettingConfig>, Unit>("settings", version = ApiVersion.V1) {

    /**
     * List form of the single-setting decoder, so each element decodes as a SettingConfig.
     */
    override val decodable: IKodable<List<SettingConfig>> = SettingConfigKodable.list
    override val jsonPath: KodablePath = moreDataPath
    override val encodable: IKodable<Unit> = Unit_Kodable
}
