package unnamed;

/**
 * Tag for the payload of a user event, as posted with
 * PresentationManager.postUserEvent() and dispatchUserEvent().
 */
public interface Marker {
}
