/*
 * Carries the pages for a tabbed screen and returns its one fragment, built with the bone, from
 * seed.
 */
package ru.lorveren.moretv.webdocument.presentation.tabsScreenHost

import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.webdocument.domain.PageData

class WebDocumentTabHostBone(val pageDataList: List<PageData>) : Bone() {

    val fragment = WebDocumentTabHostFragment()

    override val seed: () -> WebDocumentTabHostFragment = { fragment }

}
