/*
 * A filter that returns a replacement value for a property from its object, name and value.
 */
package app.json;

/**
 * 值处理器
 */
public interface ValueProcessor extends JsonFilter {

    Object process(Object object, String name, Object value);
}
