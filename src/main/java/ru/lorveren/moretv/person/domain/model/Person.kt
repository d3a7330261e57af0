/*
 * Holds one person's profile fields, plus a biography variant with doubled line breaks collapsed.
 */
package ru.lorveren.moretv.person.domain.model

data class Person(
    val id: Int,
    val name: String?,
    val birthDate: String?,
    val biography: String?,
    val photo: String?,
    val relations: String,
) {
    /**
     * Computed once at construction and, being declared in the body, left out of equals and copy;
     * "a\r\n\r\nb" becomes "a\r\nb", and a null biography stays null.
     */
    val formattedBiography = biography?.replace("\r\n\r\n", "\r\n")
}
