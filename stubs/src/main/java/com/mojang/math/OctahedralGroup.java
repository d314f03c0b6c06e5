// Stand-in for Minecraft's OctahedralGroup: the quarter turns about the vertical axis.
package com.mojang.math;

public enum OctahedralGroup {
    IDENTITY, BLOCK_ROT_Y_90, BLOCK_ROT_Y_180, BLOCK_ROT_Y_270;

    /** Clockwise quarter turns seen from above, so one turn takes east to south. */
    public int quarterTurns() {
        return ordinal();
    }
}
