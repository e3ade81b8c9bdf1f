// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.model;

import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.Resource;

/**
 * A resource of a model, wrapping its Jena resource.
 */
public class RDFResource {

	protected Resource resource;

	public RDFResource(RDFNode node) {
		this.resource = node.asResource();
	}

	public String getURI() {
		return resource.getURI();
	}

	/**
	 * The local name in the default namespace, prefix:localName elsewhere.
	 */
	public String getBrowserText() {
		if(resource.isAnon()) {
			return resource.getId().toString();
		}
		String uri = resource.getURI();
		int index = Math.max(uri.lastIndexOf('#'), uri.lastIndexOf('/')) + 1;
		String namespace = uri.substring(0, index);
		if(namespace.equals(resource.getModel().getNsPrefixURI(""))) {
			return uri.substring(index);
		}
		String prefix = resource.getModel().getNsURIPrefix(namespace);
		return prefix == null ? uri : prefix + ":" + uri.substring(index);
	}
}
