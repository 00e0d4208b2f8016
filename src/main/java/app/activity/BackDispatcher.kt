package app.activity

/** androidx.activity's dispatcher of back presses. */
typealias BackDispatcher = androidx.activity.OnBackPressedDispatcher
