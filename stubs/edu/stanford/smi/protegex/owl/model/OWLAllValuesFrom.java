// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.model;

import org.apache.jena.rdf.model.RDFNode;

public class OWLAllValuesFrom extends OWLRestriction {

	public OWLAllValuesFrom(RDFNode node) {
		super(node);
	}
}
