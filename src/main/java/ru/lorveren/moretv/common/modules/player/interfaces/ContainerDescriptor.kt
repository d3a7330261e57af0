/*
 * Groups a container id with its ViewGroup and a Fragment.
 */
package ru.lorveren.moretv.common.modules.player.interfaces

import android.view.ViewGroup

import androidx.fragment.app.Fragment

interface ContainerDescriptor {
    val id: Int
    val view: ViewGroup
    val fragment: Fragment
}
