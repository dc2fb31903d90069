/*
 * Tests ReflectiveXmlHandler against XML files written into a temporary folder, which becomes
 * AppConfig.RESOURCES_PATH for the test. Static configuration fields that the loads overwrite are
 * saved before each test and written back after it. The Screen is also given a scene, so sprites
 * cut from composites can be clipped. One test loads project settings straight through
 * ReflectiveXmlHandler.load; the others go through ResourceLoader.loadResources and inspect the
 * ResourceInfo in AppConfig.resourceRepo, including what happens when the XML is malformed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;
import org.xml.sax.InputSource;

/**
 * ReflectiveXmlHandler, over XmlParser, fills ProjectConfig from a projectsettings.xml and a
 * ResourceInfo from a resources XML, through the calls the program makes to read them.
 */
public class ReflectiveXmlHandlerTest {

    /**
     * Holds the XML files each test writes; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Saved copies of the statics the tests change, restored in restoreStatics so later tests see
     * the values they had before.
     */
    private String resourcesPath;
    private ResourceLoader2 resourceRepo;
    private int projectType;
    private boolean isUhd;
    private String serverLogIP;
    private int[] subTierCloseKeys;
    private int studioType;
    private int loaderType;
    /**
     * Scene that Screen held before the test, put back after it.
     */
    private HScene scene;

    @Before
    public void saveStatics() {
        // the sprites ResourceLoader2 cuts from a composite are clipped to the screen: set it up as
        // StandardMenuXlet.initXlet and initUi do
        scene = Screen.getScene();
        Screen.setContainer(HSceneFactory.getInstance().getBestScene(new HSceneTemplate()));
        Screen.init();
        resourcesPath = AppConfig.RESOURCES_PATH;
        resourceRepo = AppConfig.resourceRepo;
        projectType = ProjectConfig.PROJECT_TYPE;
        isUhd = ProjectConfig.IS_UHD;
        serverLogIP = AppConfig.serverLogIP;
        subTierCloseKeys = ProjectConfig.subTierCloseMenuButtonKeyCode;
        studioType = ProjectConfig.StudioType;
        loaderType = ProjectConfig.LoaderType;
        // The trailing separator is needed because file names are appended to this path directly,
        // as the settings test does when it opens its file.
        AppConfig.RESOURCES_PATH = folder.getRoot().getPath() + File.separator;
        // Starts each test without a repository, so the repository read after a load can only come
        // from this test's files.
        AppConfig.resourceRepo = null;
    }

    @After
    public void restoreStatics() {
        // The test's Screen is torn down before the saved scene is put back as its container.
        Screen.destroy();
        Screen.setContainer(scene);
        AppConfig.RESOURCES_PATH = resourcesPath;
        AppConfig.resourceRepo = resourceRepo;
        ProjectConfig.PROJECT_TYPE = projectType;
        ProjectConfig.IS_UHD = isUhd;
        AppConfig.serverLogIP = serverLogIP;
        ProjectConfig.subTierCloseMenuButtonKeyCode = subTierCloseKeys;
        ProjectConfig.StudioType = studioType;
        ProjectConfig.LoaderType = loaderType;
    }

    @Test
    public void projectSettingsFillProjectConfig() throws IOException {
        write(AppConfig.DEFAULT_CONFIGURATION_FILENAME,
                "<projectsettings>\n"
                + "<PROJECT_TYPE> 3 </PROJECT_TYPE>\n"
                + "<IS_UHD>true</IS_UHD>\n"
                + "<serverLogIP>\n  10.1.2.3  \n</serverLogIP>\n"
                + "<subTierCloseMenuButtonKeyCode>461</subTierCloseMenuButtonKeyCode>\n"
                + "<subTierCloseMenuButtonKeyCode>27</subTierCloseMenuButtonKeyCode>\n"
                + "<NoSuchSetting><LoaderType>4</LoaderType></NoSuchSetting>\n"
                + "<StudioType>2</StudioType>\n"
                + "</projectsettings>\n");
        // Set to values unlike the file's so the assertions prove where values came from: IS_UHD
        // must turn true from the file, and LoaderType must stay 1.
        ProjectConfig.IS_UHD = false;
        ProjectConfig.LoaderType = 1;

        // the call StandardMenuXlet.loadConfiguration makes
        ReflectiveXmlHandler.load(new InputSource(new FileInputStream(AppConfig.RESOURCES_PATH + AppConfig.DEFAULT_CONFIGURATION_FILENAME)), new ProjectConfig(), "_attr_");

        // The text " 3 " is trimmed before conversion, as are the spaces and newlines around the
        // IP address.
        assertEquals(3, ProjectConfig.PROJECT_TYPE);
        assertTrue(ProjectConfig.IS_UHD);
        assertEquals("10.1.2.3", AppConfig.serverLogIP);
        // A repeated element fills an array field in document order.
        assertArrayEquals(new int[] { 461, 27 }, ProjectConfig.subTierCloseMenuButtonKeyCode);
        // the unknown element is skipped with its content, and reading goes on after it
        assertEquals(1, ProjectConfig.LoaderType);
        assertEquals(2, ProjectConfig.StudioType);
    }

    @Test
    public void resourcesXmlFillsResourceInfo() throws IOException {
        write("resources_test.xml",
                "<resources>\n"
                + "  <composite name=\"menu_test\">\n"
                + "    <image name=\"play_n\" x=\"10\" y=\"20\" width=\"30\" height=\"40\"/>\n"
                + "    <image><name>play_s</name><x>50</x><y>60</y><width>70</width><height>80</height><hasTransparency>1</hasTransparency></image>\n"
                + "    <group name=\"scenes\">\n"
                + "      <image name=\"scene_01\" x=\"0\" y=\"100\" width=\"435\" height=\"273\"/>\n"
                + "      <image name=\"scene_02\" x=\"435\" y=\"100\" width=\"435\" height=\"273\"/>\n"
                + "    </group>\n"
                + "    <font name=\"timecode\" letterlist=\"01\" spacewidth=\"12\" linespacing=\"16\" globalshift=\"0\">\n"
                + "      <image name=\"timecode_0\" x=\"368\" y=\"2178\" width=\"12\" height=\"16\" hasTransparency=\"1\"/>\n"
                + "      <image name=\"timecode_1\" x=\"380\" y=\"2178\" width=\"12\" height=\"16\" hasTransparency=\"1\"/>\n"
                + "    </font>\n"
                + "  </composite>\n"
                + "  <composite name=\"common\">\n"
                + "    <image name=\"arrow_left\" x=\"1782\" y=\"2091\" width=\"25\" height=\"32\"/>\n"
                + "  </composite>\n"
                + "</resources>\n");

        // Reads resources_test.xml from RESOURCES_PATH, and the result is read back from
        // AppConfig.resourceRepo.
        ResourceLoader.getInstance().loadResources("resources_test.xml");

        ResourceInfo info = AppConfig.resourceRepo.getResourceInfo();
        // Composites, images, groups and fonts keep document order.
        assertEquals(2, info.composite.length);
        FontPack menu = info.composite[0];
        assertEquals("menu_test", menu.name);
        assertEquals("common", info.composite[1].name);
        assertEquals("arrow_left", info.composite[1].image[0].name);

        assertEquals(2, menu.image.length);
        assertRegion(menu.image[0], "play_n", 10, 20, 30, 40, false);
        // play_s is written with child elements rather than attributes and fills the same fields;
        // hasTransparency 1 maps to true, and when it is absent, as for play_n, the flag is false.
        assertRegion(menu.image[1], "play_s", 50, 60, 70, 80, true);

        assertEquals(1, menu.group.length);
        assertEquals("scenes", menu.group[0].name);
        assertEquals(2, menu.group[0].image.length);
        assertRegion(menu.group[0].image[1], "scene_02", 435, 100, 435, 273, false);

        assertEquals(1, menu.font.length);
        FontDescriptor font = menu.font[0];
        assertEquals("timecode", font.name);
        assertEquals("01", font.letterlist);
        assertEquals(12, font.spacewidth);
        assertEquals(16, font.linespacing);
        // Fields with no attribute or element stay null, such as shiftfile here and sound for the
        // whole file.
        assertNull(font.shiftfile);
        assertEquals(2, font.image.length);
        assertRegion(font.image[0], "timecode_0", 368, 2178, 12, 16, true);
        assertNull(info.sound);
    }

    @Test
    public void malformedResourcesXmlIsReportedWhereTheLoaderCatchesIt() throws IOException {
        // A good file is loaded first so the test can show that a failed load leaves the earlier
        // resources in place.
        write("resources_good.xml", "<resources><composite name=\"menu_good\"/></resources>\n");
        ResourceLoader.getInstance().loadResources("resources_good.xml");
        write("resources_bad.xml",
                "<resources>\n"
                + "  <composite name=\"common\">\n"
                + "    <image name=\"arrow_left\" x=\"1782\" y=\"2091\" width=\"25\" height=\"32\">\n"
                + "  </composite>\n"
                + "</resources>\n");

        // The test expects the failure to be printed to System.err rather than thrown; the stream
        // is captured here and restored in finally even if the load throws.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            ResourceLoader.getInstance().loadResources("resources_bad.xml");
        } finally {
            System.setErr(err);
        }

        String report = printed.toString();
        // The report must contain the exception class followed by ": " and must name frames in
        // XmlParser.parse and ResourceLoader.readResourceInfo; those checks use > 0 because a
        // frame cannot be the first text.
        assertTrue(report, report.indexOf(XmlParseException.class.getName() + ": ") >= 0);
        assertTrue(report, report.indexOf("at " + XmlParser.class.getName() + ".parse") > 0);
        assertTrue(report, report.indexOf("at " + ResourceLoader.class.getName() + ".readResourceInfo") > 0);
        // the resources loaded before stay
        assertEquals("menu_good", AppConfig.resourceRepo.getResourceInfo().composite[0].name);
    }

    /**
     * Compares each field of an ImageRegion with the expected name, position, size and
     * transparency flag.
     */
    private static void assertRegion(ImageRegion region, String name, int x, int y, int width, int height, boolean transparency) {
        assertEquals(name, region.name);
        assertEquals(x, region.x);
        assertEquals(y, region.y);
        assertEquals(width, region.width);
        assertEquals(height, region.height);
        assertEquals(transparency, region.hasTransparency);
    }

    /**
     * Writes the named file into the temporary folder with an XML declaration prepended, encoding
     * the text as UTF-8 to match that declaration.
     */
    private void write(String name, String body) throws IOException {
        Writer out = new OutputStreamWriter(new FileOutputStream(new File(folder.getRoot(), name)), "UTF-8");
        try {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body);
        } finally {
            out.close();
        }
    }
}
