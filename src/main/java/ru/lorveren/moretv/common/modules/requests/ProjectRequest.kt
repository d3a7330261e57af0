/*
 * Requests Project data from the fixed /projects path on API V4, with no id in the path. The
 * result is decoded with ProjectKodable, and jsonPath is typed explicitly as KodablePath.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.ProjectKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class ProjectRequest : GenericRequest<Project>(
        "/projects",
        ProjectKodable,
        version = ApiVersion.V4){

    override val jsonPath: KodablePath = moreDataPath
}
