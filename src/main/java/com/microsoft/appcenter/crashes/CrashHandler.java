package com.microsoft.appcenter.crashes;

import android.os.Process;

import com.microsoft.appcenter.crashes.Crashes;

import com.microsoft.appcenter.crashes.utils.ErrorLogHelper;

import java.io.IOException;

import org.json.JSONException;

/**
 * Uncaught exception handler that saves the crash before passing it on
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	public Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler() {
		super();	
	}
	
	@Override
	public final void uncaughtException(Thread t, Throwable e) {

		// Try to save the crash
		try {
			// Both storage failures are swallowed, so the crash still reaches the previous handler
			// or the process exit below.
			Crashes.getInstance().saveUncaughtException(t, e, ErrorLogHelper.getModelExceptionFromThrowable(e));
		} catch (JSONException x) {
			// Failed to store the exception to storage
		} catch (IOException 
				x) {
			// Failed to store the exception to storage
		}

		// defaultHandler is null unless it is assigned from outside.
		if (defaultHandler != null) {

			// Call previous handler.
			defaultHandler.uncaughtException(t, e);
		} else {
			
			// No previous handler: terminate the process.
			int pid = Process.myPid();
			Process.killProcess(pid);		
			// Reached only if killProcess returns. Exit code 10 is the last resort.
			System.exit(10);	
		}
	}
}
