package app.root;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks for signs that the device is rooted: root management and dangerous apps, su and
 * busybox binaries, insecure system properties, a writable system partition, test-keys builds
 * and a working su.
 */
public final class RootChecker {

    static final String[] ROOT_APP_PACKAGES = {
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global", "com.alephzain.framaroot"};

    static final String[] DANGEROUS_APP_PACKAGES = {
            "com.koushikdutta.rommanager", "com.koushikdutta.rommanager.license",
            "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch", "com.ramdroid.appquarantine",
            "com.ramdroid.appquarantinepro", "com.android.vending.billing.InAppBillingService.COIN",
            "com.chelpus.luckypatcher"};

    static final String[] SU_PATHS = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"};

    static final String[] NATIVE_ROOT_PATHS = {
            "/sbin/.magisk", "/sbin/.core/mirror", "/sbin/.core/img", "/data/adb/magisk",
            "/data/adb/modules", "/cache/.disable_magisk", "/dev/.magisk.unblock", "/init.magisk.rc"};

    static final String[] READ_ONLY_PATHS = {"/system", "/system/bin", "/system/sbin", "/system/xbin",
            "/vendor/bin", "/sbin", "/etc"};

    public final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    /** True when any of the checks finds a sign of root. */
    public boolean isRooted() {
        return checkRootApps() || checkDangerousApps() || checkBinary("su") || checkBinary("busybox")
                || checkDangerousProps() || checkReadWriteSystem() || hasTestKeys() || checkTestSu()
                || checkRootNative();
    }

    public boolean checkRootApps() {
        return anyInstalled(ROOT_APP_PACKAGES);
    }

    public boolean checkDangerousApps() {
        return anyInstalled(DANGEROUS_APP_PACKAGES);
    }

    private boolean anyInstalled(String[] packages) {
        if (context == null) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        for (String name : packages) {
            try {
                manager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** True when a file of that name is in one of the usual binary folders. */
    public static boolean checkBinary(String name) {
        for (String path : SU_PATHS) {
            if (new File(path, name).exists()) {
                return true;
            }
        }
        return false;
    }

    /** True when ro.debuggable is 1 or ro.secure is 0. */
    public static boolean checkDangerousProps() {
        Map<String, String> dangerous = new HashMap<>();
        dangerous.put("ro.debuggable", "1");
        dangerous.put("ro.secure", "0");
        for (String line : run("getprop")) {
            for (Map.Entry<String, String> prop : dangerous.entrySet()) {
                if (line.contains("[" + prop.getKey() + "]") && line.contains("[" + prop.getValue() + "]")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when a system folder that should be read-only is mounted read-write. */
    public static boolean checkReadWriteSystem() {
        for (String line : run("mount")) {
            String[] parts = line.split(" ");
            if (parts.length < 4) {
                continue;
            }
            // "device on /path type fs (options)" or "device /path fs options"
            String mountPoint = parts[1].equals("on") ? parts[2] : parts[1];
            String options = parts[parts.length - 1].replace("(", "").replace(")", "");
            if (!parts[1].equals("on")) {
                options = parts[3];
            }
            for (String path : READ_ONLY_PATHS) {
                if (mountPoint.equalsIgnoreCase(path)) {
                    for (String option : options.split(",")) {
                        if (option.equalsIgnoreCase("rw")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** True when "which su" finds an su binary on the path. */
    public static boolean checkTestSu() {
        return !run("which", "su").isEmpty();
    }

    /** True when files that root frameworks such as Magisk leave behind are present. */
    public static boolean checkRootNative() {
        for (String path : NATIVE_ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static List<String> run(String... command) {
        List<String> lines = new ArrayList<>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            InputStream stream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
            reader.close();
        } catch (IOException | SecurityException e) {
            // The command is not available: nothing found.
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return lines;
    }
}
