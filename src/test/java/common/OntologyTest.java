/*
 * Exercises Ontology against university.owl from the test resources and against fresh files in a
 * temporary folder. The tests cover loading, lookups, edits, copying a concept's context from
 * another ontology with and without a reasoner, and building concepts from an ABox. Most edits are
 * checked after reload, which writes the ontology to its own file and parses it again, so the
 * assertions cover what persists. Expected values are sorted sets of browser texts, so names in
 * the default namespace appear bare.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import abox.ABox;
import abox.Instance;
import abox.Related;

import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLRestriction;
import edu.stanford.smi.protegex.owl.model.OWLSomeValuesFrom;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import reasoner.Reasoner;

public class OntologyTest {

	/**
	 * The namespace of the classes in university.owl. It is also the namespace used for the file
	 * written in createdFilesLoadAgain.
	 */
	private static final String NS = "http://lab.example/ontologies/university.owl#";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Ontology university() throws Exception {
		return Ontology.createOntology(new File(OntologyTest.class.getResource("/university.owl").toURI()));
	}

	/**
	 * The TreeSet sorts the names and drops duplicates, so the comparisons ignore order.
	 */
	private static Set<String> names(Collection<?> resources) {
		Set<String> retVal = new TreeSet<String>();
		for(Object resource : resources) {
			retVal.add(((RDFResource) resource).getBrowserText());
		}
		return retVal;
	}

	private static Set<String> restrictions(OWLNamedClass concept) {
		Set<String> retVal = new TreeSet<String>();
		for(OWLRestriction restriction : concept.getRestrictions()) {
			// Casts every restriction to OWLSomeValuesFrom, so a concept with any other kind of
			// restriction makes this throw ClassCastException. Each entry reads "property some
			// filler".
			retVal.add(restriction.getOnProperty().getBrowserText() + " some " + ((OWLSomeValuesFrom) restriction).getFiller().getBrowserText());
		}
		return retVal;
	}

	/** Saves the ontology and loads the file again. */
	private static Ontology reload(Ontology ontology) {
		// Overwrites the file the ontology was loaded from or created on.
		ontology.saveToFile(ontology.getOwlFile());
		return Ontology.createOntology(ontology.getOwlFile());
	}

	private Ontology newOntology() throws Exception {
		// folder.newFile() already exists and is empty. The namespace form of createOntology
		// starts a new ontology there whatever the file holds.
		return Ontology.createOntology(folder.newFile(), "http://lab.example/ontologies/new.owl#");
	}

	@Test
	public void loadsInTheDeclaredEncoding() throws Exception {
		assertEquals(Set.of("Course", "Faculty", "Lecturer", "Person", "Professor", "Teacher"), names(university().getConcepts()));
		File file = folder.newFile();
		// The file is written in ISO-8859-1 and declares that encoding. Getting "Città" back
		// intact shows the loader follows the XML declaration instead of assuming one fixed
		// charset.
		Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
				+ "<rdf:RDF xmlns=\"http://lab.example/c.owl#\" xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
				+ " xmlns:owl=\"http://www.w3.org/2002/07/owl#\"><owl:Class rdf:about=\"http://lab.example/c.owl#Città\"/></rdf:RDF>")
				.getBytes(StandardCharsets.ISO_8859_1));
		assertEquals("http://lab.example/c.owl#Città", Ontology.createOntology(file).getConcept("Città").getURI());
		// A file that does not exist yields null, not an exception.
		assertNull(Ontology.createOntology(new File(folder.getRoot(), "missing.owl")));
	}

	@Test
	public void createdFilesLoadAgain() throws Exception {
		File file = folder.newFile();
		// This content is not RDF. The reload below finding no concepts shows that the namespace
		// form of createOntology replaced it.
		Files.write(file.toPath(), "old".getBytes());
		Ontology.createOntology(file, NS);
		assertEquals(Set.of(), names(Ontology.createOntology(file).getConcepts()));
		// The three-argument form also creates one class, named in the given namespace.
		Ontology.createOntology("Seed", file, NS);
		assertEquals(NS + "Seed", Ontology.createOntology(file).getConcept("Seed").getURI());
	}

	@Test
	public void looksUpWhatTheFileHolds() throws Exception {
		Ontology ontology = university();
		assertEquals("Professor", ontology.getConceptByURI(NS + "Professor").getBrowserText());
		// A class the file lacks gives null both by URI and by name.
		assertNull(ontology.getConceptByURI(NS + "Student"));
		assertNull(ontology.getConcept("Student"));
		assertEquals(Set.of("teaches", "title"), names(ontology.getProperties()));
		assertEquals(Set.of("databases", "john"), names(ontology.getIndividuals()));
		assertTrue(ontology.isConceptAlreadyDefined("Course"));
		assertTrue(ontology.isPropertyAlreadyDefined("title"));
		assertFalse(ontology.isPropertyAlreadyDefined("attends"));
		assertFalse(ontology.isEntityAnIndividual(NS + "Course"));
		EntityFactory factory = new EntityFactory();
		// EntityFactory picks the Entity subtype from what the URI is in the ontology, and returns
		// null when the ontology has no such entity.
		assertTrue(factory.getEntity(NS + "Course", ontology) instanceof Concept);
		assertTrue(factory.getEntity(NS + "title", ontology) instanceof Property);
		assertTrue(factory.getEntity(NS + "john", ontology) instanceof Individual);
		assertNull(factory.getEntity(NS + "Student", ontology));
	}

	@Test
	public void editsStandOnceSaved() throws Exception {
		Ontology ontology = newOntology();
		assertTrue(ontology.addConcept("Person"));
		// Adding a name that already exists returns false.
		assertFalse(ontology.addConcept("Person"));
		// The argument order is parent, then child: after reload, Person is among Faculty's
		// superclasses.
		assertTrue(ontology.addConceptSubClass("Person", "Faculty"));
		// Adding owl:Thing as a superclass returns false, while new names such as Staff are
		// created and accepted.
		assertFalse(ontology.addConceptSuperClass("Faculty", "owl:Thing"));
		assertTrue(ontology.addConceptSuperClass("Faculty", "Staff"));
		assertTrue(ontology.addConceptSuperClass("Faculty", "LivingThing"));
		assertTrue(ontology.addConceptEquivalentClass("Faculty", "Teacher"));
		// The arguments are concept, filler, property, and the result reads "teaches some Course".
		assertTrue(ontology.addExistentialRestrictionToConcept("Faculty", "Course", "teaches"));
		OWLNamedClass faculty = reload(ontology).getConcept("Faculty");
		// These are direct superclasses only, since the argument is false. All three named
		// superclasses survive the save.
		assertEquals(Set.of("Person", "Staff", "LivingThing"), names(faculty.getNamedSuperclasses(false)));
		assertEquals(Set.of("Teacher"), names(faculty.getEquivalentClasses()));
		assertEquals(Set.of("teaches some Course"), restrictions(faculty));
	}

	@Test
	public void copiesAssertedContextWithoutReasoner() throws Exception {
		Ontology source = university();
		Ontology target = newOntology();
		// Neither ontology has a reasoner here, so only what source asserts about Professor can be
		// copied.
		target.addConceptContextWithoutReasoner(NS + "Professor", source);
		// Copies source Professor's restrictions on "teaches" onto the class of the same name in
		// target.
		target.addQuantifiedRestrictionsToConcept(source.getConcept("Professor"), "teaches");
		OWLNamedClass professor = reload(target).getConcept("Professor");
		assertEquals(Set.of("Faculty", "Person"), names(professor.getNamedSuperclasses(false)));
		assertEquals(Set.of("Teacher"), names(professor.getEquivalentClasses()));
		assertEquals(Set.of("teaches some Course"), restrictions(professor));
	}

	@Test
	public void reasonerInfersMoreThanIsAsserted() throws Exception {
		Ontology ontology = university();
		// The reasoner takes a snapshot of the ontology when it is created, so later edits would
		// not show in its answers.
		ontology.setReasoner(Reasoner.newInstance(ontology));
		OWLNamedClass teacher = ontology.getConcept("Teacher");
		// Teacher has no asserted named superclass, even transitively. Everything the next two
		// lines expect comes from inference.
		assertEquals(Set.of(), names(teacher.getNamedSuperclasses(true)));
		assertEquals(Set.of("Faculty", "Lecturer"), names(ontology.getInferredConceptSuperClasses(teacher, ontology.getReasoner())));
		assertEquals(Set.of("Professor"), names(ontology.getInferredEquivalentClasses(teacher, ontology.getReasoner())));
	}

	@Test
	public void copiesInferredContext() throws Exception {
		Ontology source = university();
		Ontology target = newOntology();
		// The two-argument form brings over inferred context: after reload, Teacher has the
		// superclasses and the equivalent class that only the reasoner found.
		target.addConceptContext(NS + "Teacher", source);
		target.addConceptContext(NS + "Faculty", source, true);
		Ontology saved = reload(target);
		assertEquals(Set.of("Faculty", "Lecturer"), names(saved.getConcept("Teacher").getNamedSuperclasses(false)));
		assertEquals(Set.of("Professor"), names(saved.getConcept("Teacher").getEquivalentClasses()));
		// Professor was brought in as Teacher's equivalent, and after reload it has Faculty as its
		// superclass.
		assertEquals(Set.of("Faculty"), names(saved.getConcept("Professor").getNamedSuperclasses(false)));
		Ontology other = newOntology();
		// The reasoner is built over source but set on the ontology being filled. With false,
		// Teacher's inferred superclasses still arrive, checked here without a reload.
		other.setReasoner(Reasoner.newInstance(source));
		other.addConceptContext(NS + "Teacher", source, false);
		assertEquals(Set.of("Faculty", "Lecturer"), names(other.getConcept("Teacher").getNamedSuperclasses(false)));
	}

	@Test
	public void turnsAnABoxIntoConceptDefinitions() throws Exception {
		ABox abox = new ABox();
		abox.add(new Instance("Professor", "john"));
		// mary has no role. Professor still gets "teaches some Course", so one role of any of its
		// individuals is enough.
		abox.add(new Instance("Professor", "mary"));
		abox.add(new Instance("Course", "db"));
		abox.add(new Instance("Student", "ann"));
		abox.add(new Related("teaches", "john", "db"));
		abox.add(new Related("attends", "ann", "db"));
		Ontology ontology = newOntology();
		// Each concept named in the ABox becomes a class. Each role becomes an existential
		// restriction on the concept of its first argument, with the concept of its second
		// argument as filler: db is a Course.
		ontology.addContents(abox);
		Ontology saved = reload(ontology);
		assertEquals(Set.of("Course", "Professor", "Student"), names(saved.getConcepts()));
		assertEquals(Set.of("teaches some Course"), restrictions(saved.getConcept("Professor")));
		assertEquals(Set.of("attends some Course"), restrictions(saved.getConcept("Student")));
		// Course only ever occurs as a second argument, so it gets no restriction.
		assertEquals(Set.of(), restrictions(saved.getConcept("Course")));
	}
}
