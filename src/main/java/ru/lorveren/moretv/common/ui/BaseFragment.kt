/*
 * Base fragment bound to a bone, whose state-saving and creation hooks call the bone persister's
 * version before the Fragment's own. Both supertypes define these hooks, so each is called
 * explicitly.
 */
package ru.lorveren.moretv.common.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.persistance.BonePersisterInterface
import pro.horovodovodo4ka.bones.ui.FragmentSibling

abstract class BaseFragment<T : Bone> : Fragment(), BoneSibling<T>, BonePersisterInterface<T>, FragmentSibling<T> {
    override fun onSaveInstanceState(outState: Bundle) {
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }

    /**
     * Must be assigned before first read, otherwise lateinit access throws.
     */
    override lateinit var bone: T

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
