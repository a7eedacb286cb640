package app.crash;

import com.microsoft.appcenter.crashes.utils.ErrorLogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * Storage helper used to save crash details to storage
 */
public final class CrashFileStore {
	
	public static final HashMap cache = new HashMap<>();

	/**
	 * Retrieve the file for a given crash attachment id
	 * @param id
	 * 		the id
	 * @return
	 * 		the corresponding file.
	 */
	public static File getAttachmentFile(UUID id) {

		// The id's canonical string plus ".dat", for example
		// 123e4567-e89b-12d3-a456-426614174000.dat. The same id always gives the same file, and a
		// null id throws.
		return new File(ErrorLogHelper.getErrorStorageDirectory(), id.toString() + ".dat");

	}
}
