// Stand-in for RenderScript support (not served by the registry): the kind of a pixel (RGBA, 8 bits a channel)
package android.support.v8.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
