/*
 * A filter that returns the value to use for a property, given its field binding.
 */
package app.json;

/**
 * 值过滤器
 */
public interface ValueFilter extends JsonFilter {

    Object apply(JsonFieldBinding binding, Object object, String name, Object value);
}
