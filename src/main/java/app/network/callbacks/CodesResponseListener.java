/*
 * Delivers a system codes response in whichever result shape the callback asks for, building the
 * list with SystemCodeService's static helpers.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.systemcodes.GetSystemCodesResponse;

/**
 * Mirrors the inline success listener in SystemCodeService.fetchSystemCodes.
 */
public final class CodesResponseListener implements Response.Listener {
    public final SystemCodeService service;
    public final SystemCodeService.SystemCodeCallback callback;

    public CodesResponseListener(SystemCodeService service,
                                 SystemCodeService.SystemCodeCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The checks run in order, so a callback implementing several subtypes gets only the first
        // match: code options, then labels with a leading placeholder, then plain labels. A
        // callback that is none of these receives nothing.
        GetSystemCodesResponse codeResponse = (GetSystemCodesResponse) response;

        if(callback instanceof SystemCodeService.CodeOptionsCallback) {
            SystemCodeService.CodeOptionsCallback codesCallback = (SystemCodeService.CodeOptionsCallback) callback;
            codesCallback.onCodeOptions(SystemCodeService.buildCodeOptions(service, codeResponse.getSystemCodeItems()));
        } else if(callback instanceof SystemCodeService.PlaceholderLabelsCallback) {
            SystemCodeService.PlaceholderLabelsCallback codesCallback = (SystemCodeService.PlaceholderLabelsCallback) callback;
            codesCallback.onLabels(SystemCodeService.buildLabelOptions(service, codeResponse.getSystemCodeItems(), true));
        } else if(callback instanceof SystemCodeService.PlainLabelsCallback) {
            SystemCodeService.PlainLabelsCallback codesCallback = (SystemCodeService.PlainLabelsCallback) callback;
            codesCallback.onLabels(SystemCodeService.buildLabelOptions(service, codeResponse.getSystemCodeItems(), false));
        }
    }
}
