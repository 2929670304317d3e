package app.chat2;

import androidx.lifecycle.n0_2;

import app.coroutines.y_2;

/**
 * The builder is read when the task runs, not when it is created, so anything appended in between
 * is included. create passes the same builder on to the new instance.
 */
public final class SetBuilderValueCoroutine extends n9.i_2 implements s9.e_2 {
    public final StringBuilder builder;
    public final n0_2 liveData;

    public SetBuilderValueCoroutine(n0_2 n0_2Var, StringBuilder sb, l9.e_2 continuation2) {
        super(2, continuation2);
        this.liveData = n0_2Var;
        this.builder = sb;
    }

    @Override
    public final l9.e_2 create(Object obj, l9.e_2 continuation2) {
        return new SetBuilderValueCoroutine(this.liveData, this.builder, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBuilderValueCoroutine) create((y_2) obj, (l9.e_2) obj2)).invokeSuspend(h9.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h9.n_2.G2(obj);
        String sb = this.builder.toString();
        this.liveData.setValue(sb);
        return h9.q_2.a;
    }
}
