/*
 * Stores concept assertions and role assertions in insertion-ordered sets and answers two lookups
 * over them. A repeated assertion is stored once, because Instance and Related compare by their
 * fields. getRelationsByConceptName joins the two sets: a role assertion is kept when its first
 * argument has a matching concept assertion.
 */
package abox;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An ABox: the concept assertions and the role assertions about individuals.
 */
public class ABox {
	
	private Set<Instance> instances = new LinkedHashSet<Instance>();
	private Set<Related> relations = new LinkedHashSet<Related>();
	
	public void add(Instance instance) {
		instances.add(instance);
	}
	
	public void add(Related related) {
		relations.add(related);
	}
	
	/**
	 * Returns the stored set itself, not a copy, so changes made through it change this ABox.
	 */
	public Set<Instance> getAllInstances() {
		return instances;
	}
	
	/**
	 * The role assertions whose first argument is an individual of the concept.
	 */
	public Set<Related> getRelationsByConceptName(String conceptName) {
		Set<Related> retVal = new LinkedHashSet<Related>();
		for(Related r : relations) {
			// Builds a probe Instance and finds it by equality. With Professor(john) stored,
			// teaches(john, db) is kept for "Professor", while a role whose first argument has no
			// assertion of that concept is dropped.
			if(instances.contains(new Instance(conceptName, r.firstArgument))) {
				retVal.add(r);
			}
		} // for(Related r : relations)
		return retVal;
	}
	
	/**
	 * The concept assertions of the individual.
	 */
	public Set<Instance> getInstancesByIndividualName(String individualName) {
		Set<Instance> retVal = new LinkedHashSet<Instance>();
		for(Instance i : instances) {
			// Compares by equals, so the name must match the stored individual exactly.
			if(i.individual.equals(individualName)) {
				retVal.add(i);
			}
		} // for(Instance i : instances)
		return retVal;
	}
}
