package ru.lorveren.moretv.common.services.sharedpreferences

interface AppSettingsService {
    val deviceId: String

    /**
     * Null means no token is stored; assigning null removes the stored entry.
     */
    var apiAccessToken: String?
    var apiRefreshToken: String?

    var appsflyerId: String?

    var appMetricaDeviceId: String?

    /** Longest ad time on TV in seconds, as stored under "adsMaxTvTime"; 0 when nothing is stored. */
    val adsMaxTvTime: Int

    /** Number of ads on TV, as stored under "adsNumberOfTv"; 0 when nothing is stored. */
    val adsNumberOfTv: Int
    fun <T> set(value: T, key: String)
    @Suppress("UNCHECKED_CAST")
    fun float(key: String): Float?
    fun int(key: String): Int?
    fun double(key: String): Double?
    fun long(key: String): Long?
    fun bool(key: String): Boolean?
    fun string(key: String): String?
}
