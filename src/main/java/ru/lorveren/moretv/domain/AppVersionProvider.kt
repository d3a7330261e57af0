/*
 * Exposes the current application version as an AppVersion value.
 */
package ru.lorveren.moretv.domain

import ru.lorveren.moretv.domain.model.AppVersion

interface AppVersionProvider {
    val appVersion: AppVersion
}
