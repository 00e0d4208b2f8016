package prinotix

/**
 * The social-apps screen's step (JunkComposables.PrinoTixAdContent): the app list (Info), one
 * app's notification page (Setting), or its third step (Ready), which nothing in the app moves to.
 */
enum class PrinoTixEvent { Info, Setting, Ready }
