package unnamed;

/**
 * Tagging interface to mark classes that provide application configuration to other classes in the system.
 */
public interface Configurable {

}
