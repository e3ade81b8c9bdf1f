/*
 * Enumeration of four constants compared by identity; the private constructor prevents further
 * instances.
 */
package common;

public class MatchingModel {
	private MatchingModel(){}
	
	public static final MatchingModel SURFACE = new MatchingModel();
	public static final MatchingModel SHALLOW = new MatchingModel();
	public static final MatchingModel DEEP = new MatchingModel();
	public static final MatchingModel INTENSIVE = new MatchingModel();
}
