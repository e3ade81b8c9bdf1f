/*
 * A value object for one role assertion: a relation name and an ordered pair of individuals.
 * equals and hashCode use all three fields, so R(a, b) and R(b, a) are distinct, while two copies
 * of one assertion are a single set element.
 */
package abox;

import java.util.Objects;

/**
 * A role assertion R(a, b): the relation holds from the first argument to the second.
 */
public class Related {
	
	public String relation;
	public String firstArgument;
	public String secondArgument;
	
	public Related(String relation, String firstArgument, String secondArgument) {
		this.relation = relation;
		this.firstArgument = firstArgument;
		this.secondArgument = secondArgument;
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof Related && Objects.equals(relation, ((Related) o).relation)
				&& Objects.equals(firstArgument, ((Related) o).firstArgument)
				&& Objects.equals(secondArgument, ((Related) o).secondArgument);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(relation, firstArgument, secondArgument);
	}
}
