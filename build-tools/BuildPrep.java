// Build step run by exec-maven-plugin (generate-sources), with `java build-tools/BuildPrep.java key=value ...`.
// 1. Copies src/main/java, less the files and folders named in out-of-build.txt, to the folder that kotlinc
//    and javac compile, so that both compile the same set.
// 2. Unpacks every AAR that Maven copied: classes.jar and libs/*.jar into target/classes (test-only AARs into
//    target/test-classes), and a copy of res/ rewritten for Debian's aapt (v1).
// 3. Runs aapt over the app's and the AARs' resources: resources.ap_ for Robolectric and R.java for the app
//    package and each library package; the checked-in R files of the app pin the ids they give.
// 4. Writes com/android/tools/test_config.properties, through which Robolectric finds manifest and resources.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state is static. main fills opt from the arguments. unpackAar records in unpacked, for each
 * classes folder, the jar entries that the AARs put there. removeStaleClasses reads that map, so
 * it must run only after the last unpackAar call.
 */
public class BuildPrep {
    /**
     * Every key except aapt is read without a default. pinR and extraPackages are checked first,
     * but other missing keys reach Paths.get or split as null and fail there.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Maps a classes or testClasses folder to every jar entry, as a slash-separated relative path,
     * that the AARs placed in it during this run or an earlier one.
     */
    static Map<Path, Set<String>> unpacked = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // The split is at the first '=', so "a=b=c" sets key a to "b=c". An argument with no
            // '=' gives -1, and substring(0, -1) then throws.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        copySources();
        Path work = Paths.get(opt.get("work"));
        Files.createDirectories(work);
        // Only the names in mainAars count, and every file is read from allAars. So an AAR listed
        // in allAars but missing from mainAars is unpacked into testClasses.
        Set<String> main = aarNames(opt.get("mainAars"));
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String name : aarNames(opt.get("allAars"))) {
            boolean isMain = main.contains(name);
            // The work folder drops the extension, so "foo-1.0.aar" unpacks to work/foo-1.0.
            Path dir = unpackAar(Paths.get(opt.get("allAars"), name), work.resolve(name.replaceAll("\\.aar$", "")),
                    Paths.get(opt.get(isMain ? "classes" : "testClasses")));
            // A test-only AAR adds classes but gives aapt no resources and no R package.
            if (!isMain) continue;
            Path res = dir.resolve("res-aapt1");
            if (Files.isDirectory(res)) resDirs.add(res);
            Path rtxt = dir.resolve("R.txt");
            // An AAR whose R.txt is missing or empty declares no resources, so no R class is
            // generated for its package.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        // This runs once all AARs are unpacked, so each set holds the entries of every AAR that
        // shares that classes folder.
        for (Map.Entry<Path, Set<String>> e : unpacked.entrySet()) removeStaleClasses(e.getKey(), e.getValue());
        if (opt.containsKey("extraPackages")) packages.addAll(Arrays.asList(opt.get("extraPackages").split(",")));
        // runAapt writes the apk whose path writeTestConfig then records, so the two must run in
        // this order.
        runAapt(work, resDirs, packages);
        writeTestConfig();
    }

    // ---- 1. sources ----

    static void copySources() throws IOException {
        Path src = Paths.get(opt.get("sources")), out = Paths.get(opt.get("includedSources"));
        Set<String> left = new HashSet<>();
        // Blank lines and lines starting with '#' are skipped. Trailing slashes are cut, so "a/b/"
        // matches the folder a/b as isLeftOut walks up to it.
        for (String line : Files.readAllLines(Paths.get(opt.get("outOfBuild")))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) left.add(line.replaceAll("/+$", ""));
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            // The stream is iterated through an Iterable cast so that the loop body can throw
            // checked IOExceptions.
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // Separators become '/' so that entries from out-of-build.txt match on any
                // platform.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (isLeftOut(rel, left)) continue;
                Path dest = out.resolve(rel);
                // The file is recorded before the unchanged check, so a copy that is skipped is
                // still not deleted by the clean-up at the end.
                wanted.add(dest);
                // COPY_ATTRIBUTES keeps the source's modification time. So on the next run an
                // unchanged file matches in size and time and is not copied again.
                if (Files.exists(dest) && Files.size(dest) == Files.size(p)
                        && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(p))) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // stubs/<library>/ (stand-ins for outside libraries) join the main sources; the servers are test sources
        Path stubs = Paths.get(opt.get("stubs"));
        Set<String> testOnly = new HashSet<>(Arrays.asList(opt.get("testStubs").split(",")));
        if (Files.isDirectory(stubs))
            try (Stream<Path> libs = Files.list(stubs)) {
                for (Path lib : (Iterable<Path>) libs.filter(Files::isDirectory).sorted()::iterator) {
                    if (testOnly.contains(lib.getFileName().toString())) continue;
                    try (Stream<Path> s = Files.walk(lib)) {
                        for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                            // The path is taken relative to the library folder, so
                            // stubs/foo/com/x/A.java lands at com/x/A.java in the output.
                            Path dest = out.resolve(lib.relativize(p).toString());
                            // A path already in wanted comes either from src/main/java or from an
                            // earlier stub, so two sources would claim the same output file.
                            if (!wanted.add(dest)) throw new IOException(p + " stands in src/main/java or another stub too");
                            Files.createDirectories(dest.getParent());
                            Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                        }
                    }
                }
            }
        // Deletes output files that are no longer wanted: ones removed from the sources, newly
        // listed in out-of-build.txt, or from a test-only stub. Emptied folders stay.
        if (Files.isDirectory(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                    if (!wanted.contains(p)) Files.delete(p);
            }
        }
        System.out.println("BuildPrep: " + wanted.size() + " source files in the build, " + left.size() + " entries out of it");
    }

    /**
     * Tests the path itself and then each parent in turn. For "a/b/C.java" it checks "a/b/C.java",
     * then "a/b", then "a".
     */
    static boolean isLeftOut(String rel, Set<String> left) {
        for (String p = rel; p != null; p = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : null)
            if (left.contains(p)) return true;
        return false;
    }

    // ---- 2. AARs ----

    static Set<String> aarNames(String dir) throws IOException {
        // A TreeSet gives a fixed, sorted order. A missing folder gives an empty set.
        Set<String> names = new TreeSet<>();
        if (Files.isDirectory(Paths.get(dir)))
            try (Stream<Path> s = Files.list(Paths.get(dir))) {
                s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).forEach(names::add);
            }
        return names;
    }

    static Path unpackAar(Path aar, Path dir, Path classes) throws IOException {
        // The stamp includes the classes path, so moving an AAR between main and test scopes
        // forces it to unpack again.
        String stamp = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis() + ":" + classes;
        Path stampFile = dir.resolve(".stamp");
        Path classesStamp = classes.resolve(".aar-" + dir.getFileName());
        // classesStamp lives inside the classes folder. If that folder is wiped while the work
        // folder survives, the stamp is missing and the AAR unpacks again.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(classesStamp)) {
            // A reused unpack still reports its earlier entries from .entries, so
            // removeStaleClasses keeps them.
            unpacked.computeIfAbsent(classes, k -> new HashSet<>()).addAll(Files.readAllLines(dir.resolve(".entries")));
            return dir;
        }
        deleteTree(dir);
        Files.createDirectories(dir);
        unzip(Files.newInputStream(aar), dir, n -> true);
        Files.createDirectories(classes);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        List<String> entries = new ArrayList<>();
        for (Path jar : jars)
            unzip(Files.newInputStream(jar), classes, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class")
                    && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") && entries.add(n));
        Files.write(dir.resolve(".entries"), entries);
        unpacked.computeIfAbsent(classes, k -> new HashSet<>()).addAll(entries);
        if (Files.isDirectory(dir.resolve("res"))) rewriteRes(dir.resolve("res"), dir.resolve("res-aapt1"));
        // The stamps are written last. An unpack that stops partway leaves no matching stamp, so
        // it is repeated on the next run.
        Files.writeString(stampFile, stamp);
        Files.writeString(classesStamp, stamp);
        return dir;
    }

    // kotlinc and javac compile the whole set each time: what an earlier build left in classes/ besides the
    // libraries' classes goes, so that a file taken out of the build is not still found there
    static void removeStaleClasses(Path classes, Set<String> keep) throws IOException {
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = classes.relativize(p).toString().replace('\\', '/');
                // Keeps the .aar-* stamps and com/android/tools/, where the Robolectric config is
                // written. Everything else not listed is deleted, including classes compiled in
                // earlier runs.
                if (!keep.contains(rel) && !rel.startsWith(".aar-") && !rel.startsWith("com/android/tools/")) Files.delete(p);
            }
        }
    }

    /**
     * The filter may have side effects, as unpackAar's filter uses one to record names.
     */
    interface NameFilter { boolean take(String name); }

    static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
        // Closing the ZipInputStream also closes the stream passed in.
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Directory entries are skipped, and folders are made from each file's parent path
                // instead. Names containing ".." are not written.
                if (e.isDirectory() || !filter.take(e.getName()) || e.getName().contains("..")) continue;
                Path p = dest.resolve(e.getName());
                Files.createDirectories(p.getParent());
                // Files.copy reads from the ZipInputStream only up to the end of the current
                // entry.
                Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // aapt1 reads resources in the form aapt2 had before macros, <id> tags and fractions in <dimen>.
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Matches both a self-closing attr and one with a body, such as enum or flag children. The
     * lazy match stops at the first </attr>.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    static void rewriteRes(Path from, Path to) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        // The file list is collected once because the tree is scanned twice: first for macros,
        // then for rewriting.
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // Macros from every XML file are gathered before any file is rewritten, so a reference
        // resolves in whatever order the files are walked.
        for (Path p : files)
            if (p.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        for (Path p : files) {
            Path dest = to.resolve(from.relativize(p).toString());
            Files.createDirectories(dest.getParent());
            if (!p.toString().endsWith(".xml")) {
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(p);
            text = MACRO.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            if (p.getParent().getFileName().toString().startsWith("values")) {
                // Only values folders are rewritten. <id name="x"/> becomes an id item. <dimen
                // name="f">50%p</dimen> becomes a fraction item with the body 50%p. Overlayable
                // and staging-public-group blocks are removed.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>",
                                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>")
                        .replaceAll("(?s)<overlayable\\b.*?</overlayable>", "")
                        .replaceAll("(?s)<staging-public-group(-final)?\\b.*?</staging-public-group(-final)?>", "");
                text = fixStyleables(text);
            }
            Files.writeString(dest, text);
        }
    }

    /**
     * Within each declare-styleable, only the first attr with a given name is kept. For an
     * android: attr, the first format="..." is removed. So two copies of <attr name="android:text"
     * format="string"/> leave one copy, <attr name="android:text"/>.
     */
    static String fixStyleables(String text) {
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                String attr = a.group(0);
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceFirst("\\s+format=\"[^\"]*\"", "");
                // quoteReplacement is needed because the XML may hold '$' or '\', which
                // appendReplacement would otherwise read as group references.
                a.appendReplacement(body, Matcher.quoteReplacement(attr));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the file and throws if there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    // ---- 3. aapt ----

    static void runAapt(Path work, List<Path> libRes, List<String> packages) throws Exception {
        Path appRes = work.resolve("app-res-aapt1");
        // The rewritten app resources are rebuilt from scratch on each run, so files left from an
        // earlier run do not remain.
        deleteTree(appRes);
        Path res = Paths.get(opt.get("res"));
        if (Files.isDirectory(res)) rewriteRes(res, appRes);
        // The values folder is created even when the app has no res folder, because the generated
        // files are written there.
        Files.createDirectories(appRes.resolve("values"));
        // App resources come first, and the -S flags below follow this order.
        List<Path> all = new ArrayList<>(List.of(appRes));
        all.addAll(libRes);
        Map<String, Set<String>> defined = definedResources(all);

        // every @+id/ of all res dirs and every pinned id, declared once in the app res
        Set<String> ids = new TreeSet<>();
        // Ids are collected from every resource folder, the libraries' included, so each is
        // declared once in the app resources.
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path dir : all)
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                    Matcher m = plusId.matcher(Files.readString(p));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        StringBuilder pub = new StringBuilder();
        if (opt.containsKey("pinR"))
            for (String dir : opt.get("pinR").split(","))
            for (String[] r : pinnedIds(Paths.get(dir))) {
                // Pinned ids are always declared and published. Other pinned entries are published
                // only when some resource folder defines them. For example,
                // ["string","old","0x7f0e0001"] is dropped if no folder defines the string old.
                if (r[0].equals("id")) ids.add(r[1]);
                else if (!defined.getOrDefault(r[0], Set.of()).contains(r[1])) continue;
                pub.append("  <public type=\"").append(r[0]).append("\" name=\"").append(r[1]).append("\" id=\"").append(r[2]).append("\"/>\n");
            }
        // Ids the app resources already declare are removed so that none is declared twice.
        ids.removeAll(appOwnIds(appRes));
        StringBuilder idXml = new StringBuilder("<resources>\n");
        for (String id : ids) idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(appRes.resolve("values/zz_aapt1_generated_ids.xml"), idXml.append("</resources>\n"));
        Files.writeString(appRes.resolve("values/zz_pinned_public.xml"), "<resources>\n" + pub + "</resources>\n");

        Path gen = Paths.get(opt.get("gen"));
        deleteTree(gen);
        Files.createDirectories(gen);
        // aapt comes from the aapt option or else from the PATH. -m puts R.java under package
        // folders in -J, and --auto-add-overlay accepts resources that the first folder lacks.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", opt.get("manifest"), "-I", opt.get("framework"), "-J", gen.toString(), "-F", opt.get("apk")));
        for (Path dir : all) { cmd.add("-S"); cmd.add(dir.toString()); }
        if (Files.isDirectory(Paths.get(opt.get("assets")))) { cmd.add("-A"); cmd.add(opt.get("assets")); }
        // A TreeSet removes duplicates and sorts the packages, which aapt takes joined with ':'.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", new TreeSet<>(packages))); }
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so the process cannot stall on a full pipe. The
        // output is printed only if aapt fails.
        String out = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (proc.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed; the command is in " + work.resolve("aapt-command.txt"));
        }
    }

    // [type, name, 0x id] of every field of the checked-in R.java (nested classes) and R$type.java files
    static List<String[]> pinnedIds(Path dir) throws IOException {
        List<String[]> out = new ArrayList<>();
        Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{");
        Pattern field = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        try (Stream<Path> s = Files.list(dir)) {
            for (Path p : (Iterable<Path>) s.sorted()::iterator) {
                String name = p.getFileName().toString();
                // Only R.java and files named like R$string.java are read. For R$string.java the
                // type is taken from the name, here string.
                if (!name.matches("R(\\$\\w+)?\\.java")) continue;
                String type = name.contains("$") ? name.substring(2, name.length() - 5) : null;
                for (String line : Files.readAllLines(p)) {
                    Matcher c = cls.matcher(line);
                    // In R.java the type is the most recent nested class declared, other than R
                    // itself. Fields before the first nested class are skipped.
                    if (type == null || name.equals("R.java")) if (c.find() && !c.group(1).equals("R")) type = c.group(1);
                    Matcher f = field.matcher(line);
                    if (f.find() && type != null)
                        out.add(new String[] {type, f.group(1), String.format("0x%08x", Long.decode(f.group(2)).intValue())});
                }
            }
        }
        return out;
    }

    static Map<String, Set<String>> definedResources(List<Path> dirs) throws IOException {
        Map<String, Set<String>> out = new HashMap<>();
        Pattern values = Pattern.compile("<(item\\s+type=\"(\\w+)\"|plurals|drawable|string|color|dimen|style|attr|bool|integer|fraction|array|string-array|integer-array)\\s[^>]*?name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"(\\w+)\"");
        for (Path dir : dirs)
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
                for (Path sub : ds) {
                    // The type is the folder name before the first '-', so drawable-hdpi gives
                    // drawable and values-v21 gives values.
                    String type = sub.getFileName().toString().split("-")[0];
                    try (Stream<Path> s = Files.list(sub)) {
                        for (Path f : (Iterable<Path>) s::iterator) {
                            String n = f.getFileName().toString();
                            if (!type.equals("values")) {
                                // File resources are named up to the first dot, so ic_x.9.png
                                // gives ic_x.
                                out.computeIfAbsent(type, k -> new HashSet<>()).add(n.substring(0, n.indexOf('.') < 0 ? n.length() : n.indexOf('.')));
                                continue;
                            }
                            Matcher m = values.matcher(Files.readString(f));
                            while (m.find()) {
                                // <item name= type=> takes its type from group 5, and <item type=>
                                // from group 2. string-array and integer-array both count as
                                // array, and any other tag is its own type.
                                String t = m.group(4) != null ? m.group(5) : m.group(2) != null ? m.group(2)
                                        : m.group(1).endsWith("array") ? "array" : m.group(1);
                                String nm = m.group(4) != null ? m.group(4) : m.group(3);
                                out.computeIfAbsent(t, k -> new HashSet<>()).add(nm);
                            }
                        }
                    }
                }
            }
        return out;
    }

    static Set<String> appOwnIds(Path appRes) throws IOException {
        Set<String> out = new HashSet<>();
        Pattern id = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"");
        try (Stream<Path> s = Files.walk(appRes)) {
            // Only files in values folders are read. This runs before the generated id file is
            // written, and appRes was emptied at the start of runAapt.
            for (Path p : (Iterable<Path>) s.filter(f -> f.getParent().getFileName().toString().startsWith("values"))::iterator) {
                Matcher m = id.matcher(Files.readString(p));
                while (m.find()) out.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
        }
        return out;
    }

    // ---- 4. Robolectric ----

    static void writeTestConfig() throws IOException {
        Path cfg = Paths.get(opt.get("testConfig"));
        Files.createDirectories(cfg.getParent());
        // Absolute paths let Robolectric find the manifest and apk whatever the working directory
        // of the tests. The package is read from the same manifest.
        Files.writeString(cfg, "android_merged_manifest=" + Paths.get(opt.get("manifest")).toAbsolutePath() + "\n"
                + "android_resource_apk=" + Paths.get(opt.get("apk")).toAbsolutePath() + "\n"
                + "android_custom_package=" + manifestPackage(Paths.get(opt.get("manifest"))) + "\n");
    }

    /**
     * A missing folder is a no-op. Files are deleted as they are visited, and each folder only
     * after its contents.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        Files.walkFileTree(dir, new SimpleFileVisitor<>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }
}
