/*
 * Base fragment tied to a bone of type T. It forwards create and save-state callbacks to both the
 * bone persister interface and Fragment, calling the persister first.
 */
package ru.lorveren.moretv.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.persistance.BonePersisterInterface
import pro.horovodovodo4ka.bones.ui.FragmentSibling

abstract class BaseFragment<T : Bone> : Fragment(), BoneSibling<T>, BonePersisterInterface<T>, FragmentSibling<T> {
    override lateinit var bone: T

    /**
     * Reading bone before it is set throws, so callers can check this first.
     */
    val isBoneInitialized: Boolean
        get() = ::bone.isInitialized

    /**
     * Both supertypes implement this callback, so each one has to be called explicitly.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
