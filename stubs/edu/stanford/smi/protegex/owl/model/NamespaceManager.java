// Stand-in for the Protege-OWL 3 API, written from this project's callers: the work is Apache Jena's.
package edu.stanford.smi.protegex.owl.model;

import org.apache.jena.shared.PrefixMapping;

/**
 * The model's namespaces; the default one is the empty prefix.
 */
public class NamespaceManager {

	private PrefixMapping prefixes;

	public NamespaceManager(PrefixMapping prefixes) {
		this.prefixes = prefixes;
	}

	public void setDefaultNamespace(String namespace) {
		prefixes.setNsPrefix("", namespace);
	}
}
