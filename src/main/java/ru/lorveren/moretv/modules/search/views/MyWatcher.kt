package ru.lorveren.moretv.modules.search.views

import android.text.TextWatcher

/**
 * A TextWatcher that only needs afterTextChanged: the other two callbacks do nothing.
 */
interface MyWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
