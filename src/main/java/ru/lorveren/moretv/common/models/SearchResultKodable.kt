/*
 * Converts a SearchResult to and from a JSON object with three optional list properties, and
 * reading and writing use the same three keys.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

@Suppress(
    "UNUSED_ANONYMOUS_PARAMETER"
)
object SearchResultKodable : IKodable<SearchResult> {
    @Throws(Throwable::class)
    override fun readValue(reader: JsonReader): SearchResult {
        // All three lists are optional, so an absent key leaves its field null and an empty object
        // gives SearchResult(null, null, null).
        var projects: List<ProjectCard>? = null
        var persons: List<PersonSearch>? = null
        var digests: List<DigestCard>? = null
        reader.iterateObject { key ->
            when (key) {
                "projects" -> {
                    projects = readValueOrNull(ProjectCardKodable.list, reader)
                }
                "persons" -> {
                    persons = readValueOrNull(PersonSearchKodable.list, reader)
                }
                "digests" -> {
                    digests = readValueOrNull(DigestCardKodable.list, reader)
                }
                else -> {
                    // Values under unrecognised keys are consumed and discarded so the reader can
                    // move on to the next key.
                    reader.skipValue()
                }
            }
        }
        return SearchResult(projects, persons, digests)
    }

    @Throws(Throwable::class)
    override fun writeValue(
        writer: JsonWriter,
        instance: SearchResult
    ) {
        // Properties are written in the order projects, persons, digests, and each objectProperty
        // pairs the value with a block that writes it through the matching list Kodable, using
        // writeValueOrNull for a list that may be null.
        writer.iterateObject(
            sequenceOf(
                objectProperty(
                    "projects",
                    instance.projects
                ) {
                    writeValueOrNull(ProjectCardKodable.list, this, instance.projects)
                },
                objectProperty(
                    "persons",
                    instance.persons
                ) {
                    writeValueOrNull(PersonSearchKodable.list, this, instance.persons)
                },
                objectProperty(
                    "digests",
                    instance.digests
                ) {
                    writeValueOrNull(DigestCardKodable.list, this, instance.digests)
                }
            )
        )
    }
}
