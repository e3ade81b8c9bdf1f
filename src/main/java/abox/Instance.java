/*
 * A value object for one concept assertion. equals and hashCode use both fields and accept nulls
 * through Objects, so two equal assertions make one set element, and a freshly built probe finds a
 * stored one.
 */
package abox;

import java.util.Objects;

/**
 * A concept assertion C(a): the individual belongs to the concept.
 */
public class Instance {
	
	public String concept;
	public String individual;
	
	public Instance(String concept, String individual) {
		this.concept = concept;
		this.individual = individual;
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof Instance && Objects.equals(concept, ((Instance) o).concept)
				&& Objects.equals(individual, ((Instance) o).individual);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(concept, individual);
	}
}
