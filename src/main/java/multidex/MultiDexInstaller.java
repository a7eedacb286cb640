package multidex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Adds the secondary dex files of the APK (classes2.dex, classes3.dex, ...) to the application's
 * class loader on VMs that do not load them by themselves.
 */
public final class MultiDexInstaller {

    /** True when the VM loads every dex of the APK itself (ART, VM version 2.1 and above). */
    public static final boolean vmCapable = isVmCapable(System.getProperty("java.vm.version"));

    private static final String SECONDARY_FOLDER = "code_cache" + File.separator + "secondary-dexes";

    private MultiDexInstaller() {
    }

    static boolean isVmCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
        if (!matcher.matches() && !matcher.lookingAt()) {
            return false;
        }
        try {
            int major = Integer.parseInt(matcher.group(1));
            int minor = Integer.parseInt(matcher.group(2));
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Extracts the secondary dex files of sourceApk under dataDir and adds each to the class
     * loader of context.
     */
    public static synchronized void install(Context context, File sourceApk, File dataDir) throws Exception {
        if (vmCapable) {
            return;
        }
        File dexDir = new File(dataDir, SECONDARY_FOLDER);
        if (!dexDir.isDirectory() && !dexDir.mkdirs()) {
            throw new IOException("Cannot create " + dexDir.getPath());
        }
        ClassLoader loader = context.getClassLoader();
        Method addDexPath = findMethod(loader.getClass(), "addDexPath", String.class);
        try (ZipFile apk = new ZipFile(sourceApk)) {
            for (int i = 2; ; i++) {
                ZipEntry entry = apk.getEntry("classes" + i + ".dex");
                if (entry == null) {
                    break;
                }
                File extracted = new File(dexDir, sourceApk.getName() + ".classes" + i + ".zip");
                if (!extracted.isFile() || extracted.length() == 0) {
                    extract(apk, entry, extracted);
                }
                addDexPath.invoke(loader, extracted.getAbsolutePath());
            }
        }
    }

    private static void extract(ZipFile apk, ZipEntry dexEntry, File target) throws IOException {
        File tmp = new File(target.getPath() + ".tmp");
        try (InputStream in = apk.getInputStream(dexEntry);
             java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(tmp))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            copy(in, out);
            out.closeEntry();
        }
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("Cannot rename " + tmp.getPath() + " to " + target.getPath());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... params) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, params);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name + " not found in " + type);
    }
}
