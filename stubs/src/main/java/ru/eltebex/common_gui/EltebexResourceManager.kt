// Stand-in for the support-chat SDK's screens, written from this project's callers: lets the app put
// its own styles in place of the chat's.
package ru.eltebex.common_gui

object EltebexResourceManager {

    private val replacements = mutableMapOf<Int, Int>()

    fun replaceResourceId(originalId: Int, replacementId: Int) {
        replacements[originalId] = replacementId
    }

    internal fun resourceId(originalId: Int): Int = replacements[originalId] ?: originalId
}
