/*
 * Contract for fetching one remote setting by key, or all of them at once.
 */
package ru.lorveren.moretv.remote_config.domain

interface RemoteConfigRepository {
    fun fetchSetting(@RemoteSettingKey settingKey: String)
    fun fetchSettings()
}
