/*
 * Exposes a fragment as a ContainerDescriptor; each getter reads live, so view and id throw unless
 * the fragment's view exists and is a ViewGroup.
 */
package ru.lorveren.moretv.modules.player.player.extensions

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.lorveren.moretv.common.modules.player.interfaces.ContainerDescriptor

fun Fragment.containerDescriptor(): ContainerDescriptor =
    object : ContainerDescriptor {
        override val fragment: Fragment
            get() = this@containerDescriptor

        override val view: ViewGroup
            get() = this@containerDescriptor.view as ViewGroup

        override val id: Int
            get() = view.id
    }
