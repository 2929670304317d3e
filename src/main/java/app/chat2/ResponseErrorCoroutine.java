package app.chat2;

import androidx.lifecycle.n0_2;

import app.coroutines.y_2;

/**
 * Posts a fixed error message. It is used for any response code other than 200, 401 and 403.
 */
public final class ResponseErrorCoroutine extends n9.i_2 implements s9.e_2 {
    public final n0_2 liveData;
    public ResponseErrorCoroutine(n0_2 n0_2Var, l9.e_2 continuation2) {
        super(2, continuation2);
        this.liveData = n0_2Var;
    }

    @Override
    public final l9.e_2 create(Object obj, l9.e_2 continuation2) {
        return new ResponseErrorCoroutine(this.liveData, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseErrorCoroutine) create((y_2) obj, (l9.e_2) obj2)).invokeSuspend(h9.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h9.n_2.G2(obj);
        this.liveData.postValue("Something went wrong!");
        return h9.q_2.a;
    }
}
