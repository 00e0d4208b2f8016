@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vectors

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

/** The Compose runtime's MutableVector of modifier nodes. */
typealias NodeVector = MutableVector<Modifier.Node>

/** An empty vector that starts with content as its storage (mutableVectorOf with a capacity). */
fun NodeVector(content: Array<Modifier.Node?>): NodeVector = MutableVector(content, 0)
