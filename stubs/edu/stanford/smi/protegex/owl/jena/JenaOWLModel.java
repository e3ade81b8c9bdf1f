// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protegex.owl.model.NamespaceManager;
import edu.stanford.smi.protegex.owl.model.OWLClass;
import edu.stanford.smi.protegex.owl.model.OWLIndividual;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLObjectProperty;
import edu.stanford.smi.protegex.owl.model.OWLProperty;
import edu.stanford.smi.protegex.owl.model.OWLSomeValuesFrom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;
import org.apache.jena.vocabulary.XSD;

/**
 * An OWLModel kept in one Jena OntModel, without inference. Names are resolved as browser texts:
 * `prefix:localName`, or a local name in the default namespace.
 */
public class JenaOWLModel implements OWLModel {

	private OntModel ontModel;

	public JenaOWLModel(OntModel ontModel) {
		this.ontModel = ontModel;
	}

	public OntModel getOntModel() {
		return ontModel;
	}

	public NamespaceManager getNamespaceManager() {
		return new NamespaceManager(ontModel);
	}

	private String getURI(String name) {
		String expanded = ontModel.expandPrefix(name);
		return expanded.equals(name) ? ontModel.getNsPrefixURI("") + name : expanded;
	}

	private static boolean isUserDefined(Resource resource) {
		return resource.isURIResource()
				&& Stream.of(OWL.NS, RDF.uri, RDFS.uri, XSD.NS).noneMatch(resource.getURI()::startsWith);
	}

	public Collection<OWLNamedClass> getUserDefinedOWLNamedClasses() {
		return ontModel.listClasses().filterKeep(JenaOWLModel::isUserDefined).mapWith(OWLNamedClass::new).toList();
	}

	public Iterator<OWLNamedClass> listOWLNamedClasses() {
		List<OWLNamedClass> retVal = ontModel.listClasses().filterKeep(Resource::isURIResource).mapWith(OWLNamedClass::new).toList();
		if(retVal.stream().noneMatch(c -> c.getURI().equals(OWL.Thing.getURI()))) {
			retVal.add(getOWLThingClass());
		}
		return retVal.iterator();
	}

	public Collection<OWLProperty> getUserDefinedOWLProperties() {
		List<OWLProperty> retVal = new ArrayList<OWLProperty>(ontModel.listObjectProperties()
				.filterKeep(JenaOWLModel::isUserDefined).mapWith(OWLObjectProperty::new).toList());
		retVal.addAll(ontModel.listDatatypeProperties().filterKeep(JenaOWLModel::isUserDefined).mapWith(OWLProperty::new).toList());
		return retVal;
	}

	public Collection<OWLIndividual> getOWLIndividuals() {
		return ontModel.listIndividuals().mapWith(OWLIndividual::new).toList();
	}

	/**
	 * A new class starts as a subclass of owl:Thing.
	 */
	public OWLNamedClass createOWLNamedClass(String name) {
		OntClass retVal = ontModel.createClass(getURI(name));
		retVal.addSuperClass(OWL.Thing);
		return new OWLNamedClass(retVal);
	}

	public OWLNamedClass getOWLNamedClass(String name) {
		Resource resource = ontModel.getOntClass(getURI(name));
		return resource == null ? null : new OWLNamedClass(resource);
	}

	public OWLNamedClass getOWLThingClass() {
		return new OWLNamedClass(OWL.Thing.inModel(ontModel));
	}

	public OWLObjectProperty getOWLObjectProperty(String name) {
		Resource resource = ontModel.getObjectProperty(getURI(name));
		return resource == null ? null : new OWLObjectProperty(resource);
	}

	public OWLObjectProperty createOWLObjectProperty(String name) {
		return new OWLObjectProperty(ontModel.createObjectProperty(getURI(name)));
	}

	public OWLSomeValuesFrom createOWLSomeValuesFrom(OWLProperty property, OWLClass filler) {
		return new OWLSomeValuesFrom(ontModel.createSomeValuesFromRestriction(null,
				ontModel.getProperty(property.getURI()), ontModel.getResource(filler.getURI())));
	}

	/**
	 * Writes the model in that Jena language, RDF/XML in UTF-8; what goes wrong is put into errors, not thrown.
	 */
	@SuppressWarnings("unchecked")
	public void save(URI fileURI, String language, Collection errors) {
		try(OutputStream out = new FileOutputStream(new File(fileURI))) {
			if(language.startsWith("RDF/XML")) {
				out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(StandardCharsets.UTF_8));
			}
			ontModel.write(out, language);
		} catch(Exception e) {
			errors.add(e);
		}
	}
}
