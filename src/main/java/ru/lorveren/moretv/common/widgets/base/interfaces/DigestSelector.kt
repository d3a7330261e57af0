/*
 * Callback that receives the DigestCard that was selected.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import ru.lorveren.moretv.common.models.DigestCard

interface DigestSelector {
    fun selectDigest(digest: DigestCard)
}
