/*
 * Hands back the repository's projects-and-relations flow unchanged; invoke is not suspend, so it
 * only returns the flow, and callers collect it inside a coroutine to get values.
 */
package ru.lorveren.moretv.person.domain.use_case

import kotlinx.coroutines.flow.Flow

import ru.lorveren.moretv.person.domain.model.PersonProjectsAndRelations
import ru.lorveren.moretv.person.domain.repository.PersonRepository

class GetPersonProjectsAndRelations(private val repository: PersonRepository) {
    operator fun invoke(personId: Int): Flow<PersonProjectsAndRelations> {
        return repository.getPersonProjectsAndRelations(personId)
    }
}
