/*
 * Checks how Entity splits both URI shapes and the text a Mapping produces.
 */
package common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EntityTest {

	@Test
	public void nameAndNamespaceOfBothUriShapes() {
		Entity concept = new Concept("http://lab.example/ontologies/testDBMap1.owl#Professor");
		assertEquals("Professor", concept.getName());
		// '#' wins over the slashes that come earlier in the URI.
		assertEquals("http://lab.example/ontologies/testDBMap1.owl#", concept.getNamespace());
		// With no '#', the split falls after the last '/'.
		Entity individual = new Individual("http://lab.example/people/john");
		assertEquals("john", individual.getName());
		assertEquals("http://lab.example/people/", individual.getNamespace());
	}

	@Test
	public void mappingText() {
		Mapping mapping = new Mapping(new Concept("http://a#Professor"), new Individual("http://b#john"), Relation.MORE_GENERAL, 0.8);
		// The text gives source and target URIs, the relation's sign and the confidence, one per
		// line, and ends with a blank line.
		assertEquals("source entity: http://a#Professor\ntarget entity: http://b#john\nrelation: >\nconfidence: 0.8\n\n", mapping.toString());
	}
}
