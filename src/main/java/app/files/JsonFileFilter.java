/*
 * Filename filter that accepts names ending in .json, case-sensitively, in any directory.
 */
package app.files;

import java.io.File;
import java.io.FilenameFilter;

public final class JsonFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".json");
    }
}
