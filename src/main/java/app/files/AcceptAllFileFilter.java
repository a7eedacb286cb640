/*
 * Filename filter that accepts every entry, whatever its directory or name.
 */
package app.files;

import java.io.File;
import java.io.FilenameFilter;

public final class AcceptAllFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        return true;
    }
}
