/*
 * Entity subtype for ontology individuals, built from a URI alone.
 */
package common;

public class Individual extends Entity {

	public Individual(String uri) {
		super(uri);
	}
}
