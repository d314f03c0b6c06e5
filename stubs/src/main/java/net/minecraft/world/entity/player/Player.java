// Stand-in for Minecraft's Player: hands, inventory, crouch, game mode, and where the eyes are and look.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Player {
    public final List<ItemStack> inventory = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private Vec3 eye = new Vec3(0.5, 101.62, 0.5);
    private Vec3 view = new Vec3(0, -1, 0);
    private boolean shiftKeyDown;

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean mayBuild() {
        return abilities.mayBuild;
    }

    public Vec3 getEyePosition() {
        return eye;
    }

    /**
     * Ignores partialTick and returns the stored look, where Minecraft blends the previous and
     * current rotation.
     */
    public Vec3 getViewVector(float partialTick) {
        return view;
    }

    public double blockInteractionRange() {
        return abilities.instabuild ? 5.0 : 4.5;
    }

    public void look(Vec3 eye, Vec3 target) {
        this.eye = eye;
        this.view = target.subtract(eye).normalize();
    }

    /**
     * Always a standing 0.6 by 1.8 box hung from the eyes, crouch or not, where Minecraft lowers a
     * crouching player to 1.5 high.
     */
    public AABB getBoundingBox() {
        return new AABB(eye.x - 0.3, eye.y - 1.62, eye.z - 0.3, eye.x + 0.3, eye.y + 0.18, eye.z + 0.3);
    }

    /** Takes the other player's place, look, crouch, game mode and held items. */
    public void copyFrom(Player other) {
        eye = other.eye;
        view = other.view;
        shiftKeyDown = other.shiftKeyDown;
        abilities.instabuild = other.abilities.instabuild;
        abilities.mayBuild = other.abilities.mayBuild;
        mainHand = other.mainHand.copy();
        offHand = other.offHand.copy();
    }
}
