/*
 * Immutable value pairing a date string with a selection flag, with equality, hashing and text
 * form all built from both fields.
 */
package app.main.callbacks;

import java.util.Objects;

public final class DateOption {
    public final String date;
    public final boolean isSelected;

    public DateOption(String date) {
        this.date = date;
        // Every instance made by this constructor starts selected, and because the field is final
        // it stays selected.
        this.isSelected = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateOption)) {
            return false;
        }
        DateOption dateOption = (DateOption) obj;
        if (!Objects.equals(this.date, dateOption.date)) {
            return false;
        }
        return this.isSelected == dateOption.isSelected;
    }

    @Override
    public int hashCode() {
        // Combines the fields as the date's hash times 31 plus the flag's hash, using the same two
        // fields that equals compares, so equal objects hash alike.
        return (this.date.hashCode() * 31) + Boolean.hashCode(this.isSelected);
    }

    @Override
    public String toString() {
        return "DateOption(date=" + this.date + ", isSelected=" + this.isSelected + ')';
    }
}
