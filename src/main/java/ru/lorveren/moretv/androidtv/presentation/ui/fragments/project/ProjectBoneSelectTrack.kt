/*
 * When invoked, asks the bone to select the track given at construction.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import ru.lorveren.moretv.common.models.Track

internal class ProjectBoneSelectTrack(private val bone: ProjectBone, private val track: Track) {
    operator fun invoke() = bone.selectTrack(track)
}
