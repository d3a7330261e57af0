/*
 * Phalanx whose seed builds a ContainerFragment and packs its arguments. These are the hosted
 * fragment's name, its own Bundle and a tag. ContainerFragment reads them back under the companion
 * keys.
 */
package ru.lorveren.moretv.modules.refactor

import android.os.Bundle

import java.util.UUID

import pro.horovodovodo4ka.bones.Phalanx

class ContainerBone(
    val fragmentName: RefactoredFragmentName,
    val bundle: Bundle
) : Phalanx() {

    companion object {
        /**
         * These keys are shared with ContainerFragment, so renaming one here changes both sides.
         */
        const val KEY_BUNDLE = "KEY_BUNDLE"
        const val KEY_FRAGMENT_NAME = "KEY_FRAGMENT_NAME"
        const val KEY_FRAGMENT_TAG = "KEY_FRAGMENT_TAG"
    }

    // Each created fragment gets a fresh tag so its child fragment is added only once
    override val seed: () -> ContainerFragment = {
            val fragment = ContainerFragment()
            val bundle = Bundle().apply {
                // The nested Bundle is passed on unchanged as the hosted fragment's arguments.
                putBundle(KEY_BUNDLE, this@ContainerBone.bundle)
                putSerializable(KEY_FRAGMENT_NAME, fragmentName)
                putString(KEY_FRAGMENT_TAG, UUID.randomUUID().toString())
            }
            fragment.arguments = bundle
            fragment
        }
}
