/*
 * Writes the app_name field of a HorusEventParameters as a JSON string value each time this
 * function object is called.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class AppNameProperty(private val parameters: HorusEventParameters) :
    (JsonWriter) -> Unit by({ writer ->
        StringKodable.writeValue(writer, parameters.app_name)
    })
