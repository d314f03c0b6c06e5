// Stand-in for Minecraft's CollisionContext: who a shape is asked for; shapes here don't depend on it.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.player.Player;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() {
        return EMPTY;
    }

    static CollisionContext placementContext(Player player) {
        return EMPTY;
    }
}
