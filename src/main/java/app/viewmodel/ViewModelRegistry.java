package app.viewmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide store of shared view models, looked up by class. The application registers each
 * one at start; screens fetch them with {@link #get(Class)}.
 */
public final class ViewModelRegistry {

    private static final ViewModelRegistry INSTANCE = new ViewModelRegistry();

    public final Map<Class, Object> viewModels = new HashMap<>();

    public static ViewModelRegistry getInstance() {
        return INSTANCE;
    }

    public Object get(Class clazz) {
        return viewModels.get(clazz);
    }
}
