package net

/** okhttp's parsed HTTP status line (protocol, code, message) under the name MiscUtils uses. */
typealias StatusLine = okhttp3.internal.http.StatusLine
