/*
 * Abstracts locale lookup by language tag and access to locale settings.
 */
package app.locale;

import java.util.Locale;

public interface LocaleProvider {
    Locale forLanguageTag(String str);

    LocaleSettings getLocaleSettings();
}
