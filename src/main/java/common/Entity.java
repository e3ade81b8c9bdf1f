/*
 * Splits an entity's URI into namespace and name, cutting after '#' if there is one and otherwise
 * after the last '/'.
 */
package common;

/**
 * Base of Concept, Property and Individual: an entity of an ontology, known by its URI.
 */
public class Entity {
	
	private String uri;
	
	public Entity(String uri) {
		this.uri = uri;
	}
	
	public String getUri() {
		return uri;
	}
	
	/**
	 * The part after '#', or after the last '/' when there is no '#'.
	 */
	public String getName() {
		return uri.substring(getNamespace().length());
	}
	
	/**
	 * The rest of the URI, the '#' (or the last '/') included.
	 */
	public String getNamespace() {
		// '#' wins even when slashes come before it. If the URI has neither character, the index
		// stays -1, the namespace is empty and getName returns the whole URI.
		int index = uri.lastIndexOf('#');
		if(index == -1) {
			index = uri.lastIndexOf('/');
		}
		return uri.substring(0, index + 1);
	}
}
