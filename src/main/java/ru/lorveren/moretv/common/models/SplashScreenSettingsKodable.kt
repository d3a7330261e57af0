/*
 * Turns a JSON object into SplashScreenSettings by reading a duration, five image slots each
 * paired with an optional list of links, and a default image. readValue walks the object key by
 * key, stores each recognised value in a local, skips anything else, and then builds the result in
 * one constructor call. No state is kept between calls, and this object overrides only readValue.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object SplashScreenSettingsKodable : IKodable<SplashScreenSettings> {

    override fun readValue(reader: JsonReader): SplashScreenSettings {
        // Every local starts null, so any key missing from the JSON gives null in the result.
        var splashScreenDuration: Int? = null
        var image0: String? = null
        var image0RandomizeLinks: List<String>? = null
        var image6: String? = null
        var image6RandomizeLinks: List<String>? = null
        var image12: String? = null
        var image12RandomizeLinks: List<String>? = null
        var image16: String? = null
        var image16RandomizeLinks: List<String>? = null
        var image18: String? = null
        var image18RandomizeLinks: List<String>? = null
        var imageDefault: String? = null


        // A repeated key overwrites the earlier value. Unknown keys are skipped so the reader
        // moves on to the next key; for example {"image6":"a","extra":1} gives image6 "a" and
        // every other field null.
        reader.iterateObject { key ->
            when(key) {
                "splashScreenDuration" -> splashScreenDuration = IntKodable.readValueOrNull(reader)

                "image0" -> image0 = StringKodable.readValueOrNull(reader)
                "image0_randomize_links" -> image0RandomizeLinks = StringKodable.list.readValueOrNull(reader)

                "image6" -> image6 = StringKodable.readValueOrNull(reader)
                "image6_randomize_links" -> image6RandomizeLinks = StringKodable.list.readValueOrNull(reader)

                "image12" -> image12 = StringKodable.readValueOrNull(reader)
                "image12_randomize_links" -> image12RandomizeLinks = StringKodable.list.readValueOrNull(reader)

                "image16" -> image16 = StringKodable.readValueOrNull(reader)
                "image16_randomize_links" -> image16RandomizeLinks = StringKodable.list.readValueOrNull(reader)

                "image18" -> image18 = StringKodable.readValueOrNull(reader)
                "image18_randomize_links" -> image18RandomizeLinks = StringKodable.list.readValueOrNull(reader)

                "imageDefault" -> imageDefault = StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // Arguments are positional, so their order must match the SplashScreenSettings constructor
        // parameters.
        return SplashScreenSettings(
            splashScreenDuration,
            image0,
            image0RandomizeLinks,
            image6,
            image6RandomizeLinks,
            image12,
            image12RandomizeLinks,
            image16,
            image16RandomizeLinks,
            image18,
            image18RandomizeLinks,
            imageDefault
        )

    }
}
