/*
 * Names the subscription billing periods and renders each one as Russian display text in four
 * grammatical frames, plus a month count. The companion invoke maps an exact ISO 8601 period
 * string to a constant and falls back to Undefined. Every renderer handles Undefined through its
 * else branch.
 */
package ru.lorveren.moretv.purchase_api.models

enum class ProductPeriodType {
    Undefined,

    Day3,

    Weekly,
    Weekly2,

    Monthly,
    Monthly2,
    Monthly3,
    Monthly6,
    Monthly12,

    Year;

    /**
     * Undefined and Day3 both fall into the else branch, so both render as an empty string.
     */
    override fun toString(): String {
        return when (this) {
            Monthly -> "1 месяц"
            Monthly2 -> "2 месяца"
            Monthly3 -> "3 месяца"
            Monthly6 -> "6 месяцев"
            Monthly12 -> "12 месяцев"
            Year -> "1 год"
            Weekly -> "7 дней"
            Weekly2 -> "14 дней"
            else -> ""
        }
    }

    /**
     * Only Undefined yields null here; Day3 has text, unlike in toString.
     */
    fun periodString(): String? {
        return when (this) {
            Monthly -> "месяц"
            Monthly2 -> "2 месяца"
            Monthly3 -> "3 месяца"
            Monthly6 -> "6 месяцев"
            Monthly12 -> "12 месяцев"
            Year -> "год"
            Weekly -> "7 дней"
            Weekly2 -> "14 дней"
            Day3 -> "3 дня"
            else -> null
        }
    }

    /**
     * Monthly and Year use the "в" form, all other periods use the "за" form, and Undefined gives
     * null.
     */
    fun periodStringIn(): String? {
        return when (this) {
            Monthly -> "в месяц"
            Monthly2 -> "за 2 месяца"
            Monthly3 -> "за 3 месяца"
            Monthly6 -> "за 6 месяцев"
            Monthly12 -> "за 12 месяцев"
            Year -> "в год"
            Weekly -> "за 7 дней"
            Weekly2 -> "за 14 дней"
            Day3 -> "за 3 дня"
            else -> null
        }
    }

    fun periodStartString(): String? {
        return when (this) {
            Monthly -> "Первый месяц"
            Monthly2 -> "Первые 2 месяца"
            Monthly3 -> "Первые 3 месяца"
            Monthly6 -> "Первые 6 месяцев"
            Monthly12 -> "Первые 12 месяцев"
            Year -> "Первый год"
            Weekly -> "Первые 7 дней"
            Weekly2 -> "Первые 14 дней"
            Day3 -> "Первые 3 дня"
            else -> null
        }
    }

    /**
     * Year and Monthly12 both count 12; Day3, the weekly types and Undefined count 0.
     */
    val months: Int
        get() = when (this) {
            Monthly -> 1
            Monthly2 -> 2
            Monthly3 -> 3
            Monthly6 -> 6
            Monthly12 -> 12
            Year -> 12
            else -> 0
        }

    companion object {
        // Maps an ISO 8601 period string to the matching period type
        operator fun invoke(isoDate: String): ProductPeriodType {
            // Matching is on the exact string, so equivalent forms such as P7D are not normalized
            // and map to Undefined.
            return when (isoDate) {
                "P3D" -> Day3
                "P1W" -> Weekly
                "P2W" -> Weekly2
                "P1M" -> Monthly
                "P2M" -> Monthly2
                "P3M" -> Monthly3
                "P6M" -> Monthly6
                "P12M" -> Monthly12
                "P1Y" -> Year
                else -> Undefined
            }
        }
    }
}
