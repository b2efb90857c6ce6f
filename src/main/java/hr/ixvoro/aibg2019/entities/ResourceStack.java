package hr.ixvoro.aibg2019.entities;

/**
 * All stockpiles start at zero, so a new stack can afford only purposes whose prices are all zero.
 * payResources does no checking, so callers run hasResources first or stockpiles can go negative.
 */
public class ResourceStack implements IResourceStack{

	private int sheepStockpile;
	private int woodStockpile;
	private int wheatStockpile;
	private int clayStockpile;
	private int ironStockpile;
	
	/**
	 * Method for adding a value of resources to the stockpile
	 * @param value the value of resources
	 * @param resource the resource which we want to add
	 */
	@Override
	public void addResource(int value, ResourceType resource) {
		// Adds value as given, so a negative value removes resources with no lower bound. DUST and
		// WATER fall to default and are ignored, and a null resource throws NullPointerException.
		switch(resource) {
		case SHEEP:
			this.setSheepStockpile(this.getSheepStockpile()+value);
			break;
		case WOOD:
			this.setWoodStockpile(this.getWoodStockpile()+value);
			break;
		case WHEAT:
			this.setWheatStockpile(this.getWheatStockpile()+value);
			break;
		case CLAY:
			this.setClayStockpile(this.getClayStockpile()+value);
			break;
		case IRON:
			this.setIronStockpile(this.getIronStockpile()+value);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Method for checking if the current stockpile is enough to build something
	 * @param purpose the purpose of the new state (i.e. what kind of state we are trying to build)
	 * @return true if the stockpile covers the price (or the purpose is unknown), false otherwise
	 */
	@Override
	public boolean hasResources(String purpose) {
		// A null purpose throws NullPointerException from the String switch.
		switch(purpose) {
		case "buildtown":
			// Equality passes: 100 sheep against a price of 100 is enough and leaves 0 after
			// payment.
			if(this.sheepStockpile - Prices.SHEEP_TOWN_PRICE >= 0 &&
			this.woodStockpile - Prices.WOOD_TOWN_PRICE >= 0 &&
			this.wheatStockpile - Prices.WHEAT_TOWN_PRICE >= 0 &&
			this.clayStockpile - Prices.CLAY_TOWN_PRICE >= 0 &&
			this.ironStockpile - Prices.IRON_TOWN_PRICE >= 0){
				return true;
			} else {
				return false;
			}
		case "upgradetown":
			if(this.sheepStockpile - Prices.SHEEP_TOWN_UPGRADE_PRICE >= 0 &&
			this.woodStockpile - Prices.WOOD_TOWN_UPGRADE_PRICE >= 0 &&
			this.wheatStockpile - Prices.WHEAT_TOWN_UPGRADE_PRICE >= 0 &&
			this.clayStockpile - Prices.CLAY_TOWN_UPGRADE_PRICE >= 0 &&
			this.ironStockpile - Prices.IRON_TOWN_UPGRADE_PRICE >= 0){
				return true;
			} else {
				return false;
			}
		case "buildroad":
			if(this.sheepStockpile - Prices.SHEEP_ROAD_PRICE >= 0 &&
			this.woodStockpile - Prices.WOOD_ROAD_PRICE >= 0 &&
			this.wheatStockpile - Prices.WHEAT_ROAD_PRICE >= 0 &&
			this.clayStockpile - Prices.CLAY_ROAD_PRICE >= 0 &&
			this.ironStockpile - Prices.IRON_ROAD_PRICE >= 0){
				return true;
			} else {
				return false;
			}
		case "move":
			if(this.sheepStockpile - Prices.SHEEP_MOVE_PRICE >= 0 &&
			this.woodStockpile - Prices.WOOD_MOVE_PRICE >= 0 &&
			this.wheatStockpile - Prices.WHEAT_MOVE_PRICE >= 0 &&
			this.clayStockpile - Prices.CLAY_MOVE_PRICE >= 0 &&
			this.ironStockpile - Prices.IRON_MOVE_PRICE >= 0){
				return true;
			} else {
				return false;
			}
		}
		// Unknown purpose keys count as affordable, matching payResources, which charges nothing
		// for them.
		return true;
	}
	
	/**
	 * Method for paying the resources, depending on the purpose
	 * @param purpose -> determines how much, or is it something we even want to pay
	 */
	@Override
	public void payResources(String purpose) {
		
		// Subtracts without checking, so call hasResources with the same key first.
		switch(purpose) {
			case "buildtown":
				sheepStockpile -= Prices.SHEEP_TOWN_PRICE;
				woodStockpile -= Prices.WOOD_TOWN_PRICE;
				wheatStockpile -= Prices.WHEAT_TOWN_PRICE;
				clayStockpile -= Prices.CLAY_TOWN_PRICE;
				ironStockpile -= Prices.IRON_TOWN_PRICE;
				break;
			case "upgradetown":
				sheepStockpile -= Prices.SHEEP_TOWN_UPGRADE_PRICE;
				woodStockpile -= Prices.WOOD_TOWN_UPGRADE_PRICE;
				wheatStockpile -= Prices.WHEAT_TOWN_UPGRADE_PRICE;
				clayStockpile -= Prices.CLAY_TOWN_UPGRADE_PRICE;
				ironStockpile -= Prices.IRON_TOWN_UPGRADE_PRICE;
				break;
			case "buildroad":
				sheepStockpile -= Prices.SHEEP_ROAD_PRICE;
				woodStockpile -= Prices.WOOD_ROAD_PRICE;
				wheatStockpile -= Prices.WHEAT_ROAD_PRICE;
				clayStockpile -= Prices.CLAY_ROAD_PRICE;
				ironStockpile -= Prices.IRON_ROAD_PRICE;
				break;
			case "move":
				sheepStockpile -= Prices.SHEEP_MOVE_PRICE;
				woodStockpile -= Prices.WOOD_MOVE_PRICE;
				wheatStockpile -= Prices.WHEAT_MOVE_PRICE;
				clayStockpile -= Prices.CLAY_MOVE_PRICE;
				ironStockpile -= Prices.IRON_MOVE_PRICE;
				break;
		}
	}
	
	public int getSheepStockpile() {
		return sheepStockpile;
	}

	public void setSheepStockpile(int sheepStockpile) {
		this.sheepStockpile = sheepStockpile;
	}

	public int getWoodStockpile() {
		return woodStockpile;
	}

	public void setWoodStockpile(int woodStockpile) {
		this.woodStockpile = woodStockpile;
	}

	public int getWheatStockpile() {
		return wheatStockpile;
	}

	public void setWheatStockpile(int wheatStockpile) {
		this.wheatStockpile = wheatStockpile;
	}

	public int getClayStockpile() {
		return clayStockpile;
	}

	public void setClayStockpile(int clayStockpile) {
		this.clayStockpile = clayStockpile;
	}

	public int getIronStockpile() {
		return ironStockpile;
	}

	public void setIronStockpile(int ironStockpile) {
		this.ironStockpile = ironStockpile;
	}
	
	public void print() {
		System.out.println(sheepStockpile);
		System.out.println(woodStockpile);
		System.out.println(wheatStockpile);
		System.out.println(clayStockpile);
		System.out.println(ironStockpile);
	}
	
}
