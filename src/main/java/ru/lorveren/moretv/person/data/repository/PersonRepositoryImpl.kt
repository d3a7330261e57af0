/*
 * Loads a person and that person's projects from PersonApi, runs each network call on the injected
 * IO dispatcher and maps the response to domain models. getPerson is a single suspend fetch. The
 * projects flow is driven by the purchase service's subscription state, so projects are reloaded
 * whenever that state changes.
 */
package ru.lorveren.moretv.person.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.person.data.api.PersonApi
import ru.lorveren.moretv.person.domain.model.Person
import ru.lorveren.moretv.person.domain.model.PersonProjectsAndRelations
import ru.lorveren.moretv.person.domain.repository.PersonRepository
import ru.lorveren.moretv.purchase_api.PurchaseService

internal class PersonRepositoryImpl(
    private val api: PersonApi,
    private val purchaseService: PurchaseService,
    private val dispatcherIO: CoroutineDispatcher,
) : PersonRepository {
    override suspend fun getPerson(personId: Int): Person {
        return withContext(dispatcherIO) {
            // If the response has no data, the !! throws a NullPointerException to the caller.
            api.getPerson(personId).data!!.mapToDomain()
        }
    }

    override fun getPersonProjectsAndRelations(personId: Int): Flow<PersonProjectsAndRelations> {
        // The emitted subscription value is ignored; each emission only triggers a new fetch of
        // the same person's projects.
        return purchaseService.activeSubscriptionState.map {
            retryOnFailure {
                withContext(dispatcherIO) {
                    api.getPersonProjects(personId).data!!.mapToDomain()
                }
            }
        }
    }
}
