/*
 * Represents an ontology class as an Entity built from its URI; the nested Test prints the URI,
 * name and namespace of one sample concept.
 */
package common;

public class Concept extends Entity {

	public Concept(String uri) {
		super(uri);
	}
	
	static class Test {
		public static void main(String[] args) {
			Entity concept = new Concept(
					"http://lab.example/ontologies/testDBMap1.owl#Professor");
			System.out.println("Concept uri: " + concept.getUri());
			System.out.println("Concept name: " + concept.getName());
			System.out.println("Concept namespace: " + concept.getNamespace());
		}
	}
}
