package app.platform

/** The component-callbacks types under the names CallbackAction uses. */
typealias ConfigurationCallbacks = app.compose.platform.PrimaryComponentCallbacks
typealias ResourceTrimCallbacks = app.compose.platform.SecondaryComponentCallbacks
