package app.duplicates

/**
 * Base of the duplicates screen states held in DuplicatesViewModel.successState:
 * the DestinationObject constants and SuccessResult.
 */
abstract class DuplicatesState
