/*
 * Holds one page's data and builds a single fragment with the bone, which seed returns on every
 * call.
 */
package ru.lorveren.moretv.webdocument.presentation.singleScreenHost

import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.webdocument.domain.PageData

class WebDocumentSingleHostBone(val pageData: PageData) : Bone() {

    private val fragment = WebDocumentSingleHostFragment()

    override val seed: () -> WebDocumentSingleHostFragment = { fragment }

}
