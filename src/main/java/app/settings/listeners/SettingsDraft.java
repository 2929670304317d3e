package app.settings.listeners;

import java.util.List;

/**
 * Plain mutable holder; every field is null until assigned.
 */
public final class SettingsDraft {
    public String name;
    public List labels;
    public List values;
    public Boolean enabled;
}
