package ru.lorveren.moretv.modules.player

interface PlayerPresenter<InputType> {

    /**
     * The delegate receives switch requests to another item and the notice that the presenter was
     * closed.
     */
    var delegate: Delegate<InputType>

    /**
     *
     * Delegate
     *
     * Notifies the presenter that a switch to another item is wanted
     * and that the presenter was closed.
     *
     */
    interface Delegate<InputType> {
        fun wantSwitchTo(item: InputType)
        fun presenterDidClosed()
    }

    /**
     *
     * Play & pause
     *
     */
    fun play()
    fun pause()

    /**
     *
     * Set Item
     *
     */
    fun set(item: InputType)

}
