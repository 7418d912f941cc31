import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource/AAR step of the Maven build, run by exec-maven-plugin in generate-sources right after
 * maven-dependency-plugin has listed the resolved AARs (target/android/aars-main.txt: compile+runtime scope,
 * target/android/aars-all.txt: all scopes; both in Maven's classpath order).
 *
 *  1. unpacks every AAR to target/aar/NAME/ and its classes.jar into target/classes
 *     (test-only AARs: target/test-classes) - that is how AAR classes get onto Maven's classpath;
 *  2. rewrites the few AAPT2-only constructs in the AARs' res/ that aapt (1) rejects (class AarResFix);
 *  3. runs Debian's aapt with -I FRAMEWORK_RES: the app's R.java and the resource APK for Robolectric;
 *  4. writes R.java for every library package (only its own symbols, app's values);
 *  5. writes com/android/tools/test_config.properties for Robolectric;
 *  6. mirrors src/main/java into target/src-built, less the files listed in sources-not-built.txt (one path a
 *     line, relative to src/main/java): the source root that Kotlin and javac compile.
 *
 * Usage: java tools/AndroidBuild.java BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK
 */
public class AndroidBuild {
    public static void main(String[] a) throws Exception {
        Path base = Paths.get(a[0]).toAbsolutePath(), target = Paths.get(a[1]).toAbsolutePath();
        String appPackage = a[2];
        Path fw = Paths.get(a[3]);
        if (!Files.exists(fw)) throw new IllegalStateException("missing " + fw + " (Debian: apt-get install -y aapt android-framework-res)");
        Path android = target.resolve("android"), aarRoot = target.resolve("aar");
        List<String> main = readList(android.resolve("aars-main.txt")), all = readList(android.resolve("aars-all.txt"));
        List<String> aars = new ArrayList<>(main);
        for (String p : all) if (!main.contains(p)) aars.add(p);

        // 6. first: a file that left the build must not leave its old classes behind, so then start from scratch
        if (stageSources(base.resolve("src/main/java"), base.resolve("sources-not-built.txt"), target.resolve("src-built"))) {
            System.out.println("[android] files left the build: wiping target/aar, target/classes");
            for (String d : List.of("aar", "classes")) deleteTree(target.resolve(d));
            Files.deleteIfExists(android.resolve("aars.applied"));
        }

        // 1. AARs. When the list changes, start from scratch: classes of old AAR versions would stay in target/classes.
        String list = String.join("\n", main) + "\n--\n" + String.join("\n", all) + "\n";
        Path applied = android.resolve("aars.applied");
        if (Files.exists(applied) && !Files.readString(applied).equals(list)) {
            System.out.println("[android] AAR list changed: wiping target/aar, target/classes, target/test-classes");
            for (String d : List.of("aar", "classes", "test-classes")) deleteTree(target.resolve(d));
        }
        List<Path> dirs = new ArrayList<>();
        int unpacked = 0;
        for (String p : aars) {
            Path aar = Paths.get(p);
            Path dir = aarRoot.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            dirs.add(dir);
            if (Files.exists(dir.resolve(".done"))) continue;
            deleteTree(dir);
            unzip(aar, dir, null);
            if (Files.isDirectory(dir.resolve("res"))) AarResFix.fix(dir.resolve("res"));
            if (Files.exists(dir.resolve("libs")))
                throw new IllegalStateException(aar + ": libs/ in an AAR is not handled by this build");
            if (Files.exists(dir.resolve("classes.jar")))
                unzip(dir.resolve("classes.jar"), target.resolve(main.contains(p) ? "classes" : "test-classes"), AndroidBuild::classEntry);
            Files.writeString(dir.resolve(".done"), p);
            unpacked++;
        }
        if (!Files.exists(applied) || !Files.readString(applied).equals(list)) Files.writeString(applied, list);

        // 2.+3. aapt. -S: the app's res first (highest priority), then the AARs in Maven's order.
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), rDir = target.resolve("generated-sources/r");
        Path apk = android.resolve("resources.ap_"), appAssets = base.resolve("src/main/assets");
        Path assets = android.resolve("assets"); // src/main/assets merged with every AAR's assets/ (the app's win)
        List<Path> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res")));
        Map<String, List<Path>> libRtxt = new LinkedHashMap<>(); // package -> R.txt files of the AARs with that package
        for (Path dir : dirs) {
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path rtxt = dir.resolve("R.txt");
            if (pkg != null && !pkg.equals(appPackage) && Files.exists(rtxt) && Files.size(rtxt) > 0)
                libRtxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
        }
        List<Path> inputs = List.of(manifest, fw, applied, resDirs.get(0), appAssets);
        if (unpacked > 0 || !Files.exists(apk) || !Files.isDirectory(rDir) || newest(inputs) > Files.getLastModifiedTime(apk).toMillis()) {
            deleteTree(rDir);
            Files.createDirectories(rDir);
            deleteTree(assets);
            List<Path> assetDirs = new ArrayList<>(List.of(appAssets));
            for (Path dir : dirs) assetDirs.add(dir.resolve("assets"));
            for (Path from : assetDirs) {
                if (!Files.isDirectory(from)) continue;
                try (Stream<Path> s = Files.walk(from)) {
                    for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        Path to = assets.resolve(from.relativize(f).toString());
                        if (Files.exists(to)) continue;
                        Files.createDirectories(to.getParent());
                        Files.copy(f, to);
                    }
                }
            }
            List<String> cmd = new ArrayList<>(List.of(System.getProperty("aapt", "aapt"), "package", "-f", "-m",
                    "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString(), "-I", fw.toString(),
                    "-J", rDir.toString(), "-F", apk.toString(), "--output-text-symbols", android.toString()));
            if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
            for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
            Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
            run(cmd, android.resolve("aapt.log"));
            int fields = writeLibraryRClasses(android.resolve("R.txt"), libRtxt, rDir);
            System.out.println("[android] aapt: " + resDirs.size() + " res dirs; R classes for " + appPackage
                    + " and " + libRtxt.size() + " library packages (" + fields + " fields)");
        } else {
            System.out.println("[android] resources up to date");
        }

        // 5. Robolectric test config
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        String props = "# generated by tools/AndroidBuild.java\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + appPackage + "\n";
        if (!Files.exists(cfg) || !Files.readString(cfg).equals(props)) Files.writeString(cfg, props);
        System.out.println("[android] " + aars.size() + " AARs (" + unpacked + " unpacked)");
    }

    /** 6. target/src-built: every file of src/main/java but those on the list; copies only what changed.
     *  Returns whether a file that was staged before has left the build. */
    static boolean stageSources(Path src, Path listFile, Path out) throws IOException {
        Set<String> skip = new HashSet<>();
        if (Files.exists(listFile))
            for (String l : Files.readAllLines(listFile)) if (!l.isBlank() && !l.startsWith("#")) skip.add(l.trim());
        Set<Path> wanted = new HashSet<>();
        int built = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (skip.contains(rel)) continue;
                Path dest = out.resolve(rel);
                wanted.add(dest);
                built++;
                if (Files.exists(dest) && Files.size(dest) == Files.size(f) && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(f))) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        boolean removed = false;
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                if (!wanted.contains(f)) { Files.delete(f); removed = true; }
        }
        System.out.println("[android] sources: " + built + " files in the build, " + skip.size() + " not built yet (sources-not-built.txt)");
        return removed;
    }

    /**
     * 4. PKG/R.java for every library package, with only the symbols listed in that library's R.txt but the values
     * aapt assigned for the app (aapt --output-text-symbols). aapt's own --extra-packages would put every symbol of
     * the app into every library's R class (here ~1.1 million lines of Java).
     */
    static int writeLibraryRClasses(Path appRtxt, Map<String, List<Path>> libs, Path outDir) throws IOException {
        Map<String, String[]> values = new HashMap<>(); // "type name" -> {javaType, value}
        for (String l : Files.readAllLines(appRtxt)) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        int count = 0;
        for (Map.Entry<String, List<Path>> e : libs.entrySet()) {
            TreeMap<String, TreeMap<String, String>> byType = new TreeMap<>();
            for (Path rtxt : e.getValue()) {
                for (String l : Files.readAllLines(rtxt)) {
                    String[] f = l.split(" ", 4);
                    String[] v = f.length < 3 ? null : values.get(f[1] + " " + f[2]);
                    if (v == null) continue; // symbol of an older dependency version: dropped, as AGP does
                    byType.computeIfAbsent(f[1], k -> new TreeMap<>())
                            .put(f[2], "public static final " + v[0] + " " + f[2] + " = " + v[1] + ";");
                }
            }
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidBuild.java */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue().values()) { sb.append("        ").append(d).append("\n"); count++; }
                sb.append("    }\n");
            }
            Path out = outDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
        return count;
    }

    static List<String> readList(Path f) throws IOException {
        if (!Files.exists(f)) throw new IllegalStateException("missing " + f + " (written by maven-dependency-plugin:build-classpath)");
        return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator)).filter(s -> !s.isBlank()).collect(Collectors.toList());
    }

    /** which classes.jar entries go to the class output dir. */
    static boolean classEntry(String name) {
        return !name.startsWith("META-INF/") || name.endsWith(".kotlin_module") || name.startsWith("META-INF/services/");
    }

    interface Filter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                if (e.getName().startsWith("META-INF/services/") && Files.exists(out)) {
                    Files.write(out, in.readAllBytes(), StandardOpenOption.APPEND); // merge service files
                } else {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static long newest(List<Path> paths) throws IOException {
        long max = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : s.collect(Collectors.toList())) max = Math.max(max, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return max;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void run(List<String> cmd, Path log) throws IOException, InterruptedException {
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        } catch (IOException e) {
            throw new IOException("cannot run " + cmd.get(0) + " (Debian: apt-get install -y aapt)", e);
        }
        if (p.waitFor() != 0) {
            Files.readAllLines(log).stream().filter(l -> l.contains("rror")).limit(40).forEach(System.err::println);
            throw new IllegalStateException(cmd.get(0) + " failed, full log: " + log);
        }
    }
}

/**
 * The AAPT2-only resource syntax in this project's AARs that aapt (1) rejects:
 *  - {@code <id name="x"/>} in values (lifecycle 2.3, savedstate 1.1)  -> {@code <item type="id" name="x"/>}
 *  - {@code <attr name="android:x" format=".."/>} in a declare-styleable (constraintlayout 2.x): aapt 1 takes the
 *    format as a redefinition of the framework attribute ("has already been defined") -> format dropped
 *  - {@code @id/x} before the {@code @+id/x} in the same layout (material 1.4 time picker): aapt 1 cannot resolve
 *    such forward references -> every {@code @+id/} of the AAR is declared in values/zz_aapt1_ids.xml
 * (Inline {@code <aapt:attr>} XML, e.g. in material's avd_*_password drawables, aapt 1 handles by itself.)
 */
class AarResFix {
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");
    static final Pattern ITEM_ID = Pattern.compile("<item\\s[^>]*?(?:type=\"id\"[^>]*?name=\"([^\"]+)\"|name=\"([^\"]+)\"[^>]*?type=\"id\")");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    static void fix(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Set<String> ids = new TreeSet<>(), defined = new HashSet<>();
        for (Path f : xmls) {
            String t = Files.readString(f), o = t;
            if (f.getParent().getFileName().toString().startsWith("values")) {
                t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                t = STYLEABLE.matcher(t).replaceAll(s -> Matcher.quoteReplacement(ANDROID_ATTR.matcher(s.group())
                        .replaceAll(at -> Matcher.quoteReplacement(at.group().replaceAll("\\s+format=\"[^\"]*\"", "")))));
                for (Matcher m = ITEM_ID.matcher(t); m.find(); ) defined.add(m.group(1) != null ? m.group(1) : m.group(2));
            } else {
                for (Matcher m = PLUS_ID.matcher(t); m.find(); ) ids.add(m.group(1));
            }
            if (!t.equals(o)) Files.writeString(f, t);
        }
        ids.removeAll(defined);
        if (ids.isEmpty()) return;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/zz_aapt1_ids.xml"), sb.append("</resources>\n").toString());
    }
}
