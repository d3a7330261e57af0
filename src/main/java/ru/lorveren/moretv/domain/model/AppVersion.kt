/*
 * Pairs a version name with a numeric code, also exposed as text.
 */
package ru.lorveren.moretv.domain.model

data class AppVersion(
    val versionName: String,
    val versionCode: Int
) {
    val versionCodeText: String get() = versionCode.toString()
}
