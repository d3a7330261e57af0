/*
 * Favorites timings in milliseconds; for example, Minimal is 15000 and 60000, matching its 15s/60s
 * text.
 */
package ru.lorveren.moretv.common.modules.config

enum class FavoritesInterval(val text: String, val delay: Long, val interval: Long) {

    Minimal("15s/60s", 15000, 60000),
    Medium("5m/15m", 300000, 900000),
    Default("24h/7d", 86400000, 604800000)
}
