/*
 * Draws the new-offer screen: a black full-screen box that centres a column holding an icon, a
 * title, a subtitle with agreement and privacy links, and an accept button. It keeps no state of
 * its own. Each tap becomes a NewOfferAction that is handed to the action callback supplied by the
 * caller, and the caller decides what happens next. The column's size depends on isTablet(), and
 * two previews render the screen on a default device and on a tablet.
 */
package ru.lorveren.moretv.new_offer.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.components.PrivacyAndAgreementBlock
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.new_offer.R
import ru.lorveren.moretv.new_offer.presentation.action.NewOfferAction

/**
 * Passing an empty callback makes taps do nothing in the preview, while the layout still renders.
 */
@Preview(showSystemUi = true, device = Devices.DEFAULT, showBackground = true)
@Composable
private fun NewOfferScreenContentMobilePreview() {
    NewOfferScreenContent(action = {})
}
/**
 * This tablet-device preview makes the isTablet() branch of the column modifier visible next to
 * the default-device one.
 */
@Preview(showSystemUi = true, device = Devices.TABLET, showBackground = true)
@Composable
private fun NewOfferScreenContentTabletPreview() {
    NewOfferScreenContent(action = {})
}
/**
 * Stateless entry point: every interactive element only calls action with a fixed NewOfferAction,
 * so navigation and acceptance logic live with the caller.
 */
@Composable
fun NewOfferScreenContent(action: (NewOfferAction) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black),
        contentAlignment = Alignment.Center
    ) {
        // The two modifyIf calls are keyed on isTablet() and its negation. The tablet case yields
        // a fixed 343.dp column at full height. The other case yields a full-screen column with
        // 24.dp side padding. Together with Arrangement.Center, the content stays vertically
        // centred in both cases.
        Column(
            modifier = Modifier
                .modifyIf(isTablet()) {
                    then(
                        Modifier
                            .fillMaxHeight()
                            .width(343.dp)
                    )
                }
                .modifyIf(!isTablet()) {
                    then(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp)
                    )
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painterResource(R.drawable.ic_new_offer),
                contentDescription = null,
                modifier = Modifier.size(100.dp)
            )

            // Turning off includeFontPadding drops the platform's extra top and bottom font
            // padding, so the 24.sp lineHeight and the 24.dp top padding alone set the title's
            // spacing.
            Text(
                text = stringResource(R.string.new_offer_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                color = white0,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // Only the agreementText and privacyText parts of fullText are drawn in linkColor and
            // underlined, and each part reports its own NewOfferAction.
            PrivacyAndAgreementBlock(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                onClickAgreement = { action(NewOfferAction.AgreementClick) },
                onClickPrivacy = { action(NewOfferAction.PrivacyClick) },
                fullText = stringResource(R.string.new_offer_subtitle),
                agreementText = stringResource(R.string.new_offer_agreement),
                privacyText = stringResource(R.string.new_offer_privacy),
                textColor = grey4,
                linkColor = white0,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                hasUnderline = true
            )

            // Padding comes before height in the chain, so the 48.dp height applies to the button
            // itself and the slot takes 32 + 48 = 80.dp vertically. Swapping the order would
            // squeeze the button into 16.dp.
            MoreBlueButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
                    .height(48.dp),
                onClick = { action(NewOfferAction.AcceptClick) },
                fontFamily = styreneA,
                radius = 18.dp,
                textSize = 11.sp
                ,
                fontWeight = FontWeight.Bold,
                text = stringResource(R.string.new_offer_btn)
            )
        }
    }
}
