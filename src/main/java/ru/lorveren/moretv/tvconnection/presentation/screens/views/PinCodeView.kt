/*
 * Renders a PIN entry: a hidden 1dp, fully transparent TextField takes digits from the numeric
 * keyboard, and a row of fixed-size cells shows the current value one character per cell. The
 * value is owned by the caller and comes back through onValueChanged, while focus is tracked
 * locally and shared between the hidden field and the cells to place the cursor. Tapping the row
 * focuses the field and shows the keyboard. Once the value reaches the full length, the keyboard
 * is hidden, focus is cleared and onPinCodeReady fires.
 */
package ru.lorveren.moretv.tvconnection.presentation.screens.views

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.Black
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.DarkL3
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.core_compose.ui.theme.White1

/**
 * Draws one cell. A null value shows as an empty string. When isCursorVisible is true, the colours
 * invert to a light background with dark text, and an underline bar is added.
 */
@Composable
fun PinCodeCell(
    modifier: Modifier,
    value: Char?,
    isCursorVisible: Boolean = false
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            maxLines = 1,
            softWrap = false,
            text = value?.toString() ?: "",
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = if (isCursorVisible) {
                        White0
                    } else {
                        DarkL3
                    },
                    shape = RoundedCornerShape(4.dp)
                )
                .wrapContentHeight(Alignment.CenterVertically),
            fontFamily = Montserrat,
            color = if (isCursorVisible) {
                Black
            } else {
                White1
            },
            fontSize = 28.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            lineHeight = 32.sp
        )
        // The bar is drawn after the Text, so it sits on top of it: 2dp high, 4dp in from the
        // sides and bottom.
        if (isCursorVisible) {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
                    .fillMaxWidth()
                    .height(2.dp)
                    .align(Alignment.BottomCenter)
                    .background(Blue1, RoundedCornerShape(1.5.dp))
            )
        }
    }
}

@Composable
fun PinCodeInput(
    modifier: Modifier,
    length: Int = 6,
    value: String = "",
    onValueChanged: (String) -> Unit,
    onPinCodeReady: (String) -> Unit
) {
    // Links the clickable row to the hidden field, so a tap on the visible cells moves focus
    // there.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Written by onFocusChanged and read by every cell while it decides whether to show the
    // cursor.
    val isFocusedState = remember { mutableStateOf(false) }

    // Input longer than length is dropped entirely, and so is input containing a non-digit, so the
    // caller's value stays as it was. For example, with length 6, "12a" is ignored. "123456"
    // passes both checks, so onValueChanged runs first, then the keyboard hides, focus clears and
    // onPinCodeReady("123456") is called.
    val textFieldOnValueChanged: (String) -> Unit = { input ->
        if (input.length <= length) {
            if (input.all { it in '0'..'9' }) {
                onValueChanged(input)
            }

            if (input.length >= length && input.all { it in '0'..'9' }) {
                keyboardController?.hide()
                focusManager.clearFocus()
                onPinCodeReady(input)
            }
        }
    }

    // Invisible field that receives the keyboard input for the cells below
    TextField(
        value = value,
        onValueChange = textFieldOnValueChanged,
        modifier = Modifier
            .size(1.dp)
            .alpha(0f)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                Log.d(
                    "#tv",
                    "PinCodeInput: hasFocus: ${focusState.hasFocus}, isFocused: ${focusState.isFocused}"
                )
                // Uses hasFocus, so focus held by a child also counts as focused.
                isFocusedState.value = focusState.hasFocus
            },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )

    Row(
        modifier = modifier.clickable {
            // If no keyboard controller is available, this only requests focus.
            focusRequester.requestFocus()
            keyboardController?.show()
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The cursor goes on the cell whose index equals value.length. With value "12", cells 0
        // and 1 show digits and cell 2 is highlighted. When the value is full, no index matches
        // and no cursor appears.
        for (index in 0 until length) {
            val currentChar = value.getOrNull(index)
            PinCodeCell(
                modifier = Modifier.size(40.dp, 56.dp),
                value = currentChar,
                isCursorVisible = isFocusedState.value && value.length == index
            )
            // Spacers go only between cells: 6 cells give 5 spacers, for a total width of 6×40 +
            // 5×8 = 280dp.
            if (index < length - 1) {
                Spacer(Modifier.width(8.dp).height(56.dp))
            }
        }
    }
}
