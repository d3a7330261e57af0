/*
 * Fetches a single person by integer id through a person request. No failure policy is passed, so
 * the base repository's default applies.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.Person
import ru.lorveren.moretv.common.modules.requests.PersonRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.Result

class PersonRepository : AbstractRepository<Int, Person>() {

    override suspend fun fetchFor(key: Int): Result<Person> {
        return PersonRequest(personId = key).read()
    }
}
