package app.viewmodel.initializers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra values handed to a ViewModel factory, looked up by key.
 */
public abstract class CreationExtras {
    public final Map extras = new LinkedHashMap();

    public abstract Object get(ExtrasKey key);
}
