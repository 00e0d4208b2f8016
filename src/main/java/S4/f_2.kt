// Obfuscated name of the coroutine continuation a Task's completion resumes (kotlinx-coroutines).
package S4

typealias f_2 = kotlinx.coroutines.CancellableContinuation<Any?>
