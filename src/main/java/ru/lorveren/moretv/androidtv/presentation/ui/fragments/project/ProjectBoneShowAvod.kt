/*
 * Decides whether a track plays at once or an AVOD screen is shown first, based on whether a
 * project title is present.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallBone
import ru.lorveren.moretv.avod.tv.presentation.TvAvodBone
import ru.lorveren.moretv.common.models.Track

internal class ProjectBoneShowAvod(
    private val projectTitle: String?,
    private val bone: ProjectBone,
    private val track: Track
) {
    operator fun invoke() =
        when (projectTitle) {
            // Without a title no AVOD screen is built, so the track is selected directly.
            null -> bone.selectTrack(track)
            else -> bone.show(TvAvodBone(projectTitle,
                    {
                        bone.present(ProxyPaywallBone(false, null, null, null))
                    },
                    {
                        bone.selectTrack(track)
                    }))
        }
}
