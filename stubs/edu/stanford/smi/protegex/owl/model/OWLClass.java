// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.model;

import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.OWL;

public class OWLClass extends RDFResource {

	public OWLClass(RDFNode node) {
		super(node);
	}

	/**
	 * The kind of class that the resource is.
	 */
	static OWLClass of(RDFNode node) {
		Resource resource = node.asResource();
		if(resource.isURIResource()) {
			return new OWLNamedClass(resource);
		} else if(resource.hasProperty(OWL.someValuesFrom)) {
			return new OWLSomeValuesFrom(resource);
		} else if(resource.hasProperty(OWL.allValuesFrom)) {
			return new OWLAllValuesFrom(resource);
		} else if(resource.hasProperty(OWL.onProperty)) {
			return new OWLRestriction(resource);
		}
		return new OWLClass(resource);
	}
}
