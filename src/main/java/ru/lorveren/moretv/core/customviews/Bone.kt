/*
 * A view bone that opens fixed web documents. Each method builds a WebDocumentSingleHostBone from
 * a PageData with a set title and key, and shows it from this bone. PrivacyPolicyView owns one of
 * these bones and calls it when a link is tapped.
 */
package ru.lorveren.moretv.core.customviews

import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.ui.ViewBone
import ru.lorveren.moretv.webdocument.domain.PageData
import ru.lorveren.moretv.webdocument.presentation.singleScreenHost.WebDocumentSingleHostBone

class Bone : ViewBone() {

    fun showPolicy() {
        show(
            WebDocumentSingleHostBone(
                PageData("Политика", "privacy")
            )
        )
    }

    fun showAgreement() {
        show(
            WebDocumentSingleHostBone(
                PageData("Соглашение", "agreement")
            )
        )
    }
}
