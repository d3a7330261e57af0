/*
 * Adapts ProjectBone.onChangeTrack into a plain (VodItem) -> Unit function, passing each chosen
 * item straight through.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import ru.lorveren.moretv.common.modules.player.VodItem

internal class ChangeTrackHandler(private val receiver: ProjectBone) : (VodItem) -> Unit {
    override operator fun invoke(item: VodItem) = receiver.onChangeTrack(item)
}
