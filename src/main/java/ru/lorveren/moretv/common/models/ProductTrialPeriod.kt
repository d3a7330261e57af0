/*
 * Trial length parsed from an ISO-8601 period and reduced to whole days plus a pluralised Russian
 * label. Equality follows the day count, so "P1W" and "P7D" are equal.
 */
package ru.lorveren.moretv.common.models

import org.joda.time.Period
import ru.lorveren.moretv.common.extensions.pluralize

class ProductTrialPeriod private constructor(
  val periodDays: Int
) {

  val daysString: String = "$periodDays ${periodDays.pluralize("дeнь", "дня", "дней")}"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.let { this::class.java != it::class.java } ?: true) return false

    other as ProductTrialPeriod

    if (daysString != other.daysString) return false

    return true
  }

  override fun hashCode(): Int = daysString.hashCode()


  companion object {

    operator fun invoke(
      isoDate: String
    ): ProductTrialPeriod? = try {
      // Any parse or conversion exception yields null; Joda's `toStandardDays` rejects periods
      // with months or years, such as "P1M".
      ProductTrialPeriod(Period.parse(isoDate).toStandardDays().days)
    } catch (_: Exception) {null}
  }

}
