package mutability;

/**
 * Token of the builder that may still change a map's nodes, in the role of
 * kotlinx.collections.immutable's MutabilityOwnership; compared by identity only.
 */
public final class Ownership {
}
