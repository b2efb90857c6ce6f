/*
 * Contract for supplying the map tile at coordinates x, y, plus shared constants.
 */
package hr.ixvoro.aibg2019.map.provider;

import hr.ixvoro.aibg2019.map.ITile;

public interface ITileProvider
{
    int NUMBER_OF_RESOURCES = 6;
    int SUM_OF_WEIGHTS_MAP_SIZE_7 = 304;

    ITile getTile(int x, int y);
}
