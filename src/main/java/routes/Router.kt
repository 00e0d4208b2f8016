package routes

/** The video compressor's way out (its restart passes SplashNavigation in this slot). */
typealias Router = app.inject.SplashNavigation
