package app.viewmodel.initializers;

/**
 * Key of a value held in CreationExtras.
 */
public interface ExtrasKey {
}
