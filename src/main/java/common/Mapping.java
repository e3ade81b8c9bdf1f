/*
 * Mutable record of one correspondence between a source and a target entity, with a relation and a
 * confidence score; toString prints the two URIs, the relation sign and the confidence.
 */
package common;

public class Mapping {
	
	private Entity sourceEntity;
	private Entity targetEntity;
	private Relation relation;
	private double confidence;
	
	/**
	 * Leaves every reference null; fill them through the setters.
	 */
	public Mapping() {}
	
	public Mapping(Entity sourceEntity, Entity targetEntity, Relation relation, double confidence) {
		this.sourceEntity = sourceEntity;
		this.targetEntity = targetEntity;
		this.relation = relation;
		this.confidence = confidence;
	}

	public double getConfidence() {
		return confidence;
	}

	public void setConfidence(double confidence) {
		this.confidence = confidence;
	}

	public Relation getRelation() {
		return relation;
	}

	public void setRelation(Relation relation) {
		this.relation = relation;
	}

	public Entity getSourceEntity() {
		return sourceEntity;
	}

	public void setSourceEntity(Entity sourceEntity) {
		this.sourceEntity = sourceEntity;
	}

	public Entity getTargetEntity() {
		return targetEntity;
	}

	public void setTargetEntity(Entity targetEntity) {
		this.targetEntity = targetEntity;
	}
	
	@Override
	public String toString() {
		// Every field is dereferenced here, so a Mapping from the no-argument constructor must
		// have both entities and the relation set before printing.
		StringBuffer buffer = new StringBuffer();
		buffer.append("source entity: ");
		buffer.append(sourceEntity.getUri());
		buffer.append('\n');
		buffer.append("target entity: ");
		buffer.append(targetEntity.getUri());
		buffer.append('\n');
		buffer.append("relation: ");
		buffer.append(relation.getSign());
		buffer.append('\n');
		buffer.append("confidence: ");
		buffer.append(confidence);
		buffer.append("\n\n");
		return buffer.toString();
	}
}
