package txtparser;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Main {

    public static void main(String[] args) {

        if (args.length == 0) {
            System.err.println("No file path argument provided. Please provide full path to text file to be cleaned.");
            System.exit(1);
        }

        Path path = Paths.get(args[0]);
        FileManager fileManager = new FileManager();

        List<String> lines = null;
        try {
            List<String> output = new ArrayList<String>(500);

            lines = fileManager.readLines(path.toAbsolutePath());

            for (String line : lines) {
                line = removeMethodType(line);

                // Lines mentioning java or Java are skipped entirely.
                if (line.contains("java") || line.contains("Java"))
                    continue;

                String calls[] = line.split(" ");

                String className = "";

                for (String call : calls) {
                    String classAndMethod[] = call.split(":");

                    // only the part before the first ':' is inspected
                    for (int i = 0; i < 1; i++) {
                        String cam = classAndMethod[i];
                        String parts[] = cam.split("\\.");
                        for (String part : parts) {
                            // Keeps only dot-separated parts starting with an uppercase letter and
                            // holding no parentheses, taken as class names.
                            if (!part.matches("^[A-Z].*") || part.contains("(") || part.contains(")"))
                                continue;

                            String p = part;
                            int ic = part.indexOf('$');

                            // drop the inner class suffix
                            if (ic != -1) {
                                p = part.substring(0, ic);
                            }

                            // The first name is followed by a space and later names are appended
                            // after one space each, so the split below yields every name.
                            if (className.isEmpty()) {
                                className += p + " ";
                            } else {
                                className = className.trim() + " " + p;
                            }
                        }
                    }
                }

                if (!output.contains(className)) {
                    output.add(className);
                    String[] classNames = className.split(" ");
                    // Printed only when at least two different class names were found; output is
                    // added to above, so each pair is printed only the first time it is seen.
                    if (classNames.length > 1 && !classNames[0].equals(classNames[1])) {
                        System.out.println(className);
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Could not find file");
            System.exit(1);
        }
    }

    // strips the two-character prefix from the line
    private static String removeMethodType(String line) {
        // Lines of two characters or fewer are returned unchanged.
        if (line.length() > 2) {
            line = line.substring(2);
        }

        return line;
    }
}
