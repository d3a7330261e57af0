/*
 * Binds ContainerFragmentSibling to SingleHolderBone types and adds no members of its own.
 */
package ru.lorveren.moretv.core.types

import pro.horovodovodo4ka.bones.ui.ContainerFragmentSibling
import ru.lorveren.moretv.core.customviews.SingleHolderBone

interface SingleFragmentNavigationInterface<T : SingleHolderBone> : ContainerFragmentSibling<T>
