// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.io.Reader;

import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.OntModelSpec;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.ResIterator;
import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDF;

public class ProtegeOWL {

	public static JenaOWLModel createJenaOWLModel() {
		return new JenaOWLModel(ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM));
	}

	/**
	 * Parses RDF/XML; the default namespace is the file's default xmlns, else its ontology's URI
	 * followed by '#'.
	 */
	public static JenaOWLModel createJenaOWLModelFromReader(Reader reader) {
		OntModel ontModel = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM);
		ontModel.read(reader, "", "RDF/XML");
		ResIterator ontologies = ontModel.listSubjectsWithProperty(RDF.type, OWL.Ontology);
		if(ontModel.getNsPrefixURI("") == null && ontologies.hasNext()) {
			ontModel.setNsPrefix("", ontologies.next().getURI() + "#");
		}
		return new JenaOWLModel(ontModel);
	}
}
