/*
 * Impression actions, each carrying a text identical to its constant name.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class ImpressionsType(val text: String) {
    like(text = "like"),
    unlike(text = "unlike"),
    dislike(text = "dislike"),
    undislike(text = "undislike"),
    reset(text = "reset");
}
