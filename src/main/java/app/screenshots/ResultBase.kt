package app.screenshots

/**
 * Base of the screenshots screen states held in ScreenshotsViewModel.stateFlow:
 * IdleState (the first one), StartState, DeleteState and SuccessResult.
 */
abstract class ResultBase

object IdleState : ResultBase()

object StartState : ResultBase()

object DeleteState : ResultBase()
