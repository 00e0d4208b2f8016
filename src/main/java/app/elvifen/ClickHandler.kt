package app.elvifen

/**
 * A screen's button click as ScaffoldContentLambda receives it (its content): running it handles
 * the click.
 */
interface ClickHandler : () -> Unit
