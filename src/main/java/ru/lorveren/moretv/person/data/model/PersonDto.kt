/*
 * Wire model of a person, converted into the domain Person with one display name and a formatted
 * birth date.
 */
package ru.lorveren.moretv.person.data.model

import com.github.debop.kodatimes.toDateTime
import com.google.gson.annotations.SerializedName
import ru.lorveren.moretv.person.domain.model.Person

data class PersonDto(
    val id: Int,
    @SerializedName("movie_name_rus") val nameRus: String?,
    @SerializedName("movie_name_eng") val nameEng: String?,
    @SerializedName("birth_date") val birthDate: String?,
    val biography: String?,
    val photo: String?,
    val relations: String
) {
    /**
     * The Russian name is used first, and the English name only when it is null. When both are
     * null, the name is null.
     */
    fun mapToDomain(): Person {
        return Person(
            id = id,
            name = nameRus ?: nameEng,
            birthDate = getFormattedDate(),
            biography = biography,
            photo = photo,
            relations = relations
        )
    }

    /**
     * Parses birthDate and rewrites it as day, full month name and year, for example 05 March
     * 1980. A null birthDate gives null.
     */
    fun getFormattedDate(): String? {
        return birthDate?.toDateTime()?.toString("dd MMMM yyyy")
    }
}
