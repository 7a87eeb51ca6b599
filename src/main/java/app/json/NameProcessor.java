/*
 * A filter that returns a replacement name for a property, given its owner object and value.
 */
package app.json;

/**
 * 别名处理器
 */
public interface NameProcessor extends JsonFilter {

    String process(Object object, String name, Object value);
}
