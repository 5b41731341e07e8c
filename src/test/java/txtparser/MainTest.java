/*
 * Tests Main in two ways: in-process with standard output captured, to compare the exact printed
 * text, and in a child JVM, to read its exit status and standard error when no input file can be
 * opened.
 */
package txtparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void printsEachPairOfDifferentClassesOnce() throws Exception {
        Path file = folder.newFile("calls.txt").toPath();
        // Written as UTF-16. The M lines and the same-class pair Foo/Foo$1 are expected to print
        // nothing, while Foo and Bar, linked twice, print once.
        Files.write(file, Arrays.asList(
                "M:a.Foo:run() (O)b.Bar:<init>()",
                "C:a.Foo b.Bar",
                "C:a.Foo a.Foo$1",
                "M:a.Foo:run() (M)java.util.List:size()",
                "C:b.Bar$1 c.Baz",
                "X"), StandardCharsets.UTF_16);

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // The original stream is restored in finally, so a failure in main cannot leave later
        // output going into the buffer.
        System.setOut(new PrintStream(buffer, true));
        try {
            Main.main(new String[] { file.toString() });
        } finally {
            System.setOut(stdout);
        }

        // %n is the platform line separator; b.Bar$1 is expected to appear as Bar.
        assertEquals(String.format("6 lines read from %s%nFoo Bar%nBar Baz%n", file), buffer.toString());
    }

    @Test
    public void exitsWithOneAndSaysWhyWhenNoFileCanBeRead() throws Exception {
        assertFails("No file path argument provided.");
        assertFails("Could not find file", new File(folder.getRoot(), "missing.txt").getPath());
    }

    private static void assertFails(String message, String... args) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Uses the same JVM and class path as the test run.
        List<String> command = new ArrayList<String>(Arrays.asList(java, "-cp", System.getProperty("java.class.path"), "txtparser.Main"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).start();

        // The \A delimiter makes next() return the whole stream; reading it fully before waitFor
        // keeps the child from blocking on a full pipe.
        String stderr = new Scanner(process.getErrorStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals(1, process.waitFor());
        assertTrue(stderr, stderr.contains(message));
    }
}
