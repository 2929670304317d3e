package app.model;

/**
 * Where a list's items come from; SourceHolder keeps one.
 */
public final class Source {
}
