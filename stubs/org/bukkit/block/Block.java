// Stand-in for the Bukkit API: one block of a flat world.
package org.bukkit.block;

import org.bukkit.World;

/**
 * A block position in a world.
 */
public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * True for air: every block at or above the flat world's ground level.
     */
    public boolean isEmpty() {
        return y >= World.GROUND;
    }
}
