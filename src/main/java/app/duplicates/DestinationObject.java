/*
 * Three distinct instances with no fields of their own; code that tells them apart must compare by
 * reference.
 */
package app.duplicates;

public final class DestinationObject extends DuplicatesState {

    public static final DestinationObject FIRST = new DestinationObject();
    
    public static final DestinationObject SECOND = new DestinationObject();
    
    public static final DestinationObject THIRD = new DestinationObject();
}
