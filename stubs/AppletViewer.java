// Stand-in for the applet host (a browser's Java plug-in or appletviewer), which JDK 17 no longer ships.
// It reads the first <applet> tag of an HTML page with its <param> tags, shows the applet in a Frame
// and calls init() and start(), acting as the applet's AppletStub and AppletContext.
// Run it with the JDK's single-file launcher: java -cp target/classes stubs/AppletViewer.java PAGE.html
import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

@SuppressWarnings("removal")
public class AppletViewer extends Frame implements AppletStub, AppletContext {
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    private final Map<String, String> parameters = new HashMap<>();
    private final Label status = new Label();
    private final URL documentBase;
    private final Applet applet;
    private boolean active;

    public static void main(String[] args) throws Exception {
        new AppletViewer(Paths.get(args[0]).toAbsolutePath());
    }

    private static Map<String, String> attributes(String tag) {
        Map<String, String> attributes = new HashMap<>();
        Matcher m = ATTRIBUTE.matcher(tag);
        while (m.find())
            attributes.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4));
        return attributes;
    }

    private AppletViewer(Path page) throws Exception {
        documentBase = page.toUri().toURL();
        Matcher tag = Pattern.compile("(?is)<applet\\b([^>]*)>(.*?)(?:</applet>|$)").matcher(Files.readString(page));
        if (!tag.find()) throw new IllegalArgumentException("no <applet> tag in " + page);
        Map<String, String> attributes = attributes(tag.group(1));
        Matcher param = Pattern.compile("(?is)<param\\b([^>]*)>").matcher(tag.group(2));
        while (param.find()) {
            Map<String, String> p = attributes(param.group(1));
            parameters.put(p.get("name").toLowerCase(), p.get("value"));
        }
        String code = attributes.get("code").replaceFirst("\\.class$", "");
        setTitle("Applet: " + code);
        applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
        applet.setStub(this);
        add(applet, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
        applet.setSize(Integer.parseInt(attributes.get("width")), Integer.parseInt(attributes.get("height")));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                active = false;
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        setVisible(true);
        applet.init();
        active = true;
        applet.start();
    }

    // AppletStub
    public boolean isActive() { return active; }
    public URL getDocumentBase() { return documentBase; }
    public URL getCodeBase() {
        try { return new URL(documentBase, "."); } catch (Exception e) { return documentBase; }
    }
    public String getParameter(String name) { return parameters.get(name.toLowerCase()); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        pack();
    }

    // AppletContext
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public void showStatus(String message) { status.setText(message); }
    public AudioClip getAudioClip(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showDocument(URL url) {}
    public void showDocument(URL url, String target) {}
    /**
     * setStream discards the stream, so getStream gives null and getStreamKeys is empty, while the
     * real context keeps streams by key.
     */
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
