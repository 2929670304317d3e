package app.chat2;

import androidx.lifecycle.n0_2;

import app.coroutines.y_2;

/**
 * Sets a fixed string on liveData when it runs. Unlike the error tasks, it uses setValue rather
 * than postValue.
 */
public final class SetValueCoroutine extends n9.i_2 implements s9.e_2 {
    public final n0_2 liveData;
    public final String value;

    public SetValueCoroutine(n0_2 n0_2Var, String str, l9.e_2 continuation2) {
        super(2, continuation2);
        this.liveData = n0_2Var;
        this.value = str;
    }

    @Override
    public final l9.e_2 create(Object obj, l9.e_2 continuation2) {
        return new SetValueCoroutine(this.liveData, this.value, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetValueCoroutine) create((y_2) obj, (l9.e_2) obj2)).invokeSuspend(h9.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h9.n_2.G2(obj);
        this.liveData.setValue(this.value);
        return h9.q_2.a;
    }
}
