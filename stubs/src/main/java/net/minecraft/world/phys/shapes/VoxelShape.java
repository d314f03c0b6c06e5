// Stand-in for Minecraft's VoxelShape: cells of a grid cut at the shape's own coordinates.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class VoxelShape {
    final double[] xs;
    final double[] ys;
    final double[] zs;
    final boolean[] filled;

    VoxelShape(double[] xs, double[] ys, double[] zs, boolean[] filled) {
        this.xs = xs;
        this.ys = ys;
        this.zs = zs;
        this.filled = filled;
    }

    int index(int i, int j, int k) {
        return (i * (ys.length - 1) + j) * (zs.length - 1) + k;
    }

    boolean contains(double x, double y, double z) {
        int i = cell(xs, x), j = cell(ys, y), k = cell(zs, z);
        return i >= 0 && j >= 0 && k >= 0 && filled[index(i, j, k)];
    }

    private static int cell(double[] cuts, double v) {
        for (int i = 0; i < cuts.length - 1; i++) {
            if (v > cuts[i] && v < cuts[i + 1]) {
                return i;
            }
        }
        return -1;
    }

    public boolean isEmpty() {
        for (boolean cell : filled) {
            if (cell) {
                return false;
            }
        }
        return true;
    }

    public VoxelShape optimize() {
        return this;
    }

    /** The filled cells, as boxes. */
    public List<AABB> toAabbs() {
        // Each filled cell becomes its own box and none are merged, while Minecraft's toAabbs
        // merges neighbouring cells into larger boxes, so the counts and corners can differ.
        List<AABB> boxes = new ArrayList<>();
        for (int i = 0; i < xs.length - 1; i++) {
            for (int j = 0; j < ys.length - 1; j++) {
                for (int k = 0; k < zs.length - 1; k++) {
                    if (filled[index(i, j, k)]) {
                        boxes.add(new AABB(xs[i], ys[j], zs[k], xs[i + 1], ys[j + 1], zs[k + 1]));
                    }
                }
            }
        }
        return boxes;
    }

    /** The nearest point where the ray from {@code from} to {@code to} enters this shape placed at {@code pos}. */
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        double best = Double.MAX_VALUE;
        Direction face = null;
        double[] d = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] o = {from.x - pos.x(), from.y - pos.y(), from.z - pos.z()};
        for (AABB box : toAabbs()) {
            double[] min = {box.minX(), box.minY(), box.minZ()}, max = {box.maxX(), box.maxY(), box.maxZ()};
            double enter = 0, exit = 1;
            int axis = -1;
            for (int a = 0; a < 3; a++) {
                if (d[a] == 0) {
                    if (o[a] <= min[a] || o[a] >= max[a]) exit = -1;
                    continue;
                }
                double t1 = (min[a] - o[a]) / d[a], t2 = (max[a] - o[a]) / d[a];
                if (Math.min(t1, t2) > enter) {
                    enter = Math.min(t1, t2);
                    axis = a;
                }
                exit = Math.min(exit, Math.max(t1, t2));
            }
            // A ray that starts inside a box leaves axis at -1 and is skipped, while Minecraft's
            // clip reports a hit just past the start and marks it as inside.
            if (enter <= exit && axis >= 0 && enter < best) {
                best = enter;
                face = switch (axis) {
                    case 0 -> d[0] > 0 ? Direction.WEST : Direction.EAST;
                    case 1 -> d[1] > 0 ? Direction.DOWN : Direction.UP;
                    default -> d[2] > 0 ? Direction.NORTH : Direction.SOUTH;
                };
            }
        }
        return face == null ? null : new BlockHitResult(from.add(to.subtract(from).scale(best)), face, pos);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : toAabbs().toString();
    }
}
