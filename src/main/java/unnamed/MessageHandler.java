package unnamed;

/**
 * A controller that shows the BD-Live messages.
 */
public interface MessageHandler {
}
