// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDFS;

/**
 * A named class; what it returns is asserted in its model, nothing is inferred.
 */
public class OWLNamedClass extends OWLClass {

	public OWLNamedClass(RDFNode node) {
		super(node);
	}

	public void addSuperclass(OWLClass superclass) {
		resource.addProperty(RDFS.subClassOf, superclass.resource);
	}

	public void removeSuperclass(OWLClass superclass) {
		resource.getModel().remove(resource, RDFS.subClassOf, superclass.resource);
	}

	public void addEquivalentClass(OWLClass equivalentClass) {
		resource.addProperty(OWL.equivalentClass, equivalentClass.resource);
	}

	/**
	 * The named superclasses; with transitive, those of the superclasses too.
	 */
	public Collection<OWLNamedClass> getNamedSuperclasses(boolean transitive) {
		Set<RDFNode> found = new LinkedHashSet<RDFNode>();
		List<RDFNode> todo = new ArrayList<RDFNode>(List.of(resource));
		while(!todo.isEmpty()) {
			for(RDFNode superclass : resource.getModel().listObjectsOfProperty(todo.remove(0).asResource(), RDFS.subClassOf).toList()) {
				if(superclass.isURIResource() && found.add(superclass) && transitive) {
					todo.add(superclass);
				}
			}
		}
		return found.stream().map(OWLNamedClass::new).collect(Collectors.toList());
	}

	/**
	 * The classes stated equivalent to this one, in either direction.
	 */
	public Collection<OWLClass> getEquivalentClasses() {
		Model model = resource.getModel();
		Set<RDFNode> found = new LinkedHashSet<RDFNode>(model.listObjectsOfProperty(resource, OWL.equivalentClass).toList());
		found.addAll(model.listSubjectsWithProperty(OWL.equivalentClass, resource).toList());
		return found.stream().map(OWLClass::of).collect(Collectors.toList());
	}

	/**
	 * The restrictions among the superclasses.
	 */
	public Collection<OWLRestriction> getRestrictions() {
		return resource.getModel().listObjectsOfProperty(resource, RDFS.subClassOf).mapWith(OWLClass::of)
				.filterKeep(c -> c instanceof OWLRestriction).mapWith(c -> (OWLRestriction) c).toList();
	}
}
