/*
 * Wraps a fastjson field-info object; the field name is read once in the constructor, while the
 * ordinal and the enabled flag are read from the wrapped object on every call.
 */
package app.json;

public final class JsonFieldBinding {
    private final com.alibaba.fastjson.util.c_2 fieldInfo;
    private final String fieldName;

    public JsonFieldBinding(Class<?> clazz, com.alibaba.fastjson.util.c_2 fieldInfo) {
        this.fieldInfo = fieldInfo;
        this.fieldName = fieldInfo.j();
    }

    public int getOrdinal() {
        return fieldInfo.j;
    }

    public String getName() {
        return fieldName;
    }

    public boolean isEnabled() {
        return fieldInfo.r;
    }
}
