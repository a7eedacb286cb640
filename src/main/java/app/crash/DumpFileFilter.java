/*
 * Accepts only file names ending in ".dmp", matched case-sensitively; the directory argument is
 * ignored.
 */
package app.crash;

import java.io.File;
import java.io.FilenameFilter;

public final class DumpFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".dmp");
    }
}
