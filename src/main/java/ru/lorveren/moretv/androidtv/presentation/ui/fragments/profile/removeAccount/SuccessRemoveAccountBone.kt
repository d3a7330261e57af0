/*
 * Bone whose seed builds a new SuccessRemoveAccountFragment each time it is called.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.removeAccount

import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.Bone

class SuccessRemoveAccountBone : Bone(), KodeinGlobalAware {

    override val seed = { SuccessRemoveAccountFragment() }

}
