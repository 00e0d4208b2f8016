package http

/** okhttp's Protocol under the name MiscUtils uses. */
typealias HttpProtocol = okhttp3.Protocol
