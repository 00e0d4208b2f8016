package app.ui.main

/**
 * The screens' spare action (the routes pass kind 1, where the screen has nothing to do there):
 * running it does nothing.
 */
class ButtonHandler(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
