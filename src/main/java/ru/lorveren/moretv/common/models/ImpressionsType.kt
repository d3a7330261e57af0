/*
 * Lists the impression actions, and each text equals its constant name.
 */
package ru.lorveren.moretv.common.models

enum class ImpressionsType(val text: String) {
    like("like"),
    unlike("unlike"),
    dislike("dislike"),
    undislike("undislike"),
    reset("reset")
}
