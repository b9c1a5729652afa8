/*
 * Puts each AAR's classes on the class path and compiles the app's and the AARs' resources into
 * one resource table, then gives each library an R class with the app's final ids. main reads the
 * two AAR lists, unpacks each AAR through unpack and unzip, and rewrites main AARs' resources
 * through fixRes. It then runs aapt once over the app's res and those copies, and reads the R.txt
 * that aapt writes. writeR uses that table to build each library's R.java, so aapt must finish
 * first.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step that Maven has no plugin for: puts the classes of each AAR dependency on the class
 * path (main ones into target/classes, test-only ones into target/test-classes), links the app's
 * and the AARs' resources with Debian's aapt, writes the R classes of the libraries whose code
 * reads its own R, and the properties Robolectric reads.
 * Run as: java tools/Aar.java <basedir> <target>
 */
public class Aar {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory, holding src/main; args[1] is the build output
        // directory, holding the AAR lists and receiving everything written.
        Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        List<Path> main = list(target.resolve("aars-main.txt"));
        List<Path> test = list(target.resolve("aars-test.txt"));
        // An AAR on both lists is dropped from the test list, so it is unpacked only once, into
        // target/classes.
        test.removeAll(main);
        Path work = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        // Keyed by manifest package, so a second AAR declaring the same package replaces the first
        // one's R.txt; insertion order keeps the R generation order stable.
        Map<String, Path> rTxts = new LinkedHashMap<>();
        for (Path aar : main) {
            Path dir = unpack(aar, work, target.resolve("classes"));
            Path res = dir.resolve("res");
            // Only a res folder with at least one entry goes to aapt, and aapt reads the rewritten
            // copy rather than the original.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(fixRes(res, dir.resolve("res-aapt1")));
            Path manifest = dir.resolve("AndroidManifest.xml"), rTxt = dir.resolve("R.txt");
            // An AAR with an empty or absent R.txt, or with no package attribute in its manifest,
            // gets no R class.
            if (Files.exists(manifest) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) rTxts.put(m.group(1), rTxt);
            }
        }
        // Test-only AARs contribute classes alone; their resources are neither linked nor given an
        // R.
        for (Path aar : test) unpack(aar, work, target.resolve("test-classes"));

        Path rOut = target.resolve("generated-sources/r");
        Files.createDirectories(rOut);
        // -m writes R.java under package folders in rOut, and --auto-add-overlay lets the extra -S
        // folders add new resources. --output-text-symbols writes target/R.txt, which the loop at
        // 402 reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-J", rOut.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", target.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before any R is generated from a missing or partial
        // R.txt.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Maps "class name" to "type value". For example, "int[] styleable Foo { 0x1, 0x2 }" gives
        // the key "styleable Foo" and the value "int[] { 0x1, 0x2 }"; the limit of 4 keeps the
        // array's spaces inside the value.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            values.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        for (Map.Entry<String, Path> e : rTxts.entrySet()) {
            // No library R is generated for com.android.wopl, the package named to Robolectric as
            // the custom package below.
            if (e.getKey().equals("com.android.wopl")) continue;
            writeR(e.getKey(), Files.readAllLines(e.getValue()), values, rOut);
        }

        Files.createDirectories(target.resolve("tmp")); // the tests' java.io.tmpdir
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Robolectric takes the manifest, the linked resources.ap_ and the package from this file
        // on the test class path.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.android.wopl\n");
    }

    /**
     * The file holds paths joined by the platform path separator. A missing file gives an empty
     * list, and empty segments are skipped.
     */
    static List<Path> list(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) if (!s.isEmpty()) out.add(Paths.get(s));
        return out;
    }

    /** Unzips the AAR and copies the contents of its classes.jar and libs/*.jar into classes. */
    static Path unpack(Path aar, Path work, Path classes) throws IOException {
        // The unpack folder is named after the AAR file without ".aar". If it already exists, it
        // is reused without unzipping again.
        Path dir = work.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        if (!Files.exists(dir)) unzip(Files.newInputStream(aar), dir, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (var s = Files.list(dir.resolve("libs"))) { s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add); }
        // Later jars overwrite same-named entries in classes. Jar manifests and module-info.class
        // are left out of the merged folder.
        for (Path jar : jars)
            unzip(Files.newInputStream(jar), classes, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
        return dir;
    }

    interface Filter { boolean keep(String name); }

    /**
     * Directory entries are skipped, and each file's parent folders are created on demand.
     */
    static void unzip(InputStream in, Path to, Filter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt1 does not read some aapt2-era resource syntax: rewrites it in a copy. */
    static Path fixRes(Path res, Path out) throws IOException {
        // An existing copy is reused as it is, so changes in res after the first run are not
        // picked up.
        if (Files.exists(out)) return out;
        try (var files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
                String s = Files.readString(f);
                // Rewrites a bare <id name="x"/> to <item type="id" name="x"/>.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Removes the format from redeclared android: attributes, whether format comes
                // after the name (this line) or before it (next line).
                s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                s = s.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                // In layouts, "@id/x" becomes "@+id/x", so a layout may declare the id it
                // references.
                if (f.getParent().getFileName().toString().startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");
                Files.writeString(dest, s);
            }
        }
        return out;
    }

    /** A library's R with the symbols its R.txt lists and the app's final values. */
    static void writeR(String pkg, List<String> symbols, Map<String, String> values, Path rOut) throws IOException {
        // The TreeMap orders the nested type classes by name, such as anim before id before
        // styleable.
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            if (f.length < 3) continue;
            String v = values.get(f[1] + " " + f[2]);
            // A symbol missing from the app's linked table is left out of the library's R.
            if (v == null) continue;
            String[] tv = v.split(" ", 2);
            // For example, the line "int id foo 0x7f010000" becomes "public static final int foo =
            // 0x7f010000;" in class id. Arrays get "new int[] " before their braces.
            String value = tv[0].equals("int[]") ? "new int[] " + tv[1] : tv[1];
            byType.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(tv[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        src.append("}\n");
        // The package's dots become folders under rOut, for example a.b gives a/b/R.java.
        Path file = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }
}
