/*
 * Reads a whole text file, decoded as UTF-16, into a list holding one string per line, then prints
 * how many lines were read.
 */
package txtparser;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FileManager {

    public List<String> readLines(Path filepath) throws IOException {
        List<String> lines = new ArrayList<String>(500);

        BufferedReader reader = Files.newBufferedReader(filepath, StandardCharsets.UTF_16);

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            // Closing in finally releases the file even when readLine throws partway through.
            reader.close();
        }

        System.out.println(lines.size() + " lines read from " + filepath.toString());

        return lines;
    }
}
