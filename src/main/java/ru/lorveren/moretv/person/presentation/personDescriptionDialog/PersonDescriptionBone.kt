/*
 * Navigation bone for the person description dialog; it builds the fragment once at construction,
 * and seed returns that same instance on every call.
 */
package ru.lorveren.moretv.person.presentation.personDescriptionDialog

import pro.horovodovodo4ka.bones.Phalanx

class PersonDescriptionBone(name: String, description: String) : Phalanx() {
  val fragment = PersonDescriptionFragment.newInstance(name, description)
  override val seed: () -> PersonDescriptionFragment = { fragment }
}
