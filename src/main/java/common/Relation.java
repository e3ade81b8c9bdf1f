/*
 * A closed set of four mapping relations, each carrying a one-character sign. The sign is what a
 * mapping's text shows, for example '>' for MORE_GENERAL.
 */
package common;

/**
 * The relation a Mapping states between its entities. The private constructor limits instances to
 * these four constants, so compare them by identity.
 */
public class Relation {
	private String sign;
	
	private Relation(String sign){
		this.sign = sign;
	}
	
	public String getSign() {
		return sign;
	}
	
	public static final Relation EQUIVALENCE = new Relation("=");
	public static final Relation MORE_GENERAL = new Relation(">");
	public static final Relation LESS_GENERAL = new Relation("<");
	public static final Relation DISJOINT = new Relation("%");
}
