/*
 * JSON body for the sync-impressions POST, wrapping the impression list.
 */
package ru.lorveren.moretv.onboarding.data.remote.request

data class AddLikeRequest(
    val impressions: List<AddLikeImpressions>
)
