/*
 * Identity-compared enumeration of two constants; no others can be built.
 */
package common;

public class MappingType {
	private MappingType(){}
	
	public static final MappingType ONE_TO_ONE = new MappingType();
	public static final MappingType ONE_TO_MANY = new MappingType();
}
