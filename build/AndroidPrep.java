/*
 * Unpacks AARs into the class output folders and prepares Android resources for a Maven build in
 * one pass of main(). main() first deletes target/aars, target/res-app and
 * target/generated-sources/r from any earlier run. It then unpacks the AARs, rewrites their id
 * tags, and copies and flattens the app's resources. Only after that does it run aapt over the
 * prepared folders and derive the library R classes and the Robolectric properties from the R.java
 * aapt wrote. The order matters: aapt reads the rewritten files, and the R step needs aapt's
 * output and package names from the unpacked manifests.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the build, run by exec-maven-plugin in generate-sources (JDK 17 single-file program,
 * no dependencies). Maven cannot unpack or use AARs, and there is no Android SDK, so this:
 * 1. unzips each AAR to target/aars/NNN-name/ and puts its classes.jar and libs/*.jar into target/classes
 *    (test AARs: target/test-classes), which Maven already has on the class paths;
 * 2. rewrites the aapt2-only {@code <id name="x"/>} in the AARs' values to {@code <item type="id" name="x"/>};
 * 3. copies src/main/res to target/res-app, turning data-binding {@code <layout>} files into plain layouts;
 * 4. runs Debian's aapt once: target/resources.ap_ and the app's R.java (nested classes made non-final);
 * 5. writes for every library package a small R whose nested classes extend the app's (same ids);
 * 6. writes com/android/tools/test_config.properties, which tells Robolectric where manifest and apk are.
 * Arguments: basedir=DIR aars=A1:A2:.. testAars=T1:.. [aapt=aapt] [framework=.../framework-res.apk]
 */
public class AndroidPrep {
    /**
     * Matches both <id .../> and <id ...></id> with only whitespace inside, and needs whitespace
     * after "<id", so tags such as <identifier> are left alone. Group 1 keeps the attributes with
     * their leading space and drops the space before the close: <id name="a" /> becomes <item
     * type="id" name="a"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*(/>|>\\s*</id>)");

    public static void main(String[] argv) throws Exception {
        // Start time, used only for the elapsed milliseconds in the closing summary.
        long t0 = System.currentTimeMillis();
        // Each argument is split at its first '=', so a value may itself contain '='. A repeated
        // key keeps its last value, and an argument without '=' makes substring throw.
        Map<String, String> args = new HashMap<>();
        for (String a : argv) {
            int eq = a.indexOf('=');
            args.put(a.substring(0, eq), a.substring(eq + 1));
        }
        // The base folder is absolute and normalized, so every path passed to aapt and written
        // into the properties file is absolute.
        Path base = Paths.get(args.getOrDefault("basedir", ".")).toAbsolutePath().normalize();
        Path target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path aarsDir = target.resolve("aars"), resApp = target.resolve("res-app"), rDir = target.resolve("generated-sources/r");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path apk = target.resolve("resources.ap_");
        // Outputs of the last run are removed so stale AAR folders, resources or library R classes
        // can't survive. The classes and test-classes folders are only created, never cleared, so
        // unpacked jar entries overwrite what is already there.
        for (Path p : List.of(aarsDir, resApp, rDir)) deleteTree(p);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // 1 + 2: unpack the AARs
        List<Path> mainAars = paths(args.get("aars")), testAars = paths(args.get("testAars"));
        // Holds the unpack folders in argument order (main AARs first, then test AARs), which
        // later fixes the order of the -S and -A flags.
        List<Path> libDirs = new ArrayList<>();
        // Running counter for the three-digit prefix: the first AAR appcompat.aar goes to
        // 000-appcompat. Two AARs with the same file name therefore still get separate folders.
        int n = 0;
        for (Path aar : concat(mainAars, testAars)) {
            // Only a trailing ".aar" is stripped; other names are used as they are.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aarsDir.resolve(String.format("%03d-%s", n++, name));
            unzip(aar, dir);
            // Membership is tested by path equality, so an AAR named in both lists is put into
            // classes.
            Path out = mainAars.contains(aar) ? classes : testClasses;
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            // The libs folder is optional.
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            // A missing classes.jar is skipped, so such an AAR adds no classes.
            for (Path jar : jars) if (Files.exists(jar)) unzip(jar, out);
            // The rewrite touches only the unpacked copy, and it must happen before aapt reads
            // these values files.
            rewriteIdTags(dir.resolve("res"));
            libDirs.add(dir);
        }

        // 3: the app's resources
        copyAppRes(base.resolve("src/main/res"), resApp);
        // The app's copy gets the same id-tag rewrite as the library resources.
        rewriteIdTags(resApp);

        // 4: aapt, once
        List<String> cmd = new ArrayList<>(List.of(args.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString(),
                "-I", args.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", rDir.toString(), "-F", apk.toString(), "-S", resApp.toString()));
        // The app's res comes first; library res folders follow in AAR order. Missing or empty res
        // folders add no -S flag.
        for (Path d : libDirs) if (nonEmptyDir(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
        // App assets come before library assets, which keep AAR order; empty library asset folders
        // are skipped.
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        for (Path d : libDirs) if (nonEmptyDir(d.resolve("assets"))) { cmd.add("-A"); cmd.add(d.resolve("assets").toString()); }
        // rDir was deleted at the start, so it is recreated here for aapt's -J output.
        Files.createDirectories(rDir);
        // The exact command line is saved so a failed run can be repeated by hand; the exception
        // below points to this file.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // Runs in the base folder with output shared with this process, and blocks until aapt
        // exits.
        int rc = new ProcessBuilder(cmd).directory(base.toFile()).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "): see target/aapt-command.txt");

        // 4 + 5: R classes
        String appPkg = manifestPackage(manifest);
        // aapt writes R.java under the package's folder path: package a.b.c gives a/b/c/R.java.
        Path appR = rDir.resolve(appPkg.replace('.', '/')).resolve("R.java");
        // Dropping final from the nested classes lets the library R classes extend them. The
        // top-level "public final class R" does not match this text and stays final.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        // Collects the nested type names (such as id or layout) from the rewritten text. The
        // pattern only matches the non-final form produced just above.
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) types.add(m.group(1));
        // TreeSet removes packages that several AARs share and writes them in sorted order.
        Set<String> libPkgs = new TreeSet<>();
        // An AAR without a manifest contributes no package.
        for (Path d : libDirs) if (Files.exists(d.resolve("AndroidManifest.xml"))) libPkgs.add(manifestPackage(d.resolve("AndroidManifest.xml")));
        // Removing the app's own package keeps its R.java from being overwritten by a subclass
        // version.
        libPkgs.remove(appPkg);
        for (String pkg : libPkgs) {
            // Each library R gets an empty nested subclass per type. Code compiled against
            // lib.R.id.x therefore reaches the app's static field through inheritance and sees the
            // one id set aapt assigned.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Written by build/AndroidPrep.java: the ids are the app's. */\npublic final class R {\n");
            for (String t : types) sb.append("    public static class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" {}\n");
            Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }

        // 6: what Robolectric 4.18 reads
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        // The manifest entry points at the source manifest and the apk at resources.ap_; both
        // paths are absolute because base is.
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + appPkg + "\n");
        // The AAR count includes the test AARs; the library count is the number of distinct
        // packages written.
        System.out.printf("AndroidPrep: %d AARs (%d test), %d library R classes, %d ms%n",
                libDirs.size(), testAars.size(), libPkgs.size(), System.currentTimeMillis() - t0);
    }

    /** Data-binding layouts become plain: xmlns moves to the real root, <data> and @{..} / @={..} attributes go. */
    static void copyAppRes(Path src, Path dst) throws Exception {
        // dst is created even when src is missing, so the first -S passed to aapt always names an
        // existing folder.
        Files.createDirectories(dst);
        if (!Files.isDirectory(src)) return;
        List<Path> files;
        // The file list is collected before copying starts.
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            // Relativizing keeps the subfolder, so res/layout/x.xml lands at res-app/layout/x.xml.
            Path out = dst.resolve(src.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Only .xml files are read as text; every other file is copied byte for byte.
            String text = f.toString().endsWith(".xml") ? Files.readString(f, StandardCharsets.UTF_8) : null;
            // Candidates for flattening must sit in a folder whose name starts with "layout"
            // (layout, layout-land, and so on) and mention "<layout". flattenLayout checks the
            // real root tag again.
            if (text != null && f.getParent().getFileName().toString().startsWith("layout") && text.contains("<layout")) {
                Files.writeString(out, flattenLayout(f));
            } else {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Parses with a default DocumentBuilderFactory, which is not namespace-aware, so xmlns
     * declarations stay plain attributes that can be copied by name.
     */
    static String flattenLayout(Path f) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
        Element layout = doc.getDocumentElement();
        // A file whose root is not <layout> (for example one that only mentions "<layout" in a
        // comment) comes back as its original text.
        if (!layout.getTagName().equals("layout")) return Files.readString(f);
        Element root = null;
        // Picks the first element child other than <data> as the view root; text and comment nodes
        // are skipped.
        for (Node c = layout.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element && !((Element) c).getTagName().equals("data")) { root = (Element) c; break; }
        if (root == null) throw new IllegalStateException(f + ": <layout> without a view");
        NamedNodeMap attrs = layout.getAttributes();
        // Namespace declarations from <layout> move to the view root unless it already declares
        // the same name. This keeps prefixes such as android: and app: bound once <layout> is
        // gone.
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            if (a.getName().startsWith("xmlns") && !root.hasAttribute(a.getName())) root.setAttribute(a.getName(), a.getValue());
        }
        dropBindingExpressions(root);
        // The root is detached and then put in place of <layout>, so <data> and every other child
        // of <layout> are dropped.
        layout.removeChild(root);
        doc.replaceChild(root, layout);
        // The identity transformer serializes the tree unchanged, with UTF-8 declared in the
        // output.
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        tf.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static void dropBindingExpressions(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Loops backwards because removeAttribute shrinks the live NamedNodeMap; a forward loop
        // would skip the attribute that follows each removed one. Values are trimmed, so " @{x}"
        // is also removed.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            String v = attrs.item(i).getNodeValue().trim();
            if (v.startsWith("@{") || v.startsWith("@={")) e.removeAttribute(attrs.item(i).getNodeName());
        }
        // Recurses into every child element, so binding expressions are removed at any depth.
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) dropBindingExpressions((Element) c);
    }

    /** aapt 1 knows only <item type="id" name="x"/>. */
    static void rewriteIdTags(Path res) throws IOException {
        // A library without a res folder, or an app without resources, is skipped.
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files directly inside folders whose name starts with "values" (values,
            // values-v21, and so on) are rewritten.
            files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
        for (Path f : files) {
            String t = Files.readString(f, StandardCharsets.UTF_8);
            // The replacement keeps the attributes through $1 and always writes the self-closing
            // form.
            String u = ID_TAG.matcher(t).replaceAll("<item type=\"id\"$1/>");
            // Files are written back only when something changed.
            if (!u.equals(t)) Files.writeString(f, u, StandardCharsets.UTF_8);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // The regex reads the raw text. [^>]*? keeps the match inside the <manifest> start tag,
        // and DOTALL lets that tag span lines. The package value must be in double quotes,
        // otherwise the match fails and the method throws.
        Matcher m = Pattern.compile("<manifest[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                // Each entry path is normalized, and any entry that would land outside dir, such
                // as one containing "../", is skipped. Entries named module-info.class are also
                // left out.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir) || e.getName().equals("module-info.class")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parent folders are created for every file, because a zip need not list its
                // folder entries.
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a later archive overwrite a file an earlier one wrote.
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    static List<Path> paths(String list) {
        // Null, blank, or an unexpanded Maven property such as "${x}" gives an empty list.
        // Otherwise the text is split on the platform path separator (':' on Unix), and empty
        // parts are dropped.
        if (list == null || list.isBlank() || list.startsWith("${")) return List.of();
        return Arrays.stream(list.split(File.pathSeparator)).filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toList());
    }

    static <T> List<T> concat(List<T> a, List<T> b) {
        // Returns a new list; both inputs stay unchanged.
        List<T> l = new ArrayList<>(a);
        l.addAll(b);
        return l;
    }

    static boolean nonEmptyDir(Path d) throws IOException {
        if (!Files.isDirectory(d)) return false;
        // Checking for any single entry is enough to decide the folder is not empty.
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isPresent(); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order sorts each child before its parent folder, so every folder is already
            // empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
