/*
 * Wraps a TrackDescriptionFragment, built once from title and description, as a Phalanx node.
 */
package ru.lorveren.moretv.project_series.presentation.trackDescriptionScreen

import pro.horovodovodo4ka.bones.Phalanx

class TrackDescriptionBone(
        title: String?,
        description: String?
) : Phalanx() {

    val fragment = TrackDescriptionFragment.newInstance(title, description)

    /**
     * The seed returns that same instance on every call.
     */
    override val seed: (() -> TrackDescriptionFragment) = { fragment }

}
