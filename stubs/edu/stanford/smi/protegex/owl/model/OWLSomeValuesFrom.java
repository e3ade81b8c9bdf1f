// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.model;

import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.vocabulary.OWL;

public class OWLSomeValuesFrom extends OWLRestriction {

	public OWLSomeValuesFrom(RDFNode node) {
		super(node);
	}

	public RDFResource getFiller() {
		return OWLClass.of(resource.getPropertyResourceValue(OWL.someValuesFrom));
	}
}
