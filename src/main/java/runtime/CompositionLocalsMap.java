package runtime;

/**
 * Marks a map from composition locals to their values, in the role of Compose's
 * PersistentCompositionLocalMap (a sealed interface that code outside the runtime can't implement).
 */
public interface CompositionLocalsMap {
}
