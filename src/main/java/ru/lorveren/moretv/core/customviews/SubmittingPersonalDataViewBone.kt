/*
 * Bone paired with the consent view. showPolicy and showAgreement each open a
 * WebDocumentSingleHostBone whose PageData pairs a Russian title with a page key, "privacy" or
 * "agreement".
 */
package ru.lorveren.moretv.core.customviews

import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.ui.ViewBone
import ru.lorveren.moretv.webdocument.domain.PageData
import ru.lorveren.moretv.webdocument.presentation.singleScreenHost.WebDocumentSingleHostBone

class SubmittingPersonalDataViewBone() : ViewBone() {

    fun showPolicy() {
        show(
            WebDocumentSingleHostBone(
                PageData(
                    "Политика",
                    "privacy"
                )
            )
        )
    }

    fun showAgreement() {
        show(
            WebDocumentSingleHostBone(
                PageData(
                    "Соглашение",
                    "agreement"
                )
            )
        )
    }

}
