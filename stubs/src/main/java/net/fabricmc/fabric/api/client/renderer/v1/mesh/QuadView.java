// Stand-in for Fabric API's QuadView: a quad, here its model's name and its position.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

public class QuadView {
    public String sprite;
    public float x;
    public float y;
    public float z;

    @Override
    public String toString() {
        return sprite + " at (" + x + ", " + y + ", " + z + ")";
    }
}
