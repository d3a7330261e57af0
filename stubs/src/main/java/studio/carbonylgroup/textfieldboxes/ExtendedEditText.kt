// Stand-in for TextFieldBoxes' ExtendedEditText, written from this project's callers (layouts and view bindings):
// an ordinary EditText.
package studio.carbonylgroup.textfieldboxes

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ExtendedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
