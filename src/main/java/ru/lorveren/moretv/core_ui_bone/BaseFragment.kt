/*
 * Fragment base that holds a bone and routes its save and create callbacks through both
 * BonePersisterInterface and Fragment.
 */
package ru.lorveren.moretv.core_ui_bone

import android.os.Bundle
import androidx.fragment.app.Fragment
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.persistance.BonePersisterInterface
import pro.horovodovodo4ka.bones.ui.FragmentSibling

abstract class BaseFragment<T : Bone> @JvmOverloads constructor(layoutId: Int = 0) : Fragment(layoutId),
    BoneSibling<T>, BonePersisterInterface<T>, FragmentSibling<T> {
    override lateinit var bone: T
    val isBoneInitialized
        get() = ::bone.isInitialized

    override fun onSaveInstanceState(outState: Bundle) {
        // Skips bone persistence when bone was never assigned, since reading an uninitialized
        // lateinit property throws.
        if(isBoneInitialized) super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bone persister runs its onCreate before Fragment.onCreate, and its
        // onSaveInstanceState likewise runs first on save.
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }
}
