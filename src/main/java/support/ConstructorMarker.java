package support;

/**
 * Marker type of the synthetic constructor overloads; never instantiated.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
