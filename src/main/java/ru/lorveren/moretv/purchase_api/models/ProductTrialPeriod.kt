/*
 * Holds a trial length in days, parsed from an ISO 8601 period, with Russian texts for it.
 * Equality compares the day text, which depends on periodDays alone.
 */
package ru.lorveren.moretv.purchase_api.models

import org.joda.time.Period

import ru.lorveren.moretv.core_base.extensions.pluralize

class ProductTrialPeriod private constructor(val periodDays: Int) {
    companion object {
        /**
         * Any parse failure gives null. A period with months or years also gives null, because
         * Joda's toStandardDays rejects those.
         */
        operator fun invoke(isoDate: String): ProductTrialPeriod? = try {
            ProductTrialPeriod(Period.parse(isoDate).toStandardDays().days)
        } catch (e: Exception) {
            null
        }
    }

    val daysString = "$periodDays ${periodDays.pluralize("дeнь", "дня", "дней")}"
    val firstDaysString get() = "${periodDays.pluralize("Первый", "Первые", "Первые")} $daysString"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProductTrialPeriod

        if (daysString != other.daysString) return false

        return true
    }

    override fun hashCode(): Int {
        return daysString.hashCode()
    }
}
