/*
 * Declares the person data source: a one-shot suspend lookup of a person, and a flow of projects
 * and relations that may emit more than once.
 */
package ru.lorveren.moretv.person.domain.repository

import kotlinx.coroutines.flow.Flow

import ru.lorveren.moretv.person.domain.model.Person
import ru.lorveren.moretv.person.domain.model.PersonProjectsAndRelations

interface PersonRepository {
    suspend fun getPerson(personId: Int): Person
    fun getPersonProjectsAndRelations(personId: Int): Flow<PersonProjectsAndRelations>
}
