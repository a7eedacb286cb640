package com.microsoft.appcenter;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.ScopedSetting;

import com.microsoft.appcenter.channel.DefaultChannel;
import com.microsoft.appcenter.channel.Channel;

// Registers the scope's event listener on the analytics log channel.
public final class ListenerRegistrar implements Runnable {

    public final Analytics analytics;
    public final ScopedSetting scope;

    public ListenerRegistrar(Analytics analytics, ScopedSetting scope) {
        this.analytics = analytics;
        this.scope     = scope;
    }

    /**
     * The cast requires the analytics channel to be a DefaultChannel; any other Channel
     * implementation throws ClassCastException here.
     */
    @Override
    public final void run() {
        Channel channel = this.analytics.mChannel;
        ScopedSetting scope = this.scope;
        ((DefaultChannel) channel).addListener(scope.eventListener);
    }
}
