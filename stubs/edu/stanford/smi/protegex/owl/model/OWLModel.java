// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.model;

import java.util.Collection;
import java.util.Iterator;

/**
 * An OWL ontology; classes and properties are named by their browser texts.
 */
public interface OWLModel {

	Collection<OWLNamedClass> getUserDefinedOWLNamedClasses();

	Iterator<OWLNamedClass> listOWLNamedClasses();

	Collection<OWLProperty> getUserDefinedOWLProperties();

	Collection<OWLIndividual> getOWLIndividuals();

	OWLNamedClass createOWLNamedClass(String name);

	OWLNamedClass getOWLNamedClass(String name);

	OWLNamedClass getOWLThingClass();

	OWLObjectProperty getOWLObjectProperty(String name);

	OWLObjectProperty createOWLObjectProperty(String name);

	OWLSomeValuesFrom createOWLSomeValuesFrom(OWLProperty property, OWLClass filler);

	NamespaceManager getNamespaceManager();
}
