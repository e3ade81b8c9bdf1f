/*
 * Answers direct-superclass, equivalent-class and direct-subclass queries from a Jena inference
 * model built over the ontology's statements. The answers are mapped back to the ontology's own
 * named classes. newInstance builds and connects in one step. Each find method needs
 * connectToServer to have run first, since inferredModel is null until then. All results pass
 * through getConcepts, which drops anonymous classes, the queried class itself and URIs the
 * ontology has no class for.
 */
package reasoner;

import common.Ontology;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.OntModelSpec;
import org.apache.jena.rdf.model.ModelFactory;

/**
 * Reasons over an ontology. The reasoner's server is not started: Jena's OWL rule reasoner does the
 * work in-process, over the ontology as it is when connectToServer is called.
 */
public class Reasoner {
	
	private Ontology ontology;
	private OntModel inferredModel;
	
	private Reasoner(Ontology ontology) {
		this.ontology = ontology;
	}
	
	/**
	 * A reasoner for the ontology, already connected.
	 */
	public static Reasoner newInstance(Ontology ontology) {
		Reasoner retVal = new Reasoner(ontology);
		retVal.connectToServer();
		return retVal;
	}
	
	public void connectToServer() {
		// The cast requires the ontology's model to be a JenaOWLModel. The statements are added
		// into a fresh default model, so the inference model works on that copy and never sees
		// later edits until this method runs again.
		OntModel ontModel = ((JenaOWLModel) ontology.getModel()).getOntModel();
		inferredModel = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM_MINI_RULE_INF,
				ModelFactory.createDefaultModel().add(ontModel));
	}
	
	public Collection<OWLNamedClass> findSuperClasses(OWLNamedClass concept) {
		// The argument true limits the answer to direct superclasses. A concept whose URI is not
		// in the inferred model gets null from getOntClass and so a NullPointerException.
		return getConcepts(inferredModel.getOntClass(concept.getURI()).listSuperClasses(true), concept);
	}
	
	public Collection<OWLNamedClass> findEquivalentClasses(OWLNamedClass concept) {
		// Jena has no direct-only form here, and the list can include the class itself, which
		// getConcepts removes.
		return getConcepts(inferredModel.getOntClass(concept.getURI()).listEquivalentClasses(), concept);
	}
	
	public Collection<OWLNamedClass> findSubClasses(OWLNamedClass concept) {
		return getConcepts(inferredModel.getOntClass(concept.getURI()).listSubClasses(true), concept);
	}
	
	/**
	 * The ontology's named classes among the inferred ones, the concept asked about left out.
	 */
	private Collection<OWLNamedClass> getConcepts(Iterator<? extends OntClass> inferred, OWLNamedClass concept) {
		Collection<OWLNamedClass> retVal = new ArrayList<OWLNamedClass>();
		while(inferred.hasNext()) {
			OntClass inferredClass = inferred.next();
			// Restrictions and other anonymous classes have no URI and are skipped. The queried
			// class is skipped too: asking for Teacher's equivalents would otherwise return
			// Teacher.
			if(inferredClass.isURIResource() && !inferredClass.getURI().equals(concept.getURI())) {
				OWLNamedClass ontologyClass = ontology.getConceptByURI(inferredClass.getURI());
				// Inferred classes that the ontology cannot find by URI are left out rather than
				// returned as null.
				if(ontologyClass != null) {
					retVal.add(ontologyClass);
				}
			}
		} // while(inferred.hasNext())
		return retVal;
	}
}
