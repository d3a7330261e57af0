/*
 * Supplies a fixed app version from two hard-coded values, built anew on every read.
 */
package ru.lorveren.moretv.services

import ru.lorveren.moretv.domain.AppVersionProvider
import ru.lorveren.moretv.domain.model.AppVersion

class AppVersionProviderImpl() : AppVersionProvider {

    override val appVersion: AppVersion
        get() = AppVersion("59.0.0", 8500)
}
