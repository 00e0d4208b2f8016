package navgraph

/** Navigation's NavBackStackEntry. */
typealias BackStackEntry = androidx.navigation.NavBackStackEntry
