/*
 * A filter that accepts or rejects a property by its name alone.
 */
package app.json;

/**
 * 名称过滤器
 */
public interface NameFilter extends JsonFilter {

    boolean accept(String name);
}
