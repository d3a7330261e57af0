/*
 * Wraps the remote list of per-app sharing button configs.
 */
package ru.lorveren.moretv.common.models.remote

data class SharingApps(
    // конфиги приложений
    val sharingButtons: List<SharingAppConfig>
)
