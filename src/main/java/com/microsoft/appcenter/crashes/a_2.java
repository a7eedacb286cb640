package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.ingestion.models.HandledErrorLog;
import com.microsoft.appcenter.crashes.ingestion.models.ManagedErrorLog;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.utils.HandlerUtils;

public final class a_2 implements Runnable {

    public final Crashes$c c;

    public final Log a;

    public final Crashes.CallbackProcessor b;

    public a_2(Crashes$c outer, Log log, Crashes.CallbackProcessor callback) {
        this.c = outer;
        this.a = log;
        this.b = callback;
    }

    @Override
    public void run() {
        Log log = a;
        // Only a ManagedErrorLog is turned into an error report and triggers the callback.
        if (log instanceof ManagedErrorLog) {
            ManagedErrorLog managedErrorLog = (ManagedErrorLog) log;

            final com.microsoft.appcenter.crashes.model.ErrorReport report = c.this$0.buildErrorReport(managedErrorLog);

            // The callback is posted to the UI thread as its own Runnable and does not run inline here.
            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    a_2.this.b.onCallBack(report);
                }
            });
        } else if (!(log instanceof ErrorAttachmentLog) && !(log instanceof HandledErrorLog)) {
            // fails on a null log
            log.getClass();
        }
    }
}
