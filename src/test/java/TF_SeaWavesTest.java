/*
 * Builds TF_SeaWaves headlessly from name/value pairs, paints it into an off-screen 200x100 image
 * and checks pixels and the background colour it chose in init(). The helper init must run before
 * paint, because paint only draws what init() set up from the parameters.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Runs the applet as its host would: parameters through an AppletStub, a size, init(), then paint. */
public class TF_SeaWavesTest {
    private static final int WIDTH = 200, HEIGHT = 100;

    private static TF_SeaWaves init(String... namesAndValues) {
        Map<String, String> parameters = new HashMap<>();
        // Arguments come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // at i + 1, and a repeated name keeps its last value.
        for (int i = 0; i < namesAndValues.length; i += 2) parameters.put(namesAndValues[i], namesAndValues[i + 1]);
        TF_SeaWaves applet = new TF_SeaWaves();
        applet.setSize(WIDTH, HEIGHT);
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            // A name that was not passed gives null, like a page without that param tag.
            public String getParameter(String name) { return parameters.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) {}
        });
        applet.init();
        return applet;
    }

    private static BufferedImage paint(TF_SeaWaves applet) {
        // The image has the applet's size, so the pixel at (WIDTH - 1, HEIGHT - 1) is the applet's
        // bottom-right corner.
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        applet.paint(g);
        g.dispose();
        return image;
    }

    private static void assertNotice(BufferedImage image) {
        // getRGB returns the alpha byte too (0xFFFFFFFF for opaque white), so the mask keeps only
        // the RGB bits.
        assertEquals(0xFFFFFF, image.getRGB(WIDTH - 1, HEIGHT - 1) & 0xFFFFFF);
        int dark = 0;
        for (int y = 0; y < 45; y++)
            for (int x = 0; x < WIDTH; x++)
                if ((image.getRGB(x, y) & 0xFF) < 0x80) dark++;
        assertTrue("notice text in the top-left lines", dark > 50);
    }

    @Test
    public void withoutRegisteredNameShowsUnregisteredNotice() {
        assertNotice(paint(init("bg_color", "0,0,255")));
        assertNotice(paint(init("copyright", "Some Visitor", "bg_color", "0,0,255")));
    }

    @Test
    public void colourParametersAreClampedOrFallBackToWhite() {
        // Each component is clamped to 0..255: 300 becomes 255, -5 becomes 0, and 10 stays.
        assertEquals(new Color(255, 0, 10), init("bg_color", "300,-5,10").getBackground());
        assertEquals(Color.WHITE, init("bg_color", "abc").getBackground());
    }
}
