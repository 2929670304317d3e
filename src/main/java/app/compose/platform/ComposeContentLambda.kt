/*
 * Composable wrapper that passes its view, content state and content to
 * ComposeLayoutHelper.ComposeContent, or skips the group when nothing requires it.
 */
package app.compose.platform

import androidx.compose.ui.platform.AndroidComposeView
import runtime.Composer
import runtime.ComposerImpl

class ComposeContentLambda(
    val view: AndroidComposeView,
    val contentState: ContentState,
    val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits equal to 2 plus a skipping composer allow a skip: for example changed =
        // 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2 && (composer as ComposerImpl).skipping()) {
            composer.skipToGroupEnd()
        } else {
            ComposeLayoutHelper.ComposeContent(view, contentState, content, composer, 0)
        }
    }
}
