/*
 * Fetches release notes from settings/ReleaseNotes under API V1 as a list of WhatsNew entries.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.repos.whatsnewrepository.WhatsNew
import ru.lorveren.moretv.common.services.repos.whatsnewrepository.WhatsNewKodable

class WhatsNewRequest : GenericRequest<List<WhatsNew>>("settings/ReleaseNotes", WhatsNewKodable.list, version = ApiVersion.V1) {
    /**
     * Only the AndroidNotes array inside .data.value is decoded, and WhatsNewKodable.list parses
     * each element of it.
     */
    override val jsonPath: KodablePath = KodablePath(".data.value.AndroidNotes")
}
