/*
 * Creates one PersonFragment from the person id and returns that same instance from seed, while
 * owning a ViewModelStore so view models can be scoped to this bone.
 */
package ru.lorveren.moretv.person.presentation.personScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class PersonBone(personId: Int) : Phalanx(), ViewModelStoreOwner {
    val fragment: PersonFragment = PersonFragment.newInstance(personId)

    override val seed: () -> PersonFragment = { fragment }

    override val viewModelStore: ViewModelStore = ViewModelStore()

}
