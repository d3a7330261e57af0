/*
 * Carries the quality labels and the selection callback that the quality fragment reads; seed
 * creates that fragment.
 */
package ru.lorveren.moretv.androidtv.player.player.quality

import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

open class PlayerChangeQualityBone(
    val qualityList: List<QualityLabel>,
    val selectQualityCallback: (PlaybackQuality) -> Unit
) : Phalanx() {
    override val seed: () -> PlayerChangeQualityDialogFragment = { PlayerChangeQualityDialogFragment() }
}
