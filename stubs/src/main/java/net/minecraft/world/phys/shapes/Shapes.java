// Stand-in for Minecraft's Shapes: building and combining VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.TreeSet;

import com.mojang.math.OctahedralGroup;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(new double[] {0, 1}, new double[] {0, 1}, new double[] {0, 1}, new boolean[1]);
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

    private Shapes() {}

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // A min above its max returns EMPTY here, while Minecraft's Shapes.box throws
        // IllegalArgumentException for that and gives empty only for a box with no thickness.
        if (minX >= maxX || minY >= maxY || minZ >= maxZ) {
            return EMPTY;
        }
        return new VoxelShape(new double[] {minX, maxX}, new double[] {minY, maxY}, new double[] {minZ, maxZ}, new boolean[] {true});
    }

    public static VoxelShape or(VoxelShape first, VoxelShape second) {
        return join(first, second, BooleanOp.OR);
    }

    public static boolean joinIsNotEmpty(VoxelShape first, VoxelShape second, BooleanOp op) {
        return !join(first, second, op).isEmpty();
    }

    /**
     * Nothing here checks that op(false, false) is false; Minecraft's join throws
     * IllegalArgumentException for such an op.
     */
    public static VoxelShape join(VoxelShape first, VoxelShape second, BooleanOp op) {
        double[] xs = cuts(first.xs, second.xs), ys = cuts(first.ys, second.ys), zs = cuts(first.zs, second.zs);
        VoxelShape joined = new VoxelShape(xs, ys, zs, new boolean[(xs.length - 1) * (ys.length - 1) * (zs.length - 1)]);
        for (int i = 0; i < xs.length - 1; i++) {
            for (int j = 0; j < ys.length - 1; j++) {
                for (int k = 0; k < zs.length - 1; k++) {
                    double x = (xs[i] + xs[i + 1]) / 2, y = (ys[j] + ys[j + 1]) / 2, z = (zs[k] + zs[k + 1]) / 2;
                    joined.filled[joined.index(i, j, k)] = op.apply(first.contains(x, y, z), second.contains(x, y, z));
                }
            }
        }
        return joined;
    }

    private static double[] cuts(double[] first, double[] second) {
        TreeSet<Double> all = new TreeSet<>();
        for (double v : first) all.add(v);
        for (double v : second) all.add(v);
        return all.stream().mapToDouble(Double::doubleValue).toArray();
    }

    /** Turns the shape about the block's vertical centre line. */
    public static VoxelShape rotate(VoxelShape shape, OctahedralGroup rotation) {
        VoxelShape rotated = EMPTY;
        for (AABB box : shape.toAabbs()) {
            double x0 = box.minX(), x1 = box.maxX(), z0 = box.minZ(), z1 = box.maxZ();
            for (int turn = 0; turn < rotation.quarterTurns(); turn++) {
                double nx0 = 1 - z1, nx1 = 1 - z0;
                z0 = x0;
                z1 = x1;
                x0 = nx0;
                x1 = nx1;
            }
            rotated = or(rotated, box(x0, box.minY(), z0, x1, box.maxY(), z1));
        }
        return rotated;
    }
}
