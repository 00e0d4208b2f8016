package app.utils

/** The datatransport context whose upload is scheduled. */
typealias JobSpec = com.google.android.datatransport.runtime.TransportContext
