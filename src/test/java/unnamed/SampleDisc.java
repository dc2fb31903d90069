package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import launcher.Launcher;

/**
 * The sample disc copied to a temp folder with settings added to its projectsettings.xml, started through
 * the launcher; the running app's statics are read through its class loader.
 */
final class SampleDisc {

    final File dir;
    Launcher launcher;

    SampleDisc(File tempFolder, String... settings) throws IOException {
        dir = new File(tempFolder, "disc");
        final Path from = new File("disc").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path to = dir.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        StringBuilder added = new StringBuilder();
        for (int i = 0; i + 1 < settings.length; i += 2)
            added.append('<').append(settings[i]).append('>').append(settings[i + 1]).append("</").append(settings[i]).append(">\n");
        Path xml = res("projectsettings.xml").toPath();
        String text = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
        Files.write(xml, text.replace("</projectsettings>", added + "</projectsettings>").getBytes(StandardCharsets.UTF_8));
    }

    File res(String name) {
        return new File(dir, "BDMV/JAR/03001/" + name);
    }

    SampleDisc start() {
        launcher = Launcher.start(dir.getPath());
        return this;
    }

    void stop() {
        if (launcher != null) launcher.stop();
        launcher = null;
    }

    Class<?> cls(String name) throws ClassNotFoundException {
        return Class.forName("unnamed." + name, true, launcher.appClassLoader());
    }

    Object get(String className, String field) throws Exception {
        Field f = cls(className).getField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    Object call(Object o, String method) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(method);
                m.setAccessible(true);
                return m.invoke(o);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** The PresentationManager's current presentation, or null. */
    Object currentPresentation() throws Exception {
        Object pm = cls("PresentationManager").getMethod("getInstance").invoke(null);
        return call(pm, "getCurrent");
    }

    static int freeUdpPort() throws IOException {
        try (DatagramSocket s = new DatagramSocket()) {
            return s.getLocalPort();
        }
    }

    /** Polls until the condition holds or the time runs out. */
    static boolean waitFor(long timeoutMs, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            Boolean ok;
            try {
                ok = condition.call();
            } catch (RuntimeException e) {
                ok = false;
            }
            if (ok != null && ok) return true;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
