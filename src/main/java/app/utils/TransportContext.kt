package app.utils

/** The datatransport context whose upload is scheduled. */
typealias TransportContext = com.google.android.datatransport.runtime.TransportContext
