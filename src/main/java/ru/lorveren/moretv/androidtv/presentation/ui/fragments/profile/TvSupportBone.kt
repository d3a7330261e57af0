/*
 * Defines a static-document bone for the TV support screen. It does nothing in the preload step,
 * creates a TvSupportFragment as its screen, and carries a title plus a CSS style block for the
 * document HTML.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile

import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.documents.base.BaseStaticDocumentBone

class TvSupportBone(@SettingName name: String, val title: String) : BaseStaticDocumentBone(name) {

    /**
     * Overrides the preload step with no action.
     */
    override fun preLoadContentAction() {}

    /**
     * Each call to seed builds a new fragment.
     */
    override val seed: () -> TvSupportFragment = {TvSupportFragment()}

    /**
     * Dark background, light grey body text in Montserrat loaded from a relative fonts path,
     * generous side padding and white headings.
     */
    val contentWithStyle: String = "<style type=\"text/css\"> \n" + "" +
            "                        @font-face {font-family: Montserrat; src: url('fonts/montserrat_medium.otf')}\n" +
            "                        * { background-color: #161616; }\n" +
            "                        body { color:#c6c6c6; font-family: Montserrat; font-size: 15px; line-height: 20pt; padding-top: 66px; padding-left: 80px; padding-right: 80px} \n" +
            "                        h1 { font-family: Montserrat; font-size: 26px; font-weight: bold; color: white;}\n" +
            "                        h2 { font-family: Montserrat; font-size: 18px; font-weight: semi-bold; color: white;} \n" + "" +
            "                        </style> "
}
