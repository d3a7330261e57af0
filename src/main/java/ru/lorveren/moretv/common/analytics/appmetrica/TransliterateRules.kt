/*
 * Holds the table that String.transliterate uses to turn Cyrillic letters and spaces into Latin
 * text for analytics values.
 */
package ru.lorveren.moretv.common.analytics.appmetrica

/**  таблица соответствия русских букв и латинских  (для транслитерации текста)*/
object TransliterateRules {

    /**
     * Keys are lowercase only because transliterate lowercases its input first. 'ъ' and 'ь' drop
     * out of the result, and a space becomes an underscore, so "щи ё" gives "shhi_yo".
     */
    val transliterationMap: Map<Char, String> = mapOf(
        'а' to "a",
        'б' to "b",
        'в' to "v",
        'г' to "g",
        'д' to "d",
        'е' to "e",
        'ё' to "yo",
        'ж' to "zh",
        'з' to "z",
        'и' to "i",
        'й' to "j",
        'к' to "k",
        'л' to "l",
        'м' to "m",
        'н' to "n",
        'о' to "o",
        'п' to "p",
        'р' to "r",
        'с' to "s",
        'т' to "t",
        'у' to "u",
        'ф' to "f",
        'х' to "x",
        'ц' to "c",
        'ч' to "ch",
        'ш' to "sh",
        'щ' to "shh",
        'ъ' to "",
        'ы' to "y",
        'ь' to "",
        'э' to "e",
        'ю' to "yu",
        'я' to "ya",
        ' ' to "_"
    )
}
