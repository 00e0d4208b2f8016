package app.tasks

/** The kinds of storage consent, in the order a consent string gives them. */
enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
}
