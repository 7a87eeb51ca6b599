/*
 * A filter that accepts or rejects a property from its owner object, name and value.
 */
package app.json;

/**
 * 属性过滤器
 */
public interface PropertyFilter extends JsonFilter {

    boolean accept(Object object, String name, Object value);
}
