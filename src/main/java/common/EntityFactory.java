/*
 * Picks the Entity subtype for a URI by asking the ontology in the order concept, property,
 * individual; the first match wins and no match yields null.
 */
package common;

public class EntityFactory {
	
	public Entity getEntity(String entityURI, Ontology ontology) {
		Entity entity = null;
		
		if(ontology.isEntityAConcept(entityURI)) {
			entity = new Concept(entityURI);
		} else if(ontology.isEntityAProperty(entityURI)) {
			entity = new Property(entityURI);
		} else if(ontology.isEntityAnIndividual(entityURI)) {
			entity = new Individual(entityURI);
		}
		
		return entity;
	}
}
