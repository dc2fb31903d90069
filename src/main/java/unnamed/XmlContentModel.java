package unnamed;

/**
 * A collection of nodes that can be accessed by name (the entities or notations of a document type).
 */
public interface XmlContentModel {
}
