/*
 * Checks and deducts purpose-keyed costs, and adds resources to a stockpile.
 */
package hr.ixvoro.aibg2019.entities;

public interface IResourceStack {

	boolean hasResources(String purpose);

	void payResources(String purpose);

	void addResource(int value, ResourceType resource);

}
