/*
 * Wraps a Protege OWL model and the file it was loaded from or saved to, with lookups and edits of
 * classes and properties by browser text or URI, each done as a linear scan. The add methods
 * create missing named classes and object properties on demand and link them as superclasses,
 * equivalents or existential restrictions. The context methods copy one class's neighbourhood from
 * another ontology through these add methods, optionally using a reasoner, and addContents does
 * the same for ABox instances and relations. The static factories either load a model from a file
 * or start an empty one and save it.
 */
package common;

import abox.ABox;
import abox.Instance;
import abox.Related;

import edu.stanford.smi.protegex.owl.ProtegeOWL;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.OWLAllValuesFrom;
import edu.stanford.smi.protegex.owl.model.OWLClass;
import edu.stanford.smi.protegex.owl.model.OWLIndividual;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLObjectProperty;
import edu.stanford.smi.protegex.owl.model.OWLProperty;
import edu.stanford.smi.protegex.owl.model.OWLRestriction;
import edu.stanford.smi.protegex.owl.model.OWLSomeValuesFrom;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import reasoner.Reasoner;

public class Ontology {
	
	/**
	 * Set by the factories or setModel; every query and edit goes through it, so those calls throw
	 * a NullPointerException while it is unset.
	 */
	private OWLModel model;
	private File owlFile;
	/**
	 * Only the three-argument addConceptContext reads this, when asked not to build its own
	 * reasoner.
	 */
	private Reasoner reasoner = null;
	
	public Reasoner getReasoner(){ return reasoner;}
	// stores the reasoner and connects it to its server
	public void setReasoner(Reasoner reasoner){ 
		this.reasoner = reasoner;
		this.reasoner.connectToServer();
	}
	
	public File getOwlFile() { return owlFile; }
	public void setOwlFile(File owlFile) { this.owlFile = owlFile; }
	public void setModel(OWLModel model) { this.model = model; }
	public OWLModel getModel() { return model; }
	
	/**
	 * Returns the first user-defined class whose browser text equals the name, or null.
	 */
	public OWLNamedClass getConcept(String conceptName) {
		OWLNamedClass retVal = null;
		Collection<OWLNamedClass> concepts = getConcepts();
		for(OWLNamedClass concept : concepts) {
			if(concept.getBrowserText().equals(conceptName)) {
				retVal = concept;
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * Same scan as getConcept but compares full URIs; classes that are not user-defined are never
	 * found here.
	 */
	public OWLNamedClass getConceptByURI(String conceptURI) {
		OWLNamedClass retVal = null;
		Collection<OWLNamedClass> concepts = getConcepts();
		for(OWLNamedClass concept : concepts) {
			if(concept.getURI().equals(conceptURI)) {
				retVal = concept;
				break;
			}
		}
		return retVal;
	}
	
	public Collection<OWLNamedClass> getConcepts() {
		return model.getUserDefinedOWLNamedClasses();
	}
	
	public Iterator<OWLNamedClass> getIteratorOverConcepts() {
		return model.listOWLNamedClasses();
	}
	
	public Collection<OWLProperty> getProperties() {
		return model.getUserDefinedOWLProperties();
	}
	
	public Collection<OWLIndividual> getIndividuals() {
		return model.getOWLIndividuals();
	}
	
	/**
	 * Scans listOWLNamedClasses rather than getConcepts, so it can accept named classes that
	 * getConceptByURI would not return.
	 */
	public boolean isEntityAConcept(String entityURI) {
		boolean retVal = false;
		Iterator<OWLNamedClass> iter = getIteratorOverConcepts();
		while(iter.hasNext()) {
			OWLNamedClass concept = iter.next();
			String conceptURI = concept.getURI();
			if(entityURI.equals(conceptURI)) {
				retVal = true;
				break;
			}
		} // while(iter.hasNext())
		return retVal;
	}
	
	public boolean isEntityAProperty(String entityURI) {
		boolean retVal = false;
		Collection<OWLProperty> properties = getProperties();
		for(OWLProperty property : properties) {
			String propertyURI = property.getURI();
			if(entityURI.equals(propertyURI)) {
				retVal = true;
				break;
			}
		} // for(OWLProperty property : properties)
		return retVal;
	}
	
	public boolean isEntityAnIndividual(String entityURI) {
		boolean retVal = false;
		
		Collection<OWLIndividual> individuals = getIndividuals();
		for(OWLIndividual individual : individuals) {
			String individualURI = individual.getURI();
			if(entityURI.equals(individualURI)) {
				retVal = true;
				break;
			}
		} // for(OWLIndividual individual : individuals)
		return retVal;
	}
	
	/**
	 * The cast holds for models from both createOntology paths, which build Jena models; the file
	 * is written as abbreviated RDF/XML.
	 */
	@SuppressWarnings("unchecked")
	public void saveToFile(File file) {
		JenaOWLModel jenaModel = (JenaOWLModel) model;
		jenaModel.save(file.toURI(), "RDF/XML-ABBREV", new ArrayList());
	}
	
	public boolean isConceptAlreadyDefined(String conceptName) {
		boolean retVal = false;
		Collection<OWLNamedClass> concepts = getConcepts();
		for(OWLNamedClass concept : concepts) {
			if(concept.getBrowserText().equals(conceptName)) {
				retVal = true;
				break;
			}
		}
		return retVal;
	}
	
	public boolean isPropertyAlreadyDefined(String propertyName) {
		boolean retVal = false;
		Collection<OWLProperty> properties = getProperties();
		for(OWLProperty property : properties) {
			if(property.getBrowserText().equals(propertyName)) {
				retVal = true;
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * Creation is skipped when a class with the same browser text exists; the result is true only
	 * for a new class.
	 */
	public boolean addConcept(String conceptName) {
		boolean conceptAdded = false;
		if(!isConceptAlreadyDefined(conceptName)) {
			model.createOWLNamedClass(conceptName);
			conceptAdded = true;
		}
		return conceptAdded;
	}
	
	/**
	 * Here conceptName is the parent: the subclass is created if missing, then linked under it;
	 * the result reports only whether the subclass was new.
	 */
	public boolean addConceptSubClass(String conceptName, String subClassName) {
		boolean subClassAdded = false;
		subClassAdded = addConcept(subClassName);
		addConceptSuperClass(subClassName, conceptName);
		return subClassAdded;
	}
	
	/**
	 * Does nothing and returns false if conceptName is unknown; otherwise it links the superclass,
	 * creating it when missing, and returns true only in that case. For example, naming an
	 * existing class yields false though the link is still added.
	 */
	public boolean addConceptSuperClass(String conceptName, String superClassName) {
		boolean superClassAdded = false;
		OWLNamedClass superClass = null;
		Collection<OWLNamedClass> concepts = getConcepts();
		for(OWLNamedClass concept : concepts) {
			if(concept.getBrowserText().equals(conceptName)) {
				// owl:Thing itself is skipped; a name that merely contains "Thing" is added.
				if(superClassName.equals(model.getOWLThingClass().getBrowserText())) {
					return superClassAdded;
				}
				if(isConceptAlreadyDefined(superClassName)) {
					superClass = model.getOWLNamedClass(superClassName);
				} else {
					superClass = model.createOWLNamedClass(superClassName);
					superClassAdded = true;
				}
				concept.addSuperclass(superClass);
				// owl:Thing is dropped as a direct superclass once a named one is attached, so the
				// class sits only under its named parent.
				concept.removeSuperclass(model.getOWLThingClass());
				break;
			}
		}
		return superClassAdded;
	}
	
	/**
	 * Mirrors addConceptSuperClass without the owl:Thing guard or removal; the result is true only
	 * if the equivalent class had to be created.
	 */
	public boolean addConceptEquivalentClass(String conceptName, String equivalentClassName) {
		boolean equivalentClassAdded = false;
		OWLNamedClass equivalentClass = null;
		Collection<OWLNamedClass> concepts = getConcepts();
		for(OWLNamedClass concept : concepts) {
			if(concept.getBrowserText().equals(conceptName)) {
				if(isConceptAlreadyDefined(equivalentClassName)) {
					equivalentClass = model.getOWLNamedClass(equivalentClassName);
				} else {
					equivalentClass = model.createOWLNamedClass(equivalentClassName);
					equivalentClassAdded = true;
				}
				concept.addEquivalentClass(equivalentClass);
				break;
			}
		}
		return equivalentClassAdded;
	}
	
	/**
	 * Adds "property some rangeClass" as an anonymous superclass of conceptName, creating the
	 * range class and the object property if missing. Only a new range class makes the result
	 * true; an unknown conceptName changes nothing.
	 */
	public boolean addExistentialRestrictionToConcept(String conceptName, String rangeClassName, String propertyName) {
		boolean rangeClassAdded = false;
		
		OWLNamedClass rangeClass = null;
		OWLObjectProperty property = null;
		
		Collection<OWLNamedClass> concepts = getConcepts();
		for(OWLNamedClass concept : concepts) {
			if(concept.getBrowserText().equals(conceptName)) {
				if(isConceptAlreadyDefined(rangeClassName)) {
					rangeClass = model.getOWLNamedClass(rangeClassName);
				} else {
					rangeClass = model.createOWLNamedClass(rangeClassName);
					rangeClassAdded = true;
				}
				
				if(isPropertyAlreadyDefined(propertyName)) {
					property = model.getOWLObjectProperty(propertyName);
				} else {
					property = model.createOWLObjectProperty(propertyName);
				}
				
				OWLSomeValuesFrom restriction = model.createOWLSomeValuesFrom(property, rangeClass);
				concept.addSuperclass(restriction);
				
				break;
			} // if(concept.getBrowserText().equals(conceptName))
		} // for(OWLNamedClass concept : concepts)
		return rangeClassAdded;
	}
	
	@SuppressWarnings("unchecked")
	public Collection getInferredConceptSuperClasses(OWLNamedClass concept, Reasoner reasoner) {
		return reasoner.findSuperClasses(concept);
	}
	
	@SuppressWarnings("unchecked")
	public Collection getInferredEquivalentClasses(OWLNamedClass concept, Reasoner reasoner) {
		return reasoner.findEquivalentClasses(concept);
	}
	
	@SuppressWarnings("unchecked")
	public void addConceptContextWithoutReasoner(String conceptURI, Ontology ontology) {
		OWLNamedClass concept = ontology.getConceptByURI(conceptURI);
		String conceptName = concept.getBrowserText();
		addConcept(conceptName);
		Collection conceptSuperClasses = concept.getNamedSuperclasses(true);
		Collection conceptEquivalentClasses = concept.getEquivalentClasses();
		Iterator iter = conceptSuperClasses.iterator();

		while(iter.hasNext()){
			RDFResource superClass = (RDFResource) iter.next();
			// Anonymous superclasses such as restrictions are skipped, since only named classes
			// can be recreated by name.
			if(superClass instanceof OWLNamedClass){
				addConceptSuperClass(conceptName, superClass.getBrowserText());
			}
		}
		iter = conceptEquivalentClasses.iterator();
		while(iter.hasNext()){
			RDFResource equivalentClass = (RDFResource) iter.next();
			if(equivalentClass instanceof OWLNamedClass){
				addConceptEquivalentClass(conceptName, equivalentClass.getBrowserText());
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void addConceptContext(String conceptURI, Ontology ontology) {
		Reasoner reasoner = Reasoner.newInstance(ontology);
		OWLNamedClass concept = ontology.getConceptByURI(conceptURI);
		String conceptName = concept.getBrowserText();
		addConcept(conceptName);
		Collection conceptSuperClasses = reasoner.findSuperClasses(concept);
		Collection conceptEquivalentClasses = reasoner.findEquivalentClasses(concept);
		Iterator iter = conceptSuperClasses.iterator();

		while(iter.hasNext()){
			OWLClass superClass = (OWLClass) iter.next();
			addConceptSuperClass(conceptName, superClass.getBrowserText());
		}
		iter = conceptEquivalentClasses.iterator();
		while(iter.hasNext()){
			OWLClass equivalentClass = (OWLClass) iter.next();
			addConceptEquivalentClass(conceptName, equivalentClass.getBrowserText());
		}
	}
	
	@SuppressWarnings("unchecked")
	public void addConceptContext(String conceptURI, Ontology ontology, boolean createNewReasoner) {
		Reasoner reasoner = null;
		if(createNewReasoner) {
			reasoner = Reasoner.newInstance(ontology);	
		} else {
			reasoner = getReasoner();
			System.out.println("PRENDO IL REASONER ESISTENTE");
		}
		
		OWLNamedClass concept = ontology.getConceptByURI(conceptURI);
		String conceptName = concept.getBrowserText();
		addConcept(conceptName);
		Collection conceptSuperClasses = reasoner.findSuperClasses(concept);
		Collection conceptEquivalentClasses = reasoner.findEquivalentClasses(concept);
		Collection conceptSubClasses = reasoner.findSubClasses(concept);
		Iterator iter = conceptSuperClasses.iterator();

		while(iter.hasNext()){
			OWLClass superClass = (OWLClass) iter.next();
			addConceptSuperClass(conceptName, superClass.getBrowserText());
		}
		iter = conceptEquivalentClasses.iterator();
		while(iter.hasNext()){
			OWLClass equivalentClass = (OWLClass) iter.next();
			addConceptEquivalentClass(conceptName, equivalentClass.getBrowserText());
		}
		iter = conceptSubClasses.iterator();
		while(iter.hasNext()){
			OWLClass subClass = (OWLClass) iter.next();
			// The subclass must exist in this model first, because addConceptSuperClass only acts
			// on a class it can find by name.
			addConcept(subClass.getBrowserText());
			addConceptSuperClass(subClass.getBrowserText(), conceptName);
		}
	}
	
	/**
	 * Copies each restriction of the class on the property with that browser text; only
	 * existential (some-values-from) restrictions are reproduced, through
	 * addExistentialRestrictionToConcept, which finds the class by browser text in this model.
	 */
	public void addQuantifiedRestrictionsToConcept(OWLNamedClass concept, String propertyName) {
		Collection<OWLRestriction> restrictions = concept.getRestrictions();
		for(OWLRestriction restriction : restrictions) {
			String onPropertyText = restriction.getOnProperty().getBrowserText();
			if(onPropertyText.equals(propertyName)) {
				if(restriction instanceof OWLSomeValuesFrom) {
					String rangeName = ((OWLSomeValuesFrom) restriction).getFiller().getBrowserText();
					addExistentialRestrictionToConcept(concept.getBrowserText(), rangeName, propertyName);
				} else {
					// all values from restriction
					boolean isAllValuesFrom = restriction instanceof OWLAllValuesFrom;
				}
			} // if(onPropertyText.equals(propertyName))
		} // for(OWLRestriction restriction : restrictions)
	}
	
	/**
	 * Loads a model from the file, decoding it with the charset named in its XML declaration or,
	 * without one, the platform default. Any failure prints the stack trace and yields null, so
	 * callers must check the result.
	 */
	public static Ontology createOntology(File file) {
		Ontology ontology = null;
		
		String encoding = getEncoding(file);
		
		ontology = new Ontology();
		InputStreamReader reader = null;
		try{
			reader = encoding != null  ?
							new InputStreamReader(new FileInputStream(file), encoding) :
							new InputStreamReader(new FileInputStream(file));
			ontology.setModel(ProtegeOWL.createJenaOWLModelFromReader(reader));
			ontology.setOwlFile(file);
			reader.close();
		}catch(Exception e){
			try{
				if(reader != null) reader.close();
			}catch(Exception ee) {}
			ontology = null;
			e.printStackTrace();
		}
		return ontology;
	}
	
	/**
	 * Replaces the file with a new empty ontology, adds one class and saves again, so the file
	 * ends up holding just that class.
	 */
	public static Ontology createOntology(String conceptName, File file, String defaultNamespace) {
		Ontology ontology = createOntology(file, defaultNamespace);
		ontology.getModel().createOWLNamedClass(conceptName);
		ontology.saveToFile(file);
		return ontology;
	}
	
	/**
	 * Any existing file at this path is deleted and recreated empty, then the empty model with the
	 * given default namespace is written to it; errors while recreating are printed and the save
	 * still runs.
	 */
	public static Ontology createOntology(File file, String defaultNamespace) {
		Ontology ontology = new Ontology();
		OWLModel model = ProtegeOWL.createJenaOWLModel();
		model.getNamespaceManager().setDefaultNamespace(defaultNamespace);
		try{
			if(file.exists()) {
				file.delete();
			}
			file.createNewFile();
		}
		catch (Exception e){
			e.printStackTrace();
		}
		ontology.setModel(model);
		ontology.saveToFile(file);
		ontology.setOwlFile(file);
		return ontology;
	}

	/**
	 * Aggiunge all'ontologia che rappresenta questo oggetto il contenuto
	 * di un ABox
	 * @param abox ABox con le istanze da aggiungere
	 */
	public void addContents(ABox abox) {
		// For each instance, its concept becomes a class; for each relation returned for that
		// concept, every instance named by the relation's second argument adds its own class and a
		// restriction "relation some rangeConcept" on the first concept. Existing classes are
		// reused by name.
		Set<Instance> instances = abox.getAllInstances();
		for(Instance i : instances) {
			addConcept(i.concept);
			Set<Related> relations = abox.getRelationsByConceptName(i.concept);
			for(Related r : relations) {
				Set<Instance> range = abox.getInstancesByIndividualName(r.secondArgument);
				for(Instance rng : range) {
					addConcept(rng.concept);
					addExistentialRestrictionToConcept(i.concept, rng.concept, r.relation);
				}
			}
		}
		
	}
	
	/**
	 * Reads the first line and returns the upper-cased text between the first pair of double
	 * quotes after "encoding". For example encoding="utf-8"?> splits into encoding=, utf-8 and ?>,
	 * giving UTF-8. No declaration yields null; a single-quoted value leaves no second element,
	 * and that exception, like any read error, also yields null.
	 */
	private static String getEncoding(File file) {
		String retVal = null;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
			String xmlDeclaration = in.readLine();
			if(xmlDeclaration != null) {
				int index = xmlDeclaration.indexOf("encoding");
				if(index != -1) {
					String str = xmlDeclaration.substring(index);
					String splitted[] = str.split("\"");
					retVal = splitted[1].toUpperCase();
				}
			}
			in.close();
		} catch(Exception e) {
			try{
				if(in != null) in.close(); 
			}catch(Exception ee) {}
		}
		return retVal;
	}
}
