package android.support.v4.media.session;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Shared text joins, and the class-object form of a view model factory's create. */
public final class a_2 {
    public static String n(String a, String b) {
        return a + b;
    }

    public static String x(String a, String b) {
        return a + b;
    }

    public static String o(String a, String b, String c) {
        return a + b + c;
    }

    public static String j(String a, int b) {
        return a + b;
    }

    public static String h(int a, String b) {
        return a + b;
    }

    public static String r(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static ViewModel a(ViewModelProvider.Factory factory, KClass modelClass, CreationExtras extras) {
        return factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}
