/*
 * Requests the settings/MoneyNotesAndroid entry under API V1 and decodes it into
 * PaymentNotesSettings.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.PaymentNotesSettings
import ru.lorveren.moretv.common.models.PaymentNotesSettingsKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class PaymentNotesAndroidRequest : GenericRequest<PaymentNotesSettings>("settings/MoneyNotesAndroid", PaymentNotesSettingsKodable, version = ApiVersion.V1) {
    /**
     * Decoding starts at .data.value, so only the settings object nested there is parsed, not the
     * outer envelope.
     */
    override val jsonPath: KodablePath = KodablePath(".data.value")
}
