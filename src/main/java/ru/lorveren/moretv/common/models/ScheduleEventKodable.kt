/*
 * Builds a ScheduleEvent from one JSON object. It reads beginDate and endDate with DateKodable and
 * the nested project with ScheduleEventProjectKodable into local nullable variables, and it
 * requires all three before it constructs the event.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.services.networkservice.api.DateKodable

object ScheduleEventKodable : IKodable<ScheduleEvent> {
    override fun readValue(reader: JsonReader): ScheduleEvent {
        var beginDate: Date? = null
        var endDate: Date? = null
        var project: ScheduleEventProject? = null

        // Keys can come in any order and unknown keys are skipped. A repeated key overwrites the
        // earlier value, so {"project":A,"project":B} keeps B.
        reader.iterateObject {
            when (it) {
                "beginDate" -> beginDate = DateKodable.readValueOrNull(reader)
                "endDate" -> endDate = DateKodable.readValueOrNull(reader)
                "project" -> project = ScheduleEventProjectKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(beginDate, "beginDate", "ru.lorveren.moretv.common.models.ScheduleEvent")
        propertyAssert(endDate, "endDate", "ru.lorveren.moretv.common.models.ScheduleEvent")
        propertyAssert(project, "project", "ru.lorveren.moretv.common.models.ScheduleEvent")

        // The !! throws if a field is still null, for example when the object has no endDate, so
        // the constructor only receives complete data.
        return ScheduleEvent(beginDate!!, endDate!!, project!!)
    }
}
