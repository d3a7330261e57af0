/*
 * Bundles an ad JSON string, an ads flag and a hub track config.
 */
package ru.lorveren.moretv.common.models

class TrackHSSView(
    val adJson: String,
    val shouldShowAds: Boolean,
    val trackConfig: HubTrackConfig
)
