/*
 * Mutable holder of four public fields, with no methods or defaults.
 */
package app.settings.listeners;

import java.util.List;

public final class SettingsDraft {
    public String extraValue;
    public List isList;
    public List extraList;
    public Boolean isCurrency;
}
