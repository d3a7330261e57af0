/*
 * Menu link settings, shown only when enabled and the url is non-empty.
 */
package ru.lorveren.moretv.common.models

data class TVWinkInfoFromMenuScreenSetting(val enabled: Boolean, val url: String, val title: String) {
    fun canShow(): Boolean = enabled && url.isNotEmpty()
}
