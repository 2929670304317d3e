// Stand-in for the content lambda of Compose UI's WrappedComposition.setContent (shrunk into
// app.platform): kind 1 runs the holder's content with the composer it is given.
package app.platform;

import kotlin.jvm.functions.Function2;

public final class ComposeBlock implements Function2<Object, Object, Object> {
    public final int kind;
    public final ComposeHolder holder;
    public final Function2<Object, Object, Object> content;

    public ComposeBlock(int kind, ComposeHolder holder, Function2<Object, Object, Object> content) {
        this.kind = kind;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return content.invoke(composer, changed);
    }
}
