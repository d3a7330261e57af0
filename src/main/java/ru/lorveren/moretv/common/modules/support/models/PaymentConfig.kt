/*
 * Holds payment settings and chooses which currency to offer, if any. getValidCurrency returns the
 * first available currency only when payments are enabled, the redirect URL is valid, and the
 * build check passes or is skipped. Every other case, including any exception, yields null.
 */
package ru.lorveren.moretv.common.modules.support.models

data class PaymentConfig (
    val isEnabled: Boolean,
    val isCheckStoreBuild: Boolean?,
    val isGoogleRemovedOurApp: Boolean?,
    val storeProdBuild: String?,
    val redirectUrl: PaymentRedirectUrlConfigValue?,
    val availableCurrencies: List<String>?
) {
    fun getValidCurrency(buildCode: Int, isIgnoreBuildCode: Boolean): String? {
        return try {
            val storeBuildCode = storeProdBuild?.toIntOrNull()
            val canIgnoreBuildCode = when {
                isIgnoreBuildCode -> true
                // Only an explicit false skips the build check. A null value keeps the check.
                isCheckStoreBuild == false -> true
                else -> false
            }
            when {
                !isEnabled -> null
                redirectUrl == null -> null
                !redirectUrl.isValid() -> null
                // For example, with storeProdBuild "120", build 118 passes and build 121 fails
                // unless the check is skipped. A non-numeric storeProdBuild always fails unless
                // the check is skipped.
                canIgnoreBuildCode || (storeBuildCode != null && buildCode <= storeBuildCode) ->
                    availableCurrencies?.firstOrNull()
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
