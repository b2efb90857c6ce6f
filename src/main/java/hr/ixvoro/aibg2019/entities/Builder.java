package hr.ixvoro.aibg2019.entities;

import hr.ixvoro.aibg2019.map.IMap;
import hr.ixvoro.aibg2019.map.ThreeWayIntersection;
import hr.ixvoro.aibg2019.map.TwoWayIntersection;

/**
 * A builder stands on one three-way intersection, which changes only through move or
 * setIntersection.
 */
public class Builder {
    private ThreeWayIntersection intersection;
    private IMap map;

	public Builder(ThreeWayIntersection intersection, IMap map) {
		this.intersection = intersection;
		this.map = map;
	}
	
	/**
     * Method for checking the rules of game when trying to move the builder from his intersection
     * to the next intersection along the given path
     * @param path the path along which the builder moves
     * @return true if the builder was moved, false otherwise
     */
    boolean move(TwoWayIntersection path) {
    	// On every refusal (null path, water, or no intersection at the far end) the position
    	// stays as it was.
    	if(path == null) {
    		return false;
    	}
    	
    	//Can't move there over water
    	if(path.isWater()) {
    		return false;
    	}

        // A null result means no move; the position is changed only on success.
        ThreeWayIntersection nextIntersection = intersection.nextIntersection(path);
        if (nextIntersection != null) {
            intersection = nextIntersection;
            return true;
        } else {
            return false;
        }
    }

    public ThreeWayIntersection getIntersection() {
        return intersection;
    }

    public void setIntersection(ThreeWayIntersection intersection) {
        this.intersection = intersection;
    }

    public IMap getMap() {
        return map;
    }

    public void setMap(IMap map) {
        this.map = map;
    }
}
