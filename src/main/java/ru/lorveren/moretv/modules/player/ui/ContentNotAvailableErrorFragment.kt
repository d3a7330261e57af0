/*
 * A dialog fragment bound to ContentNotAvailableErrorBone, with its BoneSibling behaviour
 * delegated to the library's Page helper.
 */
package ru.lorveren.moretv.modules.player.ui

import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneDialogFragment

class ContentNotAvailableErrorFragment : BoneDialogFragment<ContentNotAvailableErrorBone>(),
	BoneSibling<ContentNotAvailableErrorBone> by Page<ContentNotAvailableErrorBone>()
