/*
 * Five filter kinds, matching the API's five filter query parameters.
 */
package ru.lorveren.moretv.mobilesearch.data.local

enum class AppliedFilterType {
    CATEGORY,
    SUBSCRIPTION_TYPE,
    GENRE,
    COUNTRY,
    RELEASE_YEAR
}
