/*
 * Retrofit endpoints that load a person and that person's projects, both keyed by the same numeric
 * person id.
 */
package ru.lorveren.moretv.person.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.person.data.model.PersonDto
import ru.lorveren.moretv.person.data.model.PersonProjectsDto

interface PersonApi {
    /**
     * Suspends until the response arrives. The personId fills the path segment, so id 42 requests
     * app/person/42.
     */
    @GET("app/person/{personId}")
    suspend fun getPerson(
        @Path("personId") personId: Int
    ): DataResponse<PersonDto>

    @GET("app/WidgetPersonProjects/{personId}")
    suspend fun getPersonProjects(
        @Path("personId") personId: Int
    ): DataResponse<PersonProjectsDto>
}
