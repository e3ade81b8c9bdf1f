/*
 * Checks that ABox stores each assertion once and that both lookups follow the stored assertions.
 */
package abox;

import static org.junit.Assert.assertEquals;

import java.util.Set;

import org.junit.Test;

public class ABoxTest {

	@Test
	public void lookUpsFollowTheAssertions() {
		ABox abox = new ABox();
		abox.add(new Instance("Professor", "john"));
		abox.add(new Instance("Professor", "john"));
		abox.add(new Instance("Student", "ann"));
		abox.add(new Instance("Course", "db"));
		abox.add(new Related("teaches", "john", "db"));
		abox.add(new Related("attends", "ann", "db"));
		// Four adds give three instances, because the second Professor(john) equals the first.
		assertEquals(3, abox.getAllInstances().size());
		assertEquals(Set.of(new Related("teaches", "john", "db")), abox.getRelationsByConceptName("Professor"));
		// db appears only as a second argument, so no role starts from a Course.
		assertEquals(Set.of(), abox.getRelationsByConceptName("Course"));
		assertEquals(Set.of(new Instance("Course", "db")), abox.getInstancesByIndividualName("db"));
	}
}
