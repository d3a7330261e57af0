/*
 * Builds an EmojiViewModel through Koin's resolveViewModel each time it is invoked. It takes the
 * store from ownerProducer, uses the given creation extras or else the fragment's defaults, and
 * resolves in the fragment's Koin scope with the given qualifier and parameters.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class EmojiViewModelLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<EmojiViewModel> {
    override fun invoke(): EmojiViewModel {
        // ownerProducer is called here, at invoke time, not at construction.
        return resolveViewModel(
            EmojiViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
