// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.model;

import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.vocabulary.OWL;

public class OWLRestriction extends OWLClass {

	public OWLRestriction(RDFNode node) {
		super(node);
	}

	public OWLProperty getOnProperty() {
		return new OWLProperty(resource.getPropertyResourceValue(OWL.onProperty));
	}
}
