/*
 * Person screen state: still loading, or loaded with the Person domain model.
 */
package ru.lorveren.moretv.person.presentation.personScreen.model

import ru.lorveren.moretv.person.domain.model.Person

sealed class PersonState {
    object Loading : PersonState()

    data class Success(val person: Person) : PersonState()
}
