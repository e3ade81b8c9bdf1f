/*
 * Identity-compared enumeration of two constants, closed by a private constructor.
 */
package common;

public class MatchingStrategy {
	private MatchingStrategy(){}
	
	public static final MatchingStrategy STANDARD_STRATEGY = new MatchingStrategy();
	public static final MatchingStrategy DICE_COEFFICIENT_STRATEGY = new MatchingStrategy();
}
