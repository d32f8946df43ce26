// Stand-in server: loads seed.txt, the data the app needs and never creates (one row a line: table|col=value|...).
package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class Seed {
    static void load(File file) throws Exception {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|");
            String[] kv = new String[(parts.length - 1) * 2];
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                kv[(i - 1) * 2] = parts[i].substring(0, eq);
                kv[(i - 1) * 2 + 1] = parts[i].substring(eq + 1);
            }
            BolaServer.add(parts[0], kv);
        }
    }
}
