/*
 * Filename filter that accepts only an entry named exactly deviceInfo, case-sensitively, in any
 * directory.
 */
package app.files;

import java.io.File;
import java.io.FilenameFilter;

public final class DeviceInfoFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        return name.equals("deviceInfo");
    }
}
