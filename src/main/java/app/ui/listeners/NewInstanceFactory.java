package app.ui.listeners;

import app.dialogs.ActionCallback;

import java.util.ArrayList;
import app.factory.ValueFactory;

public final class NewInstanceFactory implements ActionCallback, ValueFactory {
    @Override
    public Object create() {
        // Returns a new ArrayList on every call, so callers never share one.
        return new ArrayList<>();
    }

    @Override
    public void run() {

    }
}
