/*
 * Requests the Cast of one project via Projects/{projectId}/cast on API V1, decoded with
 * CastKodable from moreDataPath.
 */
package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.models.Cast
import ru.lorveren.moretv.common.models.CastKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class ProjectCastRequest(projectId: Int) : GenericRequest<Cast>(
        "Projects/$projectId/cast",
        CastKodable,
        version = ApiVersion.V1
) {
    override val jsonPath = moreDataPath
}
