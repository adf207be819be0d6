// Stand-in for the Bukkit API: one block of a flat world.
package org.bukkit.block;

import org.bukkit.World;

/**
 * A block of the flat world, known by its height.
 */
public class Block {

    private final int y;

    public Block(int y) {
        this.y = y;
    }

    /**
     * True for air: every block at or above the flat world's ground level.
     */
    public boolean isEmpty() {
        return y >= World.GROUND;
    }
}
