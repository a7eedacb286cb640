/*
 * Holds the Application singleton as read once, when the holder is built.
 */
package app.transfer.templates;

import com.obtelio.mobile.bud.framework.Application;

public final class ApplicationHolder {
	public final Application application = Application.instance;
}
