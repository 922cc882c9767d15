// Stand-in for RenderScript support (not served by the registry): the size of an allocation
package android.support.v8.renderscript;

public class Type {
    final int x;
    final int y;

    Type(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
