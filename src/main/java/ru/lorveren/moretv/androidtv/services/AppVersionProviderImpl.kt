/*
 * Supplies a fixed app version name and code, building a new AppVersion on every read.
 */
package ru.lorveren.moretv.androidtv.services

import ru.lorveren.moretv.domain.AppVersionProvider
import ru.lorveren.moretv.domain.model.AppVersion

class AppVersionProviderImpl : AppVersionProvider {
    override val appVersion: AppVersion
        get() = AppVersion(
            "43.0.0",
            8700
        )
}
