package app.ui;

import app.currency.Currency2;

import java.util.Comparator;

/**
 * Orders the currency spinner entries alphabetically by their display label, so "Afghan afghani
 * (؋)" comes before "Albanian lek (L)". kind names the ordering; the currency list (6) is the only
 * one asked for.
 */
public final class SortOrderComparator implements Comparator<Currency2> {
    public final int kind;

    public SortOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Currency2 a, Currency2 b) {
        return a.label.compareTo(b.label);
    }
}
