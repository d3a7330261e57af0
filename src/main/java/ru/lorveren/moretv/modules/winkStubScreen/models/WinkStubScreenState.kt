/*
 * Holds the wink stub screen's content; every field defaults to empty text or Unknown type, so
 * WinkStubScreenState() gives a blank state.
 */
package ru.lorveren.moretv.modules.winkStubScreen.models

import ru.lorveren.moretv.data.model.local.WinkStubScreenType

data class WinkStubScreenState(
    val title: String = "",
    val description: String = "",
    val buttonText: String = "",
    val supportEmail: String = "",
    val link: String = "",
    val type: WinkStubScreenType = WinkStubScreenType.Unknown
)
