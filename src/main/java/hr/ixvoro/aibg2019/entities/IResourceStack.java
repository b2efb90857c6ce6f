package hr.ixvoro.aibg2019.entities;

public interface IResourceStack {

	/**
	 * The argument is a purpose key: buildtown, upgradetown, buildroad or move.
	 */
	boolean hasResources(String buildTown);

	void payResources(String buildTown);

	void addResource(int value, ResourceType resource);

}
