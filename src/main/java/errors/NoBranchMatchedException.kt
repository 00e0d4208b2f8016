package errors

/** Kotlin's exception for a when without a matching branch. */
typealias NoBranchMatchedException = kotlin.NoWhenBranchMatchedException
