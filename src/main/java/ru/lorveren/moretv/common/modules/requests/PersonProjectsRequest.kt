/*
 * Loads a PersonFilmographyWidget for one person from WidgetPersonProjects/{personId} on API V2.
 * The id is interpolated into the path, for example WidgetPersonProjects/42, and the result is
 * decoded from moreDataPath.
 */
package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.models.PersonFilmographyWidget
import ru.lorveren.moretv.common.models.PersonFilmographyWidgetKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class PersonProjectsRequest(val personId: Int) : GenericRequest<PersonFilmographyWidget>(
        "WidgetPersonProjects/$personId",
        PersonFilmographyWidgetKodable,
        version = ApiVersion.V2
) {
    override val jsonPath = moreDataPath
}
