/*
 * Normalises a release-year string into trimmed, ascending, dash-joined parts; the result is null
 * when the input is null or blank.
 */
package ru.lorveren.moretv.mobilesearch.domain.use_case

class ParseReleaseYears {
    operator fun invoke(releaseYear: String?) : String? {
        return if (releaseYear != null) {
            val years = releaseYear.split("-")

            val parsed = years.map { it.trim() }

            // The sort is by text, so " 2020 - 2010" gives "2010-2020".
            val yearsString = parsed.sorted().joinToString("-")

            if (yearsString.isNotBlank()) yearsString else null
        } else {
            null
        }
    }
}
