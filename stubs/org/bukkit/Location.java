// Stand-in for the Bukkit API: a position in a world, with a facing.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * A mutable position in a world.
 */
public class Location implements Cloneable {

    private final World world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setY(double y) {
        this.y = y;
    }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    /**
     * Subtract another location's coordinates from this one.
     */
    public Location subtract(Location other) {
        return add(-other.x, -other.y, -other.z);
    }

    public Vector toVector() {
        return new Vector(x, y, z);
    }

    /**
     * Turn this location to face along the vector.
     */
    public Location setDirection(Vector vector) {
        double horizontal = Math.sqrt(vector.getX() * vector.getX() + vector.getZ() * vector.getZ());
        yaw = (float) Math.toDegrees(Math.atan2(-vector.getX(), vector.getZ()));
        pitch = (float) Math.toDegrees(Math.atan2(-vector.getY(), horizontal));
        return this;
    }

    /**
     * The block that holds this location.
     */
    public Block getBlock() {
        return new Block((int) Math.floor(y));
    }

    @Override
    public Location clone() {
        try {
            return (Location) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
