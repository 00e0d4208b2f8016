package changelist

/**
 * Compose runtime's pending-change stack (changelist.Operations) as MiscUtils' argument pushes use
 * it: operations with their int and object arguments at the end of [intArgs] / [objectArgs], and
 * masks of the top operation's arguments already written. The runtime keeps these fields private.
 */
class OperationStack {
    /** One kind of change and how many int and object arguments it takes. */
    open class Operation(val ints: Int = 0, val objects: Int = 0) {
        open fun intParamName(index: Int): String = "IntParameter($index)"
        open fun objectParamName(index: Int): String = "ObjectParameter($index)"
    }

    private val operations = ArrayList<Operation>()
    var intArgs = IntArray(16)
    var intArgsSize = 0
    var objectArgs = arrayOfNulls<Any?>(16)
    var objectArgsSize = 0
    var pushedIntMask = 0
    var pushedObjectMask = 0

    /** Puts [operation] on top with room for its arguments; none of them is written yet. */
    fun push(operation: Operation) {
        operations.add(operation)
        if (intArgsSize + operation.ints > intArgs.size) intArgs = intArgs.copyOf(intArgsSize + operation.ints + 16)
        if (objectArgsSize + operation.objects > objectArgs.size) objectArgs = objectArgs.copyOf(objectArgsSize + operation.objects + 16)
        intArgsSize += operation.ints
        objectArgsSize += operation.objects
        pushedIntMask = 0
        pushedObjectMask = 0
    }

    fun peekOperation(): Operation = operations.last()
}
