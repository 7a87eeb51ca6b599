/*
 * A filter that returns a boolean for an object and name, given the e0_2 serializer.
 */
package app.json;

/**
 * 序列化器过滤器
 */
public interface SerializerFilter extends JsonFilter {

    boolean apply(com.alibaba.fastjson.serializer.e0_2 jsonBeanDeserializer, Object object, String name);
}
