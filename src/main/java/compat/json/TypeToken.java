package compat.json;

/**
 * 泛型类型, 用法: new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()
 */
public abstract class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {

    protected TypeToken() {
    }
}
