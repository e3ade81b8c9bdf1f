/*
 * Three fixed instances act as an enumeration; the private constructor blocks any others, so
 * values are compared by identity.
 */
package common;

public class EmptyContextStrategy {
	private EmptyContextStrategy(){}
	
	public static final EmptyContextStrategy EMPTY_PESSIMISTIC = new EmptyContextStrategy();
	public static final EmptyContextStrategy EMPTY_NEUTRAL = new EmptyContextStrategy();
	public static final EmptyContextStrategy EMPTY_OPTIMISTIC = new EmptyContextStrategy();
}
