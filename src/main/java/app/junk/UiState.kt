package app.junk

/**
 * Parent of every value JunkViewModel.stateFlow holds: the JunkStep steps and SuccessState.
 */
abstract class UiState
