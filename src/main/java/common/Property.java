/*
 * Marks an entity as a property; it adds nothing to Entity's URI handling.
 */
package common;

/**
 * Entity kind returned by EntityFactory for URIs found among the ontology's properties.
 */
public class Property extends Entity {

	public Property(String uri) {
		super(uri);
	}
}
