/*
 * Factory whose create returns a new insertion-ordered LinkedHashSet on each call; run does
 * nothing.
 */
package app.ui.listeners;

import app.dialogs.ActionCallback;

import app.factory.ValueFactory;

import java.util.LinkedHashSet;

public final class LinkedHashSetFactory implements ActionCallback, ValueFactory {
    @Override
    public Object create() {
        return new LinkedHashSet();
    }

    @Override
    public void run() {

    }
}
