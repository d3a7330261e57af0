/*
 * Builds the TV connection screen: a top bar with a back arrow, a PIN entry area and success or
 * error dialogs, all driven by the view model. Three view model flows are collected as Compose
 * state: the loading flag, the success dialog flag and a nullable error code. The typed PIN is
 * held locally and handed to sendPinCode once the content reports it ready. A preview renders the
 * same layout with loading shown and no view model.
 */
package ru.lorveren.moretv.tvconnection.presentation.screens

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.tvconnection.R
import ru.lorveren.moretv.tvconnection.presentation.TvConnectionViewModel
import ru.lorveren.moretv.tvconnection.presentation.screens.views.TvConnectionContent
import ru.lorveren.moretv.tvconnection.presentation.screens.views.TvConnectionDialogError
import ru.lorveren.moretv.tvconnection.presentation.screens.views.TvConnectionDialogSuccess

/**
 * Collection starts from false, false and null, so before any flow emits, the screen shows no
 * spinner and no dialog. The PIN state is remembered inside the content lambda, so it survives
 * recomposition. Dismissing the error dialog clears it before calling clickActionError, letting
 * the user type a fresh code.
 */
@Composable
fun TvConnectionScreen(viewModel: TvConnectionViewModel) {

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                onNavigationClickAction = { viewModel.clickActionBack() },
                modifier = Modifier.statusBarsPadding(),
                text = stringResource(id = R.string.tv_connection_screen_toolbar_title),
                navigationIconPainter = painterResource(id = R.drawable.ic_arrow_back_white),
            )
        },
        backgroundColor = black,
        content = { paddingValues ->

            val showLoadingState = viewModel.showLoadingState.collectAsState(initial = false)
            val showSuccessDialogState = viewModel.showSuccessDialogState.collectAsState(initial = false)
            val showErrorDialogState = viewModel.showErrorDialogState.collectAsState(initial = null)

            // Содержимое экрана
            val pinCodeTextState = remember { mutableStateOf("") }
            TvConnectionContent(
                paddingValues = paddingValues,
                textState = pinCodeTextState,
                showLoading = showLoadingState.value,
                onPinCodeReady = { viewModel.sendPinCode(it) }
            )

            // Диалоги - Ошибка / Успех
            if (showSuccessDialogState.value) {
                // Stays on screen while showSuccessDialogState holds true. It closes only when
                // that flow emits false.
                TvConnectionDialogSuccess(
                    onClickAction = { viewModel.clickActionSuccess() }
                )
            }

            showErrorDialogState.value?.let { errorCode ->
                TvConnectionDialogError(
                    errorCode = errorCode,
                    onClickAction = {
                        pinCodeTextState.value = ""
                        viewModel.clickActionError()
                    }
                )
            }
        },
    )
}

/**
 * Needs no view model, because every callback is a no-op and loading is fixed to true.
 */
@Preview
@Composable
fun TvConnectionScreenPreview() {

    // Mirrors the real screen's scaffold and top bar but leaves out both dialogs, so only the
    // content in its loading state is previewed.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                onNavigationClickAction = {},
                modifier = Modifier.statusBarsPadding(),
                text = stringResource(id = R.string.tv_connection_screen_toolbar_title),
                navigationIconPainter = painterResource(id = R.drawable.ic_arrow_back_white),
            )
        },
        backgroundColor = black,
        content = { paddingValues ->
            TvConnectionContent(
                paddingValues = paddingValues,
                textState = mutableStateOf(""),
                showLoading = true,
                onPinCodeReady = {}
            )
        },
    )
}
