/*
 * Use case that forwards a person lookup straight to the repository with no added logic; as an
 * operator invoke it is called like a function.
 */
package ru.lorveren.moretv.person.domain.use_case

import ru.lorveren.moretv.person.domain.model.Person
import ru.lorveren.moretv.person.domain.repository.PersonRepository

class GetPerson(private val repository: PersonRepository) {
    suspend operator fun invoke(personId: Int): Person {
        return repository.getPerson(personId)
    }
}
