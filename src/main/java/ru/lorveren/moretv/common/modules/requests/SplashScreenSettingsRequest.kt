/*
 * Describes the version-1 request for splash screen settings, which takes no parameters and is
 * decoded with SplashScreenSettingsKodable.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.SplashScreenSettings
import ru.lorveren.moretv.common.models.SplashScreenSettingsKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class SplashScreenSettingsRequest : GenericRequest<SplashScreenSettings>(
        "/settings/splashScreen",
        SplashScreenSettingsKodable,
        version = ApiVersion.V1
) {
    /**
     * The settings are read from the value field inside data, as in {"data":{"value":{…}}}.
     */
    override val jsonPath: KodablePath = KodablePath(".data.value")
}
