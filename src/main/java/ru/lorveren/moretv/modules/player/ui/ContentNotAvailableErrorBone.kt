/*
 * A Bones node whose visual sibling is the content-not-available error dialog.
 */
package ru.lorveren.moretv.modules.player.ui

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.Phalanx

class ContentNotAvailableErrorBone : Phalanx() {
	/**
	 * A new fragment instance is built each time the seed is invoked.
	 */
	override val seed: () -> BoneSibling<out Bone> = { ContentNotAvailableErrorFragment() }

}
