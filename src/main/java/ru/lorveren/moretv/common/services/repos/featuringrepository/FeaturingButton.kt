/*
 * Data class holding button text plus optional link and deeplink strings.
 */
package ru.lorveren.moretv.common.services.repos.featuringrepository

data class FeaturingButton(
        val text: String,
        val link: String?,
        val deeplink: String?
) {
}
