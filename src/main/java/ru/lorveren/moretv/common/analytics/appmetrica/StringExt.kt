package ru.lorveren.moretv.common.analytics.appmetrica

import java.util.Locale

/**
 * транслитерация текста.
 * Символы, которых нет в таблице TransliterateRules, отбрасываются.
 */
fun String.transliterate(): String = this.lowercase(Locale.getDefault()).mapNotNull { char ->
    if (char.isDigit() || char in 'a'..'z') char
    else TransliterateRules.transliterationMap[char]
}.joinToString(separator = "")
