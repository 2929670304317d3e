/*
 * Wraps a Locale so equality, hashing and toString all use its language tag; two locales with the
 * same tag, such as en-US, form one key.
 */
package app.locale;

import java.util.Locale;

public final class LocaleKey {
    public final Locale locale;

    public LocaleKey(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object obj) {
        // The type check runs before the identity check, so null returns false.
        if (obj == null || !(obj instanceof LocaleKey)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return this.locale.toLanguageTag().equals(((LocaleKey) obj).locale.toLanguageTag());
    }

    @Override
    public final int hashCode() {
        return this.locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return this.locale.toLanguageTag();
    }
}
