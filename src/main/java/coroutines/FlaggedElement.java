/*
 * A context element type that carries a NO_FLAGS constant equal to zero.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext.Element;

public interface FlaggedElement extends Element {
    int NO_FLAGS = 0;
}
