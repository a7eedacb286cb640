package app.ui.listeners;

import app.dialogs.ActionCallback;

import factory.GenericContainer;
import factory.ValueFactory;

public final class NewInstanceFactory implements ActionCallback, ValueFactory {
    @Override
    public Object create() {
        // Returns a new GenericContainer on every call, so callers never share one.
        return new GenericContainer();
    }

    @Override
    public void run() {

    }
}
