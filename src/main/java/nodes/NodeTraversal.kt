@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nodes

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.requireLayoutNode

/** Compose UI's steps of a depth-first visit of modifier nodes (DelegatableNode.kt). */
object NodeTraversal {
    /** Pushes the head node of each child layout node of node's layout node, last child first. */
    fun addChildren(stack: MutableVector<Modifier.Node>, node: Modifier.Node) {
        node.requireLayoutNode()._children.forEachReversed { stack.add(it.nodes.head) }
    }

    /** Takes the last node off the stack; null for no stack or an empty one. */
    fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}
