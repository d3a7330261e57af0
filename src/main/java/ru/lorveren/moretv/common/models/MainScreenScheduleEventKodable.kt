/*
 * Reads a MainScreenScheduleEvent from a JSON object by walking its keys in any order. It reads
 * both dates through DateKodable and the project through ScheduleEventProjectKodable, and ignores
 * every other key. After the object is fully consumed, propertyAssert checks each of the three
 * fields before the constructor call.
 */
package ru.lorveren.moretv.common.models

import java.util.Date
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import ru.lorveren.moretv.common.services.networkservice.api.DateKodable

object MainScreenScheduleEventKodable : IKodable<MainScreenScheduleEvent> {

    override fun readValue(reader: JsonReader): MainScreenScheduleEvent {
        var beginDate: Date? = null
        var endDate: Date? = null
        var project: ScheduleEventProject? = null
        reader.iterateObject { key ->
            when (key) {
                "beginDate" -> beginDate = DateKodable.readValueOrNull(reader)
                "endDate" -> endDate = DateKodable.readValueOrNull(reader)
                "project" -> project = ScheduleEventProjectKodable.readValueOrNull(reader)
                else -> {
                    // Skipping the value of an unknown key moves the reader past it to the next
                    // key, so extra fields in the JSON are ignored instead of being parsed.
                    reader.skipValue()
                }
            }

        }
        propertyAssert(beginDate, "beginDate", "ru.lorveren.moretv.common.models.MainScreenScheduleEvent")
        propertyAssert(endDate, "endDate", "ru.lorveren.moretv.common.models.MainScreenScheduleEvent")
        propertyAssert(project, "project", "ru.lorveren.moretv.common.models.MainScreenScheduleEvent")

        return MainScreenScheduleEvent(beginDate!!, endDate!!, project!!)
    }
}
