package prinotix

/** The social-apps screen's step: the app list (Info) or one app's notification page (Setting). */
enum class PrinoTixEvent { Info, Setting }
