/*
 * Lays out a PIN entry screen on a black background: a centred prompt, a PIN input and,
 * optionally, a loading spinner. The caller owns the entered text. PinCodeInput reads
 * textState.value and writes each edit back, so every change recomposes the field with the new
 * text. The finished code goes out through the caller's onPinCodeReady, and showLoading decides
 * only whether the spinner appears.
 */
package ru.lorveren.moretv.tvconnection.presentation.screens.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white1
import ru.lorveren.moretv.tvconnection.R

/**
 * textState must outlive recomposition, so the caller should create it with remember; otherwise
 * typed digits would reset.
 */
@Composable
fun TvConnectionContent(
    paddingValues: PaddingValues,

    textState: MutableState<String>,
    showLoading: Boolean,
    onPinCodeReady: (code: String) -> Unit
) {
    // Scaffold padding comes first, so the black background fills only the inner area.
    // navigationBarsPadding follows the background, so the black extends under the navigation bar
    // while the content stays above it.
    Column(
        modifier = Modifier
            .padding(paddingValues = paddingValues)
            .fillMaxSize()
            .background(color = black)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.tv_connection_screen_enter_code_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp, bottom = 24.dp),
            color = white1,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            textAlign = TextAlign.Center
        )

        // The code is forwarded unchanged to the caller's callback.
        PinCodeInput(
            modifier = Modifier
                .fillMaxWidth(),
            value = textState.value,
            onValueChanged = { textState.value = it },
            onPinCodeReady = { onPinCodeReady.invoke(it) }
        )

        // The column aligns children to Start, so the spinner centres itself with align instead.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(24.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(48.dp),
                color = blue1,
                strokeWidth = 2.dp
            )
        }
    }
}
